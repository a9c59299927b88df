/*
 * Checks XPathUtils and XMLUtils on the sample balance sheet. XPathUtils paths start at the root
 * element DS_BLS, while XMLUtils paths start below it.
 */
package th.go.zalmeno.xml;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class XPathUtilsTest {
	private static final String FILE = "example/DS_BLS.xml";

	@Test
	public void nodeListsNodesAndValues() throws Exception {
		XPathUtils xpath = new XPathUtils(FILE);
		// A trailing * matches by name prefix, a plain path lists element names, and /text() lists
		// the text of every match.
		assertEquals(Arrays.asList("StartDate"), xpath.prepareNodeList("DS_BLS.DS_BLS_Content.FiReportingGroup.Start*"));
		assertEquals(Arrays.asList("DataSetDate"),
				xpath.prepareNodeList("DS_BLS.DS_BLS_Content.FiReportingGroup.DataSetDate"));
		assertEquals(Arrays.asList("01", "02", "01"), xpath.prepareNodeList(
				"DS_BLS.DS_BLS_Content.ContentRecordGroup.BalanceSheetItem.AccountType/text()"));
		assertEquals("2011-03-31", xpath.prepareNode("DS_BLS.DS_BLS_Content.FiReportingGroup.DataSetDate").getTextContent());

		XMLUtils utils = new XMLUtils(FILE);
		assertEquals("2011-03-31", utils.read("DS_BLS_Content.FiReportingGroup.DataSetDate"));
		assertEquals(Arrays.asList("01", "02", "01"),
				utils.readList("DS_BLS_Content.ContentRecordGroup.BalanceSheetItem.AccountType"));
	}
}
