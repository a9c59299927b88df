/*
 * Checks UniqueChecker on the sample balance sheet and on an uneven file. In these tests
 * processEach tells whether each key's values are unique on their own, and process whether the
 * keys' values taken together are.
 */
package th.go.zalmeno.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.configuration.ConfigurationRuntimeException;
import org.junit.Test;

public class UniqueCheckerTest {
	private static final String ITEM = "DS_BLS_Content.ContentRecordGroup.BalanceSheetItem";
	private static final String FILE = "example/DS_BLS.xml";

	@Test
	public void repeatedValuesAreNamedAndCombinedKeysAreUnique() {
		UniqueChecker amounts = new UniqueChecker(FILE, Collections.singletonList(ITEM + ".Amount"));
		assertTrue(amounts.processEach());

		// The amounts 100.50, -20 and 30 are distinct, but AccountType repeats 01, so processEach
		// fails and names that key and its values. The pairs (100.50, 01), (-20, 02) and (30, 01)
		// all differ, so process succeeds.
		UniqueChecker types = new UniqueChecker(FILE, Arrays.asList(ITEM + ".Amount", ITEM + ".AccountType"));
		assertFalse(types.processEach());
		assertEquals(Arrays.asList(ITEM + ".AccountType"), types.getKeyDuplicate());
		assertEquals(Arrays.asList("01", "02", "01"), types.getValuesDuplicate());
		assertTrue(types.process());
		assertFalse(new UniqueChecker(FILE, Collections.singletonList(ITEM + ".AccountType")).process());

		// Braces list children of one element to combine: AccountType alone repeats, but paired
		// with OpenDate every pair differs.
		assertFalse(new UniqueChecker(FILE, Collections.singletonList(ITEM + "{AccountType}")).processEach());
		assertTrue(new UniqueChecker(FILE, Collections.singletonList(ITEM + "{AccountType,OpenDate}")).processEach());
	}

	@Test
	public void keysThatDoNotLineUpAreNotCombined() {
		String uneven = "src/test/resources/uneven.xml";
		// the first Group's Key and Name cannot be paired; the other two repeat 1:x
		assertFalse(new UniqueChecker(uneven, Collections.singletonList("Group{Key,Name}")).processEach());
		// Code and Name cannot be paired, so Type's repeats alone do not decide
		assertTrue(new UniqueChecker(uneven, Arrays.asList("Item.Code", "Group.Name", "Item.Type")).process());
	}

	/**
	 * The file is read in the constructor, so a missing one fails before any check runs.
	 */
	@Test(expected = ConfigurationRuntimeException.class)
	public void aMissingFileThrows() {
		new UniqueChecker("example/Missing.xml", Collections.singletonList(ITEM + ".Amount"));
	}
}
