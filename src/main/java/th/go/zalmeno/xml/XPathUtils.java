/*
 * Parses an XML file into a DOM once, at construction, and answers dotted path queries against it
 * by turning every dot into a slash and evaluating the result as XPath. A final "Name*" segment
 * lists the child elements of the parent path whose names contain that text. List results hold the
 * value of each text node and the name of any other node. main chains two queries, putting each
 * listed name into the bracketed placeholder of a second query.
 */
package th.go.zalmeno.xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class XPathUtils {
	
	/**
	 * Set once by the constructor and read by every query method.
	 */
	Document doc;
	
	public XPathUtils(String file) throws IOException, SAXException, ParserConfigurationException{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		
		// Namespace awareness is on, but the compiled XPath has no namespace context, so
		// unprefixed steps match only elements in no namespace.
		factory.setNamespaceAware(true);
		// do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		doc = builder.parse(file);
	}

	public List prepareNodeList(String xquery) throws XPathExpressionException{
		XPathExpression expr;
		XPathFactory xfactory = XPathFactory.newInstance();
		XPath xpath = xfactory.newXPath();
		
		// "Parent.Child.Prefix*" lists the children of Parent whose names contain Prefix
		if(StringUtils.contains(xquery, "*") && !StringUtils.contains(xquery, ".*")){
			String newXquery = StringUtils.substringBeforeLast(xquery, ".");
			newXquery = StringUtils.replace(newXquery, ".", "/") + "/*";
			expr = xpath.compile(newXquery);
			NodeList list = (NodeList)expr.evaluate(doc, XPathConstants.NODESET);
			String filter = StringUtils.replace(StringUtils.substringAfterLast(xquery, "."), "*", "");
			System.out.println(filter);
			List result = prepareNodeListToList(list, filter);
			return result;
		}
		// Every dot is replaced, so a name that contains a dot cannot be addressed, while
		// "/text()" passes through unchanged.
		xquery = StringUtils.replace(xquery, ".", "/");
		expr = xpath.compile(xquery);
		NodeList list = (NodeList)expr.evaluate(doc, XPathConstants.NODESET);
		// Passing "*" as the filter keeps every node.
		List result = prepareNodeListToList(list, "*");
		return result;
	}
	
	public List prepareNodeListToList(NodeList list, String filter){
		List result = new ArrayList();
		for(int i=0; i<list.getLength(); i++){
			// Matching is by substring, not prefix, and an empty filter, as from "Parent.*x",
			// matches every name.
			if(StringUtils.equals("*", filter) || StringUtils.contains(list.item(i).getNodeName(), filter)){
				result.add(list.item(i) instanceof Text ? list.item(i).getNodeValue() : list.item(i).getNodeName());
			}
		}
		return result;
	}
	
	public Node prepareNode(String xquery) throws XPathExpressionException{
		XPathExpression expr;
		XPathFactory xfactory = XPathFactory.newInstance();
		XPath xpath = xfactory.newXPath();
		
		xquery = StringUtils.replace(xquery, ".", "/");
		expr = xpath.compile(xquery);
		// Yields the first match in document order, or null when nothing matches.
		Node result = (Node)expr.evaluate(doc, XPathConstants.NODE);
		return result;
	}
	
	public String[] prepareData(){
		return null;
	}
	
	public static String l1 = "DS_BLS.DS_BLS_Content.FiReportingGroup/text()";
	public static String l2 = "DS_BLS.DS_BLS_Content.ContentRecordGroup.BalanceSheetItem*";
	public static String l3 = "DS_BLS.DS_BLS_Content.ContentRecordGroup.[BalanceSheetItem].BalanceSheetItemInfo.BalanceSheetAmountType/text()";
	
	
	public static void main(String[] args) throws IOException, SAXException, ParserConfigurationException, XPathExpressionException{
		XPathUtils ukm = new XPathUtils("C:\\data_entry\\P-I\\BLS\\XML\\DS_BLS.xml");
		ukm.prepareNode(l1);
		List list = ukm.prepareNodeList(l2);
		
		for(int i=0; i<list.size(); i++){
			// For a listed name N this gives
			// "...ContentRecordGroup.N.BalanceSheetItemInfo.BalanceSheetAmountType/text()".
			String l3x = StringUtils.substringBeforeLast(l3, "[") + list.get(i) + StringUtils.substringAfterLast(l3, "]");
			System.out.println(l3x);
			Object x = ukm.prepareNodeList(l3x);
			System.out.println(x);
		}
	}

}
