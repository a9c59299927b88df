/*
 * Loads an XML file into an Apache Commons XMLConfiguration and reads strings or lists by key. On
 * a load failure the stack trace is printed and the object is still constructed. The static keys
 * feed main, which rebuilds l3 for each element that XPathUtils.prepareNodeList returns for l2 and
 * reads the resulting list.
 */
package th.go.zalmeno.xml;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.lang.StringUtils;
import org.xml.sax.SAXException;

public class XMLUtils {
	/**
	 * Filled once by the constructor and read by both read methods.
	 */
	XMLConfiguration config;

	public XMLUtils(String xmlFile) {
		try {
			config = new XMLConfiguration();
			config.load(new File(xmlFile));
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}
	}

	public String read(String key) {
		return config.getString(key);
	}
	
	public List readList(String key) {
		return config.getList(key);
	}
	
	public static String l1 = "DS_BLS.DS_BLS_Content.FiReportingGroup";
	
	public static String l2 = "DS_BLS.DS_BLS_Content.ContentRecordGroup.BalanceSheetItem*";
	
	/**
	 * The bracketed segment is a slot that main replaces with each element from the l2 node list.
	 */
	public static String l3 = "DS_BLS_Content.ContentRecordGroup.[BalanceSheetItem].BalanceSheetItemInfo.BalanceSheetAmountType";
	
	//test
	public static void main(String[] args) throws IOException, SAXException, ParserConfigurationException, XPathExpressionException {
		XMLUtils utils = new XMLUtils("C:\\data_entry\\P-I\\BLS\\XML\\DS_BLS.xml");
		XPathUtils xpUtils = new XPathUtils("C:\\data_entry\\P-I\\BLS\\XML\\DS_BLS.xml");
		new XPathUtils("C:\\data_entry\\P-I\\BLS\\XML\\DS_BLS.xml");
		List list = xpUtils.prepareNodeList(l2);
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			// The element replaces the text between the last "[" and "]". For an element E the key
			// becomes "DS_BLS_Content.ContentRecordGroup." + E +
			// ".BalanceSheetItemInfo.BalanceSheetAmountType".
			String l3x = StringUtils.substringBeforeLast(l3, "[")+iterator.next()+StringUtils.substringAfterLast(l3,"]");
			System.out.println(l3x);
			Object x = utils.readList(l3x);
			System.out.println(x);
		}
	}
	
	
}
