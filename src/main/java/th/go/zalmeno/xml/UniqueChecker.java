/*
 * Checks that values read from an XML file do not repeat. The constructor loads the file once.
 * prepare turns each key into a value list, expanding a group{items} key over each indexed group
 * element, and combine joins lists into colon-joined strings. process tests all keys merged
 * together, while processEach tests them one by one and records the first failure.
 */
package th.go.zalmeno.xml;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.ConfigurationRuntimeException;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.lang.StringUtils;
import org.xml.sax.SAXException;

public class UniqueChecker {
XMLConfiguration config ;
List<String> uniqueList;
	
    /**
     * Load failures are rethrown unchecked, so construction fails rather than leaving config
     * empty.
     */
    public UniqueChecker(String xmlFile, List<String> uniqueList){
	
	try {
	    this.uniqueList = uniqueList;
	    config = new XMLConfiguration();
	    config.load(new File(xmlFile));
	} catch (ConfigurationException e) {
	    throw new ConfigurationRuntimeException(e);
	}
    }
    
    /**
     * A key fails when its HashSet is smaller than its list. Its name and all its values, with
     * null or empty ones shown as [blank], are then stored and false is returned. The lists change
     * only on failure, so after true they keep their earlier contents.
     */
    public boolean processEach(){
	List<String> result = new ArrayList<String>();
	for(int i = 0 ; i < uniqueList.size() ; i++){
	    result = prepare(uniqueList.get(i));
	    HashSet<String> checkedSet = new HashSet<String> (result);
	    if(checkedSet.size() != result.size()){
		Iterator itr = result.iterator();
		keyDuplicate = new ArrayList<String>();
		valuesDuplicate  = new ArrayList<String>();
		keyDuplicate.add(uniqueList.get(i));
		String word;
		String detail = "";
		
		while(itr.hasNext()){
		    word =(String) itr.next();
		    if(word == null||word.length() == 0)word = "[blank]";
		    if("".equals(detail)) detail = detail + "|";
		    detail  = detail + word;
		    valuesDuplicate.add(word);
		}
		return false;
	    }
	}
	
	return true;
    }
    
    /**
     * Needs at least one key. With values [A, B] and [1, 2] the merged values are A:1 and B:2. If
     * two lists cannot be paired, the loop stops and true is returned.
     */
    public boolean process(){
	List<String> result = new ArrayList<String>();
	result = prepare(uniqueList.get(0));
	
	for(int i = 1 ; i < uniqueList.size() ; i++){
	    List<String> resultTemp = prepare(uniqueList.get(i));
	    result =combine(resultTemp,result);
	    if(result == null) break;
	}
	
	
	if(result == null) return true;
	
	HashSet<String> checkedSet = new HashSet<String> (result);
	
	System.out.println("Unique : "+(checkedSet.size() == result.size()));
	
	return  checkedSet.size() == result.size();
	
    }
    
    /**
     * A null side yields the other. A one-element side joins each entry of the other, so X with
     * [1, 2] gives X:1, X:2. Equal sizes join index by index, with the second argument first.
     * Other size mixes give null.
     */
    protected List<String> combine(List<String> resultTemp, List<String> result){
	if(resultTemp == null) return result;
	else if(result == null) return resultTemp;
	else if(resultTemp.size() == 1) return combineUnequals(resultTemp.get(0), result);
	else if(result.size() == 1) return combineUnequals(result.get(0), resultTemp);
	else if(result.size() == resultTemp.size()) return combineEquals(result, resultTemp);
	else return null;
    }
    
    protected List<String> combineEquals(List<String> resultList, List<String> resultList2){
	List<String> combinedResult = new ArrayList<String>();
	for(int i = 0 ; i < resultList.size() ; i++){
	    String combinedText = resultList.get(i)+":"+resultList2.get(i);
	    combinedResult.add(combinedText);
	}
	return combinedResult;
    }
    protected List<String> combineUnequals(String resultSingle, List<String> resultList){
	List<String> combinedResult = new ArrayList<String>();
	for(int i = 0 ; i < resultList.size() ; i++){
	    String combinedText = resultSingle+":"+resultList.get(i);
	    combinedResult.add(combinedText);
	}
	return combinedResult;
    }
    
    // A key of the form "group{item1,item2}" combines the listed items of every indexed group element
    protected List<String> prepare(String uniqueKey){
	    
	    if(StringUtils.contains(uniqueKey, "{")){
		String group = StringUtils.substringBefore(uniqueKey, "{");
		String subItem = StringUtils.substringBetween(uniqueKey, "{", "}");
		String[] subItems = StringUtils.split(subItem,",");
		// getMaxIndex gives -1 when the group is absent, so an absent group yields an empty list.
		int  maxIndex = config.getMaxIndex(group);
		List<String> resultFull = new ArrayList<String>();
		for(int i = 0 ; i <= maxIndex ; i++){
		    List<String> result = null;
		    for(int j =0 ; j < subItems.length ; j++){
			// For key order{id,qty} and index 0 this builds order(0).id and order(0).qty, each
			// resolved by a recursive call.
			String query = group+"("+i+")."+subItems[j];
			List<String> resultTemp = prepare(query);
			result = combine(result,resultTemp);
			if(result == null) break;
		    }
		    // A group element whose items cannot be paired adds nothing, and later elements still
		    // run.
		    if(result != null) resultFull.addAll(result);
		}
		
		return resultFull;
	    }
	    else{	
	    List<String> result = config.getList(uniqueKey);
	    return result;
	    }
	}
    private List<String> keyDuplicate;
    private List<String> valuesDuplicate;
    
    public List<String> getKeyDuplicate() {
        return keyDuplicate;
    }

    public void setKeyDuplicate(List<String> keyDuplicate) {
        this.keyDuplicate = keyDuplicate;
    }

    public List<String> getValuesDuplicate() {
        return valuesDuplicate;
    }

    public void setValuesDuplicate(List<String> valuesDuplicate) {
        this.valuesDuplicate = valuesDuplicate;
    }

    public static void main(String[] args) throws IOException, SAXException, ParserConfigurationException{
	List<String> a = new ArrayList<String>();
	a.add("DS_IRR_Content.ContentRecordGroup.BankingBookPositionItem990003.BankingBookPositionItemInfo.RepricingTermRange");
	boolean result = new UniqueChecker("C:\\data_entry\\IRR\\IRR_SFI4.0\\XML\\DS_IRR_030_31032015.xml" , a).processEach();
	System.out.println("Each "+result);
    }
}
