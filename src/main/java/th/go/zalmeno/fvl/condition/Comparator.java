/*
 * Evaluates one comparison operator on a pair of values, or element by element when either side is
 * a list, returning one boolean per compared element. Each CompareType constant holds its own
 * compare rule, and every rule returns false when either value is null. Ordering works on two
 * Strings, two Integers, or any two Numbers through BigDecimal. The equality-style rules allow a
 * tolerance for BigDecimal pairs and fall back to equals otherwise.
 */
package th.go.zalmeno.fvl.condition;

import java.math.BigDecimal;

public class Comparator {

	/**
	 * Pairs elements by index and sizes the result by the left list, so any right element past
	 * left's size is never compared.
	 */
	public static boolean[] compareListWithList(java.util.List left,
			java.util.List right, CompareType compare) {
		boolean result[] = new boolean[left.size()];
		for (int i = 0; i < left.size(); i++) {
			result[i] = compareLiteralWithLiteral(left.get(i), right.get(i),
					compare);
		}

		return result;
	}

	public static boolean[] compareListWithLiteral(java.util.List left,
			Object right, CompareType compare) {
		boolean result[] = new boolean[left.size()];
		for (int i = 0; i < left.size(); i++) {
			result[i] = compareLiteralWithLiteral(left.get(i), right, compare);
		}

		return result;
	}

	/**
	 * Sized by the right list: the single left value is compared with each right element in turn.
	 */
	public static boolean[] compareLiteralWithList(Object left,
			java.util.List right, CompareType compare) {
		boolean result[] = new boolean[right.size()];
		for (int i = 0; i < right.size(); i++) {
			result[i] = compareLiteralWithLiteral(left, right.get(i), compare);
		}

		return result;
	}

	public static boolean compareLiteralWithLiteral(Object left, Object right, CompareType compare) {
		return compare.compare(left, right);
	}

	public enum CompareType {

