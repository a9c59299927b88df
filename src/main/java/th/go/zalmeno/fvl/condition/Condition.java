/*
 * Evaluates one textual condition such as "A >= 5" against named data. execute() finds the
 * operator in the structure string and splits the text around the operator's first occurrence. It
 * turns each part into a value through Side with the shared data, then runs the matching ICommand
 * from CommandFactory. structure must be set before execute(), and data added through addData
 * serves both sides.
 */
package th.go.zalmeno.fvl.condition;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class Condition {
	private static Logger log = Logger
			.getLogger(Condition.class);
	private Hashtable<String, Object> data = new Hashtable<String, Object>();
	private String structure;
	private String condition;
	private String conditionOperator;

	public Condition() {

	}

	/**
	 * Hashtable rejects a null name or value with a NullPointerException, which is caught and
	 * printed here, so such a datum is simply not stored.
	 */
	public void addData(String name, Object datum) {
		try {
			log.info("add datum ======> "+name+" : "+datum);
			data.put(name, datum);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getStructure() {
		return structure;
	}

	public void setStructure(String structure) {
		this.structure = structure;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getConditionOperator() {
		return conditionOperator;
	}

	public void setConditionOperator(String conditionOperator) {
		this.conditionOperator = conditionOperator;
	}

	/**
	 * Operator detection runs again on every call and overwrites conditionOperator, so a value
	 * given to setConditionOperator has no effect on the result.
	 */
	public boolean[] execute() {
		conditionOperator = checkOperator(structure);
		ICommand command = CommandFactory.createCommand(conditionOperator);
		Object leftSide = prepareLeftSide();
		command.addLeftSide(leftSide);
		Object rightSide = prepareRightCondition();
		command.addRightSide(rightSide);
		boolean[] result = command.execute();
		log.info("Execute..");
		log.info("Left Side         : "+leftSide+" : "+(leftSide == null ? null : leftSide.getClass().getSimpleName()));
		log.info("conditionOperator : "+conditionOperator);
		log.info("Right Side        : "+rightSide+" : "+(rightSide == null ? null : rightSide.getClass().getSimpleName()));
		for(boolean re : result){
			log.info("result            : "+re);
		}
		log.info("");
		
		return result;
	}

	protected Object prepareLeftSide() {
		String sideStructure = prepareLeftSideStructure(structure, checkOperator(structure));
		log.info("----left side structure---");
		log.info("");
		log.info(sideStructure);
		log.info("");
		return new Side(sideStructure, data).compute();
	}

	protected Object prepareRightCondition() {
		String sideStructure = prepareRightSideStructure(structure, checkOperator(structure));
		log.info("----right side structure---");
		log.info("");
		log.info(sideStructure);
		log.info("");
		return new Side(sideStructure, data).compute();
	}

	/**
	 * Order matters: the two-character operators are tested before "<", ">" and "=", so "A <= 5"
	 * yields "<=" rather than "<", and "A <> 5" yields "<>". A structure with none of these
	 * symbols and no NOTIN falls through to IN, for example "A IN (1,2)".
	 */
	protected String checkOperator(String structure) {
		if (StringUtils.contains(structure, "<>")) {
			return "<>";
		} else if (StringUtils.contains(structure, "!=")) {
			return "!=";
		} else if (StringUtils.contains(structure, "<=")) {
			return "<=";
		} else if (StringUtils.contains(structure, ">=")) {
			return ">=";
		} else if (StringUtils.contains(structure, "<")) {
			return "<";
		} else if (StringUtils.contains(structure, ">")) {
			return ">";
		} else if (StringUtils.contains(structure, "=")) {
			return "=";
		} else if (StringUtils.contains(structure, "NOTIN")) {
			return "NOTIN";
		}

		return "IN";
	}

	/**
	 * Text before the operator's first occurrence, trimmed, with every "(" removed: "(A >= 5)"
	 * gives "A".
	 */
	protected String prepareLeftSideStructure(String structure,
			String condition) {
		return StringUtils.replace(StringUtils.substringBefore(structure,
				condition).trim(), "(", "");
	}

	/**
	 * Text after the operator's first occurrence, trimmed, with every ")" removed: "(A >= 5)"
	 * gives "5".
	 */
	protected String prepareRightSideStructure(String structure,
			String condition) {
		return StringUtils.replace(StringUtils.substringAfter(structure,
				condition).trim(), ")", "");
	}
	
	/**
	 * Manual run on a literal structure with no data added, printing each result.
	 */
	public static void main (String[] args){
		
		prepareIntegerList();
		prepareFloatList();
		
		Condition cond = new Condition();
		cond.setStructure("5.0 != 5");
		boolean[] a= cond.execute();
		for(boolean b : a){
			System.out.println("test--> "+b);
		}
		cond.execute();
		
	}
	
	/**
	 * Builds a list of nine Integer 1 values (i runs from 1 to 9).
	 */
	public static List<Integer> prepareIntegerList(){
		List<Integer> intList = new ArrayList<Integer>();
		for(int i=1; i<10; i++){
			intList.add(1);
		}
		return intList;
	}
	
	/**
	 * Builds a list of nine Double 1.0 values.
	 */
	public static List<Double> prepareFloatList(){
		List<Double> intList = new ArrayList<Double>();
		for(int i=1; i<10; i++){
			intList.add(new Double(1.0));
		}
		return intList;
	}
}
