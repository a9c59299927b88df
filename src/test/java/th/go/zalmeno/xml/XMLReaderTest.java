/*
 * Checks XMLReader's sums, filtered lists, date parts and counts against the three balance sheet
 * items and an uneven file. Paths are dot-separated element names below the root.
 */
package th.go.zalmeno.xml;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Arrays;

import org.apache.commons.configuration.ConfigurationRuntimeException;
import org.junit.Test;

public class XMLReaderTest {
	private static final String ITEM = "DS_BLS_Content.ContentRecordGroup.BalanceSheetItem";
	private static final String AMOUNT = ITEM + ".Amount";
	private static final String TYPE = ITEM + ".AccountType";
	private static final String UNEVEN = "src/test/resources/uneven.xml";

	// three items: AccountType 01/02/01, Amount 100.50/-20/30, OpenDate 2010-05-01/2010-13-01/2011-02-28
	private final XMLReader reader = new XMLReader("example/DS_BLS.xml");

	@Test
	public void querySumsTheSelectedFieldWhereTheFilterHolds() {
		// A filter value must match exactly, "!" negates it, and "*" keeps every record. That
		// gives 100.50 + 30 = 130.50, then -20, then 100.50 - 20 + 30 = 110.50. query2 needs both
		// filters to hold.
		assertEquals(new BigDecimal("130.50"), reader.query(AMOUNT, TYPE, "01"));
		assertEquals(new BigDecimal("-20"), reader.query(AMOUNT, TYPE, "!01"));
		assertEquals(new BigDecimal("110.50"), reader.query(AMOUNT, TYPE, "*"));
		assertEquals(new BigDecimal("100.50"), reader.query2(AMOUNT, TYPE, "01", ITEM + ".OpenDate", "2010-05-01"));
		assertEquals(new BigDecimal("110.50"), reader.querySum(ITEM, "Amount"));
		// only AccountType's list lines up with the amounts
		assertEquals(new BigDecimal("0"), reader.query2(AMOUNT, TYPE, "*", ITEM + ".Remark", "*"));
		assertEquals(new BigDecimal("2"),
				new XMLReader(UNEVEN).query2("Item.Info.Amount", "Item.Type", "01", "Item.Code", "b"));
	}

	@Test
	public void queryListKeepsTheRecordsWhereTheFiltersHold() {
		// With "*" on Remark only the -20 record is kept, and "!01" keeps only the single 02
		// record.
		assertEquals(Arrays.asList("-20"), reader.queryList(AMOUNT, ITEM + ".Remark", "*"));
		assertEquals(Arrays.asList("100.50", "30"), reader.queryList(AMOUNT, TYPE, "01"));
		assertEquals(Arrays.asList("-20"), reader.queryList(AMOUNT, TYPE, "!01"));
		assertEquals(Arrays.asList("30"), reader.queryList2(AMOUNT, TYPE, "01", ITEM + ".OpenDate", "2011-02-28"));
		// Marking the selected field with "@" and passing "@" as the first filter value gives the
		// same ["30"] as filtering on 01 in the query above.
		assertEquals(Arrays.asList("30"), reader.queryList2(ITEM + ".@Amount", TYPE, "@", ITEM + ".OpenDate", "2011-02-28"));
	}

	@Test
	public void readWithTypeTakesTheDatesParts() {
		String date = "DS_BLS_Content.FiReportingGroup.DataSetDate";
		// Date parts come back as BigDecimal without leading zeros. The month of 2010-13-01 is
		// still read as 13, so these calls apply no date check.
		assertEquals(new BigDecimal("2011"), reader.readWithType(date, "YY"));
		assertEquals(new BigDecimal("3"), reader.readWithType(date, "MM"));
		assertEquals(new BigDecimal("31"), reader.readWithType(date, "DD"));
		assertEquals(Arrays.asList(new BigDecimal("5"), new BigDecimal("13"), new BigDecimal("2")),
				reader.readListWithType(ITEM + ".OpenDate", "MM"));
	}

	@Test
	public void countIsTheNumberOfElements() {
		// A path that matches nothing counts zero rather than throwing.
		assertEquals(3, reader.count(AMOUNT));
		assertEquals(0, reader.count(ITEM + ".Missing"));
	}

	@Test(expected = ConfigurationRuntimeException.class)
	public void aMissingDataSetThrows() {
		// The data set is loaded in the constructor.
		new XMLReader("example/Missing.xml");
	}
}
