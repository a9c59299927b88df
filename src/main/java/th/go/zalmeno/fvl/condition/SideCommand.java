/*
 * Holds the running value of an arithmetic expression and applies +, -, * and / to it one operand
 * at a time. The constructor stores the first operand as a BigDecimal list, a string list, a date
 * or a scalar. operate then combines the current value with the next operand, element by element
 * when either side is a list. Once a scalar is combined with a list, the result moves into
 * numberData and dataObj is cleared, so later steps work on the list. Callers read the outcome
 * through the getters.
 */
package th.go.zalmeno.fvl.condition;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import th.go.zalmeno.utils.DateUtils;

public class SideCommand {

	/**
	 * Current list value; while it is set, operate works on it element-wise instead of on dataObj.
	 */
	List<BigDecimal> numberData;
	List<String> stringData;

	List<Date> dateData;

	/**
	 * Current scalar value: a BigDecimal for numeric operands, otherwise whatever non-list object
	 * was given.
	 */
	Object dataObj;

	/**
	 * Set only when the first operand is a Date, which makes "-" compute a date difference.
	 */
	Date dateObj;

	/**
	 * A list's type is judged by its first non-null element. BigDecimal lists are kept as they
	 * are, Integer lists are copied into BigDecimals, and any other list, including an empty or
	 * all-null one, is kept as strings. Integer scalars are converted so the BigDecimal casts in
	 * add, minus, multiply and divide succeed.
	 */
	public SideCommand(Object data) {
		if (data instanceof List) {
			if (checkFloatList((List) data)) {
				numberData = (List<BigDecimal>) data;
			} else if (checkIntList((List) data)) {
				numberData = convert((List) data);
			} else {
				stringData = (List<String>) data;
			}
		} else {
			if (data instanceof BigDecimal) {
				dataObj = data;
			} else if (data instanceof Integer) {
				dataObj = new BigDecimal((Integer) data);
			} else if (data instanceof Date) {
				dateObj = (Date) data;
			} else {
				dataObj = data;
			}
		}
	}

	public List<String> getStringData() {
		return stringData;
	}

	public void setStringData(List<String> stringData) {
		this.stringData = stringData;
	}

	public Object getDataObj() {
		return dataObj;
	}

	public void setDataObj(Object dataObj) {
		this.dataObj = dataObj;
	}

	public List<BigDecimal> getNumberData() {
		return numberData;
	}

	protected List<BigDecimal> convert(List<Integer> data) {
		List<BigDecimal> resultList = new ArrayList<BigDecimal>();
		for (Integer datum : data) {
			resultList.add(new BigDecimal(datum));
		}
		return resultList;
	}

	/**
	 * Only the first non-null element decides, so [null, 3, "x"] counts as an Integer list. An
	 * empty or all-null list gives false.
	 */
	protected boolean checkIntList(List data) {
		for (Object obj : data) {
			if (obj != null) {
				return (obj instanceof Integer);
			}
		}
		return false;
	}

	protected boolean checkFloatList(List data) {
		for (Object obj : data) {
			if (obj != null) {
				return (obj instanceof BigDecimal);
			}
		}
		return false;
	}

