/*
 * Exercises Condition, which takes named values and a parenthesised comparison and returns an
 * array of booleans, and LogicCompound, which folds such arrays into a single answer. The values
 * are BigDecimal, Integer, String, Date or Lists of these. Where a List is involved, the array has
 * one entry per element.
 */
package th.go.zalmeno.fvl.condition;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;

import th.go.zalmeno.utils.DateUtils;

public class ConditionTest {

	// a Condition as a RULE builds it: every value kept so far, then the text between the parentheses
	private static boolean[] execute(String structure, Object... namesAndValues) {
		Condition condition = new Condition();
		for (int i = 0; i < namesAndValues.length; i += 2)
			condition.addData((String) namesAndValues[i], namesAndValues[i + 1]);
		condition.setStructure(structure);
		return condition.execute();
	}

	/**
	 * Folds the per-element booleans through LogicCompound, so that a test can assert one result.
	 */
	private static boolean holds(String structure, Object... namesAndValues) {
		return new LogicCompound(execute(structure, namesAndValues)).getCompound();
	}

	private static BigDecimal number(String value) {
		return new BigDecimal(value);
	}

	@Test
	public void comparisonOperatorsKeepTheirTolerances() {
		BigDecimal a = number("10");
		// With A = 10, equality holds for 10.05 but not for 10.2, and != gives the opposite answer
		// for both. <> gives false against 1000 and true against 1011, so it is checked apart from
		// !=.
		assertTrue(holds("(A = 10.05)", "A", a));
		assertFalse(holds("(A = 10.2)", "A", a));
		assertFalse(holds("(A != 10.05)", "A", a));
		assertTrue(holds("(A != 10.2)", "A", a));
		assertFalse(holds("(A <> 1000)", "A", a));
		assertTrue(holds("(A <> 1011)", "A", a));
		assertTrue(holds("(A < 11)", "A", a));
		assertFalse(holds("(A > 10)", "A", a));
		assertTrue(holds("(A <= 10)", "A", a));
		assertFalse(holds("(A >= 10.5)", "A", a));
		// A String compares as text, and an Integer compares with a number in the structure.
		assertTrue(holds("(T = \"02\")", "T", "02"));
		assertTrue(holds("(N > 2)", "N", 3));
		// A List gives one boolean per element: of 1, -2 and 3, only -2 is < 0.
		assertArrayEquals(new boolean[] { false, true, false },
				execute("(L < 0)", "L", Arrays.asList(number("1"), number("-2"), number("3"))));
	}

	@Test
	public void inAndNotInOnAListAndOnASingleValue() {
		Object types = Arrays.asList("01", "02", "03");
		Object codes = Arrays.asList("01", "03");
		// Each element of T is tested for membership in C: 01 and 03 are in it and 02 is not. A
		// quoted comma-separated string can stand in for the named list.
		assertArrayEquals(new boolean[] { true, false, true }, execute("(T IN C)", "T", types, "C", codes));
		assertArrayEquals(new boolean[] { false, true, false }, execute("(T NOTIN C)", "T", types, "C", codes));
		assertArrayEquals(new boolean[] { true, true, false }, execute("(T IN \"01,02\")", "T", types));
		assertTrue(holds("(X IN \"01,02\")", "X", "02"));
		assertFalse(holds("(X NOTIN \"01,02\")", "X", "02"));
		assertTrue(holds("(X IN C)", "X", "03", "C", codes));
		assertFalse(holds("(X IN C)", "X", "1", "C", codes));
		assertTrue(holds("(X NOTIN C)", "X", "1", "C", codes));
	}

	@Test
	public void sideArithmeticGoesLeftToRight() throws Exception {
		// No operator precedence: (3 + 10) * 2 = 26, where precedence would give 23.
		assertTrue(holds("(A + B * 2 = 26)", "A", number("3"), "B", number("10")));
		assertTrue(holds("(A / B = 0.3)", "A", number("3"), "B", number("10")));
		// 1 / 3 must match 0.33, so division is not expected to be exact.
		assertTrue(holds("(A / B = 0.33)", "A", number("1"), "B", number("3")));
		assertTrue(holds("(2 * A = 6)", "A", number("3")));
		// A single value meets each element of a List (1/3 and 1/1, 4-2 and 4-6). Two Lists pair
		// up element by element, even when Integer is mixed with BigDecimal.
		assertArrayEquals(new boolean[] { true, false },
				execute("(A / L = 0.33)", "A", number("1"), "L", Arrays.asList(number("3"), number("1"))));
		assertArrayEquals(new boolean[] { true, false },
				execute("(A - L = 2)", "A", number("4"), "L", Arrays.asList(number("2"), number("6"))));
		assertArrayEquals(new boolean[] { true, false },
				execute("(L - M = 0)", "L", Arrays.asList(1, 2), "M", Arrays.asList(number("1"), number("3"))));
		// Subtracting Dates gives days: from 2010-12-01 to 2011-03-31 is 31 + 31 + 28 + 30 = 120.
		assertTrue(holds("(ASOF - START = 120)", "ASOF", DateUtils.parse("2011-03-31"),
				"START", DateUtils.parse("2010-12-01")));
	}

	@Test
	public void lengthSizeAndDateOfAName() {
		Object texts = Arrays.asList("ab", "abcd");
		// :LEN[] is taken per element (lengths 2 and 4) and :SIZE[] over the whole List. :DATE[] =
		// 1 holds only for a date that exists, not for 2010-13-01 or 2010-02-30.
		assertArrayEquals(new boolean[] { false, true }, execute("(S:LEN[] > 3)", "S", texts));
		assertTrue(holds("(S:SIZE[] = 2)", "S", texts));
		assertArrayEquals(new boolean[] { true, false },
				execute("(D:DATE[] = 1)", "D", Arrays.asList("2010-05-01", "2010-13-01")));
		assertFalse(holds("(D:DATE[] = 1)", "D", "2010-02-30"));
	}

	@Test
	public void logicCompoundSpreadsTheShorterArray() {
		// [true, false, true] AND [false] is false. [false] OR [false, true] is true, and a
		// further AND with [true, false] makes it false, so the longer array may come either first
		// or second.
		LogicCompound longerFirst = new LogicCompound(new boolean[] { true, false, true });
		longerFirst.add("AND", new boolean[] { false });
		assertFalse(longerFirst.getCompound());

		LogicCompound shorterFirst = new LogicCompound(new boolean[] { false });
		shorterFirst.add("OR", new boolean[] { false, true });
		assertTrue(shorterFirst.getCompound());
		shorterFirst.add("AND", new boolean[] { true, false });
		assertFalse(shorterFirst.getCompound());
	}
}
