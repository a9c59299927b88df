/*
 * Folds boolean result arrays together element by element. The constructor takes the first array,
 * each add combines the running array with another, and getCompound reports whether any position
 * ended true.
 */
package th.go.zalmeno.fvl.condition;

public class LogicCompound {
	private boolean[] x;
	private boolean[] compound;
	private boolean[] temp;

	public LogicCompound(boolean[] x) {
		this.x = x;
		compound = x;
	}

	/**
	 * AND uses &, and any other operator string is treated as OR. When lengths differ, the shorter
	 * array's first element applies to every position of the longer one, so x {true,false} AND y
	 * {true} gives {true,false}. An empty y counts as false, while an empty x gives all false
	 * whatever the operator.
	 */
	public void add(String operator, boolean[] y) {
		if (x.length == y.length) {
			temp = new boolean[x.length];
			if ("AND".equals(operator)) {
				for (int i = 0; i < x.length; i++) {
					temp[i] = x[i] & y[i];
				}
			} else {
				for (int i = 0; i < x.length; i++) {
					temp[i] = x[i] | y[i];
				}
			}
		} else if (x.length > y.length) {
			boolean yi;
			if (y.length == 0)
				yi = false;
			else
				yi = y[0];

			temp = new boolean[x.length];
			if ("AND".equals(operator)) {
				for (int i = 0; i < x.length; i++) {
					temp[i] = x[i] & yi;
				}
			} else {
				for (int i = 0; i < x.length; i++) {
					temp[i] = x[i] | yi;
				}
			}
		} else {
			temp = new boolean[y.length];
			if (x == null || x.length == 0) {
				for (int i = 0; i < y.length; i++) {
					temp[i] = false;
				}
			} else if ("AND".equals(operator)) {
				for (int i = 0; i < y.length; i++) {
					temp[i] = x[0] & y[i];
				}
			} else {
				for (int i = 0; i < y.length; i++) {
					temp[i] = x[0] | y[i];
				}
			}
		}

		// The combined array becomes the new left operand, so successive adds chain from left to
		// right.
		compound = temp;
		x = compound;
	}

	/**
	 * True if any position is true; an empty array gives false.
	 */
	public boolean getCompound() {
		for (boolean obj : compound)
			if (obj)
				return true;

		return false;
	}
}
