/*
 * Maps an operator token to a new ICommand, creating a fresh instance on every call.
 */
package th.go.zalmeno.fvl.condition;

import org.apache.commons.lang.StringUtils;

public class CommandFactory {
	public static ICommand createCommand(String type) {
		if (StringUtils.equals(type, "=")) {
			return new EqualCommand();
		} else if (StringUtils.equals(type, "NOTIN")) {
			return new NotINCommand();
		} else if (StringUtils.equals(type, "IN")) {
			return new INCommand();
		} else if (StringUtils.equals(type, "<")) {
			return new LessThanCommand();
		} else if (StringUtils.equals(type, ">")) {
			return new GreaterThanCommand();
		} else if (StringUtils.equals(type, "<=")) {
			return new LECommand();
		} else if (StringUtils.equals(type, ">=")) {
			return new GECommand();
		} else if (StringUtils.equals(type, "!=")) {
			return new NotEqualCommand();
		} else if (StringUtils.equals(type, "<>")) {
			return new TNotEqualCommand();
		}

		// Any other token, including null, gives null; Condition.checkOperator only ever returns
		// tokens handled above.
		return null;
	}
}
