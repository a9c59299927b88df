/*
 * Evaluates one side of a condition against a table of named values, giving a number, a list, text
 * or the looked-up object. compute either resolves a single term or takes the text before the
 * comparison operator, splits it into alternating operand and operator tokens, and folds them left
 * to right in a SideCommand. Operands are numbers or keys into data, optionally suffixed with
 * :DATE[], :LEN[] or :SIZE[] to turn the looked-up value into numbers.
 */
package th.go.zalmeno.fvl.condition;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class Side {

	String structure = "";
	Hashtable<String, Object> data;

	public Side(String id, Hashtable<String, Object> data) {
		structure = StringUtils.trim(id);
		this.data = data;
	}

	/**
	 * Tokens must run operand, operator, operand and so on, since each loop pass consumes one
	 * operator and the operand after it. For "x * 2 > 5" the tokens are [x, *, 2], so the value of
	 * x is multiplied by 2. A numeric list result takes precedence over a string list, which takes
	 * precedence over the scalar.
	 */
	public Object compute() {

		if (!StringUtils.contains(structure, " ")) {
			return computeSingle();
		}

		String[] token = prepareSideStructure(this.structure);
		int i = 0;
		SideCommand command = new SideCommand(prepareData(token[i]));
		while (i + 1 < token.length) {

			String operation = token[++i];
			operation = StringUtils.trim(operation);
			String tokenName = token[++i];
			tokenName = StringUtils.trim(tokenName);
			command.operate(operation, prepareData(tokenName));
		}

		if (null != command.getNumberData()) {
			return command.getNumberData();
		} else if (null != command.getStringData()) {
			return command.getStringData();
		} else {
			return command.getDataObj();
		}
	}

	/**
	 * Numeric text becomes a BigDecimal. Otherwise the suffix picks the conversion and the rest of
	 * the name is looked up in data. A list value gives one number per item, and a single value,
	 * cast to String, gives one number. If code maps to "ABC", then code:LEN[] gives 3. A
	 * four-item list under ids gives 4 for ids:SIZE[], and any non-list gives 1.
	 */
	private Object prepareData(String tokenName) {
		if (NumberUtils.isNumber(tokenName)) {
			return NumberUtils.createBigDecimal(tokenName);
		} else {
			if (StringUtils.contains(tokenName, "DATE[]")) {
				String subToken = StringUtils.replace(tokenName, ":DATE[]", "");
				Object tokenObj = data.get(subToken);
				if (tokenObj instanceof List) {
					List<BigDecimal> tokenListObj = new ArrayList<BigDecimal>();
					for (String tokenItem : (List<String>) tokenObj) {
						if (DateFormatUtils.isValidDate(tokenItem)) {
							tokenListObj.add(new BigDecimal(1));
						} else {
							tokenListObj.add(new BigDecimal(0));
						}
					}
					return tokenListObj;
				} else {
					if (DateFormatUtils.isValidDate((String) tokenObj)) {
						return new BigDecimal(1);
					} else {
						return new BigDecimal(0);
					}
				}
			} else if (StringUtils.contains(tokenName, "LEN[]")) {
				String subToken = StringUtils.replace(tokenName, ":LEN[]", "");
				Object tokenObj = data.get(subToken);
				if (tokenObj instanceof List) {
					List<BigDecimal> tokenListObj = new ArrayList<BigDecimal>();
					for (String tokenItem : (List<String>) tokenObj) {
						tokenListObj.add(new BigDecimal(tokenItem.length()));
					}
					return tokenListObj;
				} else {
					return new BigDecimal(((String) tokenObj).length());
				}
			} else if (StringUtils.contains(tokenName, "SIZE[]")) {
				String subToken = StringUtils.replace(tokenName, ":SIZE[]", "");
				Object tokenObj = data.get(subToken);
				if (tokenObj instanceof List) {
					return new BigDecimal(((List) tokenObj).size());
				} else {
					return new BigDecimal(1);
				}
			} else {
				return data.get(tokenName);
			}
		}
	}

	/**
	 * Text with a double quote and no single quote is a literal and loses its quotes, so "OK" in
	 * quotes yields OK. Numeric text becomes a BigDecimal, and anything else is resolved like an
	 * operand.
	 */
	private Object computeSingle() {

		if (StringUtils.contains(structure, "\"") && !StringUtils.contains(structure, "'")) {
			return StringUtils.replace(structure, "\"", "");
		} else if (NumberUtils.isNumber(structure)) {
			return NumberUtils.createBigDecimal(structure);
		} else {
			return prepareData(structure);
		}
	}

	/**
	 * Two-character operators are tested before their one-character prefixes, so "a <= b" yields
	 * "<=" and not "<". When no symbol and no NOTIN are found, IN is returned without checking
	 * that it occurs.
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
		} else {
			return "IN";
		}
	}

	/**
	 * Keeps only the text before the operator, drops every "(" and turns line breaks and tabs into
	 * spaces before splitting. Runs of spaces produce no empty tokens.
	 */
	public String[] prepareSideStructure(String structure) {
		String operator = checkOperator(structure);
		String inStructure = StringUtils.substringBefore(structure, operator).trim();
		inStructure = StringUtils.replace(inStructure, "(", "");
		inStructure = StringUtils.replace(inStructure, "\r", " ");
		inStructure = StringUtils.replace(inStructure, "\n", " ");
		inStructure = StringUtils.replace(inStructure, "\t", " ");
		String[] token = StringUtils.split(inStructure, " ");
		return token;
	}

	/**
	 * Returns the text after the first occurrence of the operator, trimmed and with every ")"
	 * removed.
	 */
	protected String prepareCondition(String structure, String operator) {
		return StringUtils.replace(StringUtils.substringAfter(structure, operator).trim(), ")", "");
	}

}