		GreaterThan {

			// Two Strings compare lexicographically, two Integers by int value, and any other
			// Number pair by BigDecimals built from toString, so Integer 5 against Double 4.5
			// compares 5 with 4.5 and gives true. Mixed kinds such as String against Integer give
			// false. The other three ordering constants follow the same branches.
			public boolean compare(Object left, Object right) {
				if(checkNull(left, right)) return false;
				if (left instanceof String && right instanceof String)
					return ((String) left).compareTo((String) right) > 0;
				else if (left instanceof Integer && right instanceof Integer)
					return ((Integer) left).intValue() > ((Integer) right)
							.intValue();
				else if (left instanceof Number && right instanceof Number)
					return new BigDecimal(left.toString()).compareTo(new BigDecimal(right.toString())) > 0; 
				else
					return false;
			}

		},
		GreaterThanOrEquals {

			public boolean compare(Object left, Object right) {
				if(checkNull(left, right)) return false;
				if (left instanceof String && right instanceof String)
					return ((String) left).compareTo((String) right) >= 0;
				else if (left instanceof Integer && right instanceof Integer)
					return ((Integer) left).intValue() >= ((Integer) right)
							.intValue();
				else if (left instanceof Number && right instanceof Number)
                    return new BigDecimal(left.toString()).compareTo(new BigDecimal(right.toString())) >= 0; 
				else
					return false;
			}

		},
		LessThan {

			public boolean compare(Object left, Object right) {
				if(checkNull(left, right)) return false;
				if (left instanceof String && right instanceof String)
					return ((String) left).compareTo((String) right) < 0;
				else if (left instanceof Integer && right instanceof Integer)
					return ((Integer) left).intValue() < ((Integer) right)
							.intValue();
				else if (left instanceof Number && right instanceof Number)
                   return new BigDecimal(left.toString()).compareTo(new BigDecimal(right.toString())) < 0; 
				else
					return false;
			}

		},
		LessThanOrEquals {

			public boolean compare(Object left, Object right) {
				if(checkNull(left, right)) return false;
				if (left instanceof String && right instanceof String)
					return ((String) left).compareTo((String) right) <= 0;
				else if (left instanceof Integer && right instanceof Integer)
					return ((Integer) left).intValue() <= ((Integer) right)
							.intValue();
				else if (left instanceof Number && right instanceof Number)
					 return new BigDecimal(left.toString()).compareTo(new BigDecimal(right.toString())) <= 0; 
				else
					return false;
			}

		},
		Equals {

			public boolean compare(Object left, Object right) {
				if(checkNull(left, right)) return false;
				// decimals count as equal when they differ by less than 0.1
				if (left instanceof BigDecimal
						&& right instanceof BigDecimal) { 
					// new BigDecimal(0.1) holds the double's exact value, a little above 0.1, and
					// the difference is tested in both directions, so 1.05 against 1.00 is equal
					// while 1.20 against 1.00 is not.
					return ((((BigDecimal) left).subtract((BigDecimal) right)
									.compareTo(new BigDecimal(0.1)) < 0 && ((BigDecimal) left)
									.subtract((BigDecimal) right)
									.compareTo(new BigDecimal(0)) >= 0) 
								|| ((((BigDecimal) right)
										.subtract((BigDecimal) left)
										.compareTo(new BigDecimal(0.1)) < 0 && ((BigDecimal) right)
										.subtract((BigDecimal) left)
										.compareTo(new BigDecimal(0)) >= 0)));
					
				} else {
					// Non-BigDecimal pairs use equals, so Integer 5 and Double 5.0 are unequal, as
					// is a BigDecimal against any other Number type.
					return left.equals(right);
				}
			}

		},
		NotEquals {

			public boolean compare(Object left, Object right) {
				if(checkNull(left, right)) return false;
				// A BigDecimal pair is different only when more than the 0.1 tolerance apart in
				// either direction, so it is never both Equals and NotEquals: 1.00 against 1.05
				// gives false, 1.00 against 1.20 gives true. Other pairs negate equals, so Integer
				// 5 against Double 5.0 counts as different.
				if (left instanceof BigDecimal
						&& right instanceof BigDecimal) {
					return (((BigDecimal) left).subtract((BigDecimal) right)
									.compareTo(new BigDecimal(0.1))> 0 
								|| ((BigDecimal) right)
										.subtract((BigDecimal) left)
										.compareTo(new BigDecimal(0.1))> 0 ); 
				} else
					return !left.equals(right);
			}

		},
		TNotEquals {

			public boolean compare(Object left, Object right) {
				if(checkNull(left, right)) return false;
				// decimals count as different only when they differ by more than 1000
				if (left instanceof BigDecimal
						&& right instanceof BigDecimal) {
					// Both directions use a strict >, so 6001 against 5000 is different while 6000
					// against 5000, or 4000 against 5000, is not.
					return (((BigDecimal) left).subtract((BigDecimal) right)
							.compareTo(new BigDecimal(1000))> 0 
								|| ((BigDecimal) right)
										.subtract((BigDecimal) left)
										.compareTo(new BigDecimal(1000))> 0);
				} else
					return !left.equals(right);
			}

		};

		/**
		 * Each constant above supplies this; the static helpers reach it through
		 * compareLiteralWithLiteral.
		 */
		public abstract boolean compare(Object left, Object right);
	}
	
	/**
	 * True when either value is null; every compare method then returns false, so even NotEquals
	 * treats null against a value as not different.
	 */
	protected static boolean checkNull(Object left, Object right){
		if(left==null) return true;
		if(right==null) return true;
		return false;
	}
	
	/**
	 * Scratch check of the Equals and NotEquals arithmetic on two BigDecimals built from double
	 * literals. Each holds its double's exact binary value, so the printed difference is the gap
	 * between the two doubles rather than exactly 0.001.
	 */
	public static void main(String[] args){
		java.math.BigDecimal left = new BigDecimal(3685842170.65);
		java.math.BigDecimal right= new BigDecimal(3685842170.649);
		System.out.println(left);
		System.out.println(right);
		System.out.println(left.subtract(right));
		// Prints the two halves of the Equals test on left minus right; the block after the blank
		// line prints the NotEquals tests.
		System.out.println(left.subtract(right).compareTo(new BigDecimal(0.1))<0);
		System.out.println(left.subtract(right).compareTo(new BigDecimal(0))>=0);
		System.out.println();
		System.out.println(left.subtract(right).compareTo(new BigDecimal(0.1))>0);
		System.out.println(right.subtract(left).compareTo(new BigDecimal(0.1))>0);
		System.out.println();
		System.out.println((left.subtract(right).compareTo(new BigDecimal(0.1))>0)
				 || right.subtract(left).compareTo(new BigDecimal(0.1))>0);
		System.out.println();
	}
	
	

}