	/**
	 * Unknown operators leave the state unchanged. A non-list operand goes through prepareData, so
	 * Integer, BigDecimal and numeric text all act as numbers. With dataObj 2 and operand [1, 2,
	 * 3], "+" gives numberData [3, 4, 5] and sets dataObj to null.
	 */
	public void operate(String operator, Object data2) {

		if (StringUtils.equals("+", operator)) {
			if (null != this.numberData) {
				if (data2 instanceof List) {
					this.numberData = addList(this.numberData, (List) data2);
				} else {
					this.numberData = addList(this.numberData, prepareData(data2));
				}
			} else {
				if (data2 instanceof List) {
					numberData = addList(dataObj, (List) data2);
					dataObj = null;
				} else {
					this.dataObj = add(dataObj, prepareData(data2));
				}
			}
		} else if (StringUtils.equals("-", operator)) {
			// With a date on the left, only a Date operand has an effect: the difference from
			// DateUtils replaces dataObj. Other operands are ignored.
			if (dateObj != null) {
				if (data2 instanceof Date) {
					dataObj = DateUtils.calculateDifference(dateObj, (Date) data2);
				}
			} else if (null != numberData) {
				if (data2 instanceof List) {
					this.numberData = minusList(this.numberData, (List) data2);
				} else {
					this.numberData = minusList(this.numberData, prepareData(data2));
				}
			} else {
				if (data2 instanceof List) {
					this.numberData = minusList(dataObj, (List) data2);
					this.dataObj = null;
				} else {
					this.dataObj = minus(this.dataObj, prepareData(data2));
				}
			}
		} else if (StringUtils.equals("*", operator)) {
			if (null != numberData) {
				if (data2 instanceof List) {
					numberData = multiplyList(this.numberData, (List) data2);
				} else {
					numberData = multiplyList(this.numberData, prepareData(data2));
				}
			} else {
				if (data2 instanceof List) {
					numberData = multiplyList(dataObj, (List) data2);
					dataObj = null;
				} else {
					dataObj = multiply(dataObj, prepareData(data2));
				}
			}
		} else if (StringUtils.equals("/", operator)) {
			if (null != numberData) {
				if (data2 instanceof List) {
					numberData = divideList(this.numberData, (List) data2);
				} else {
					numberData = divideList(this.numberData, prepareData(data2));
				}
			} else {
				if (data2 instanceof List) {
					numberData = divideList(dataObj, (List) data2);
					dataObj = null;
				} else {
					dataObj = divide(dataObj, prepareData(data2));
				}
			}
		}

	}

	/**
	 * Pairs elements by index, and lists of different sizes give null, which clears numberData.
	 * Every quotient is rounded to DECIMAL128, which is 34 significant digits.
	 */
	protected List divideList(List data, List data2) {
		if (data.size() != data2.size()) {
			return null;
		}
		List<BigDecimal> result = new ArrayList<BigDecimal>();
		for (int i = 0; i < data.size(); i++) {
			BigDecimal obj = prepareData(data.get(i)).divide(prepareData(data2.get(i)), MathContext.DECIMAL128);
			result.add(obj);
		}
		return result;
	}

	protected List divideList(List data, BigDecimal f) {
		List<BigDecimal> result = new ArrayList<BigDecimal>();
		for (int i = 0; i < data.size(); i++) {
			BigDecimal obj = prepareData(data.get(i)).divide(f, MathContext.DECIMAL128);
			result.add(obj);
		}
		return result;
	}

	/**
	 * The scalar is the dividend here, so 10 over [2, 5] gives [5, 2].
	 */
	protected List divideList(Object f, List data) {
		List<BigDecimal> result = new ArrayList<BigDecimal>();
		for (int i = 0; i < data.size(); i++) {
			BigDecimal obj = ((BigDecimal) f).divide(prepareData(data.get(i)), MathContext.DECIMAL128);
			result.add(obj);
		}
		return result;
	}

	/**
	 * Exact division is tried first so terminating results keep their exact scale, with 1 / 4
	 * giving 0.25. A non-terminating quotient such as 1 / 3 throws ArithmeticException and is then
	 * rounded to 34 digits.
	 */
	protected BigDecimal divide(Object f1, Object f2) {
		try {
			return ((BigDecimal) f1).divide((BigDecimal) f2);
		} catch (Exception e) {
			return ((BigDecimal) f1).divide((BigDecimal) f2, MathContext.DECIMAL128);
		}
	}

	protected List multiplyList(List data, List data2) {
		if (data.size() != data2.size()) {
			return null;
		}
		List<BigDecimal> result = new ArrayList<BigDecimal>();
		for (int i = 0; i < data.size(); i++) {
			BigDecimal obj = prepareData(data.get(i)).multiply(prepareData(data2.get(i)));
			result.add(obj);
		}
		return result;
	}

	protected List multiplyList(List data, BigDecimal f) {
		List<BigDecimal> result = new ArrayList<BigDecimal>();
		for (int i = 0; i < data.size(); i++) {
			BigDecimal obj = prepareData(data.get(i)).multiply(f);
			result.add(obj);
		}
		return result;
	}

	/**
	 * Multiplication commutes, so the scalar's position does not change the result, unlike in
	 * minusList and divideList.
	 */
	protected List multiplyList(Object f, List data) {
		List<BigDecimal> result = new ArrayList<BigDecimal>();
		for (int i = 0; i < data.size(); i++) {
			BigDecimal obj = prepareData(data.get(i)).multiply(((BigDecimal) f));
			result.add(obj);
		}
		return result;
	}

