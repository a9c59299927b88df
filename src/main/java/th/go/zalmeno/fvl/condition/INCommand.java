/*
 * Membership test in which a left value counts as found when it equals an element of a right-hand
 * list. When the right side is not a list, the value counts as found if its text appears inside
 * the right side's text. A left list gives one result per element, and a scalar left gives one
 * result.
 */
package th.go.zalmeno.fvl.condition;

import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class INCommand implements ICommand {

	private Object left;
	private Object right;

	public void addLeftSide(Object obj) {
		left = obj;
	}

	public void addRightSide(Object obj) {
		right = obj;

	}

	public boolean[] execute() {
		if (left == null)
			return new boolean[] { false };

		// Scalar left: a list on the right is searched with List.contains; otherwise a substring
		// test on toString runs, so left "B" against right "ABC" is true.
		if (!(left instanceof List))
			return new boolean[] { right instanceof List ? ((List) right).contains(left)
					: StringUtils.contains(right.toString(), left.toString()) };

		List leftList = (List) left;

		if (right instanceof List) {
			boolean[] result = new boolean[leftList.size()];
			// Elements are matched with equals through ArrayUtils.contains, so Integer 1 does not
			// match Double 1.0.
			Object[] array = ((List) right).toArray();
			for (int i = 0; i < leftList.size(); i++) {
				Object lef = leftList.get(i);
				if (!ArrayUtils.contains(array, lef)) {
					result[i] = false;
				} else {
					result[i] = true;
				}
			}
			return result;
		} else {
			boolean[] result = new boolean[leftList.size()];
			for (int i = 0; i < leftList.size(); i++) {
				Object lef = leftList.get(i);
				// Substring match on text: left element 12 against right 3124 is true.
				if (!StringUtils.contains(right.toString(), lef.toString())) {
					result[i] = false;
				} else {
					result[i] = true;
				}
			}
			return result;
		}

	}
}
