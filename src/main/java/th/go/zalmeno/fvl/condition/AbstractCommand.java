/*
 * Shared evaluation for the comparison commands: subclasses only set compareType, and execute()
 * picks the Comparator routine by whether each side is a List.
 */
package th.go.zalmeno.fvl.condition;

public class AbstractCommand {
	protected Object left;
	protected Object right;
	protected Comparator.CompareType compareType;

	public void addLeftSide(Object obj) {
		left = obj;
	}

	public void addRightSide(Object obj) {
		right = obj;
	}

	/**
	 * Either side null yields a single false. A list side gives one result per element of that
	 * list (the left list when both are lists), and two scalars give a one-element array. Example:
	 * left [3, 7] with right 5 under GreaterThan gives [false, true].
	 */
	public boolean[] execute() {
		if (left == null)
			return new boolean[] { false };
		if (right == null)
			return new boolean[] { false };

		if (left instanceof java.util.List && right instanceof java.util.List) {
			return Comparator.compareListWithList((java.util.List) left,
					(java.util.List) right, compareType);
		} else if (left instanceof java.util.List
				&& !(right instanceof java.util.List)) {
			return Comparator.compareListWithLiteral((java.util.List) left,
					right, compareType);
		} else if (!(left instanceof java.util.List)
				&& right instanceof java.util.List) {
			return Comparator.compareLiteralWithList(left,
					(java.util.List) right, compareType);
		} else if (!(left instanceof java.util.List)
				&& !(right instanceof java.util.List)) {
			return new boolean[] { Comparator.compareLiteralWithLiteral(left,
					right, compareType) };
		}

		return new boolean[] { false };
	}

}