	protected BigDecimal multiply(Object f1, Object f2) {
		try {
			return ((BigDecimal) f1).multiply((BigDecimal) f2);
		} catch (Exception e) {
			return ((BigDecimal) f1).multiply((BigDecimal) f2);
		}
	}

	protected List minusList(List data, List data2) {
		if (data.size() != data2.size()) {
			return null;
		}
		List<BigDecimal> result = new ArrayList<BigDecimal>();
		for (int i = 0; i < data.size(); i++) {
			BigDecimal obj = prepareData(data.get(i)).subtract(prepareData(data2.get(i)));
			result.add(obj);
		}
		return result;
	}

	protected List minusList(List data, BigDecimal f) {
		List<BigDecimal> result = new ArrayList<BigDecimal>();
		for (int i = 0; i < data.size(); i++) {
			BigDecimal obj = prepareData(data.get(i)).subtract(f);
			result.add(obj);
		}
		return result;
	}

	/**
	 * The scalar comes first, so 10 minus [2, 5] gives [8, 5].
	 */
	protected List minusList(Object f, List data) {
		List<BigDecimal> result = new ArrayList<BigDecimal>();
		for (int i = 0; i < data.size(); i++) {
			BigDecimal obj = ((BigDecimal) f).subtract(prepareData(data.get(i)));
			result.add(obj);
		}
		return result;
	}

	protected BigDecimal minus(Object f1, Object f2) {
		try {
			return ((BigDecimal) f1).subtract((BigDecimal) f2);
		} catch (Exception e) {
			return ((BigDecimal) f1).subtract((BigDecimal) f2);
		}
	}

	/**
	 * As in the other list-to-list operations, the sizes must match or the result is null.
	 */
	protected List addList(List data, List data2) {
		if (data.size() != data2.size()) {
			return null;
		}
		List<BigDecimal> result = new ArrayList<BigDecimal>();
		for (int i = 0; i < data.size(); i++) {
			BigDecimal obj = prepareData(data.get(i)).add(prepareData(data2.get(i)));
			result.add(obj);
		}
		return result;
	}

	protected List addList(List data, BigDecimal f) {
		List<BigDecimal> result = new ArrayList<BigDecimal>();
		for (int i = 0; i < data.size(); i++) {
			BigDecimal obj = prepareData(data.get(i)).add(f);
			result.add(obj);
		}
		return result;
	}

	protected List addList(Object f, List data) {
		List<BigDecimal> result = new ArrayList<BigDecimal>();
		for (int i = 0; i < data.size(); i++) {
			if (data == null) {
				System.out.print("");
			}
			BigDecimal obj = prepareData(data.get(i)).add(((BigDecimal) f));
			result.add(obj);
		}
		return result;
	}

	protected BigDecimal add(Object f1, Object f2) {
		try {
			return ((BigDecimal) f1).add((BigDecimal) f2);
		} catch (Exception e) {
			return ((BigDecimal) f1).add((BigDecimal) f2);
		}
	}

	/**
	 * Converts one operand or element to BigDecimal. Text must be a plain number or BigDecimal's
	 * constructor throws NumberFormatException. Any other type, such as Double, gives null.
	 */
	public BigDecimal prepareData(Object obj) {
		if (obj instanceof Integer) {
			return new BigDecimal((Integer) obj);
		} else if (obj instanceof BigDecimal) {
			return (BigDecimal) obj;
		} else if (obj instanceof String) {
			return new BigDecimal((String) obj);
		}
		return null;
	}

	/**
	 * Builds the sample lists and adds the Integer 2 to a list of Doubles.
	 */
	public static void main(String[] args) {
		prepareIntegerList();
		List<Double> floatList = prepareFloatList();
		SideCommand cmd = new SideCommand(new Integer(2));
		cmd.operate("+", floatList);
	}

	/**
	 * Returns the Integers 1 through 9.
	 */
	public static List<Integer> prepareIntegerList() {
		List<Integer> intList = new ArrayList<Integer>();
		for (int i = 1; i < 10; i++) {
			intList.add(i);
		}
		return intList;
	}

	/**
	 * Returns the Doubles 1.0 through 9.0.
	 */
	public static List<Double> prepareFloatList() {
		List<Double> intList = new ArrayList<Double>();
		for (int i = 1; i < 10; i++) {
			intList.add(new Double(i));
		}
		return intList;
	}

}
