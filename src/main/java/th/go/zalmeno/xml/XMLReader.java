/*
 * Reads values from one XML document loaded through Apache Commons Configuration and aggregates
 * them: single values and lists by dotted key, typed conversions, and filtered sums or filtered
 * lists over repeated record nodes. The constructor fills the config field, and every other method
 * reads from it. The query methods split a select key and a filter key where the two diverge. They
 * then build indexed keys of the form prefix(i).suffix and pass them to readIntegerList, getString
 * or getProperty. In most filters "*" matches any value and a "!" anywhere in the filter value
 * inverts the match.
 */
package th.go.zalmeno.xml;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.ConfigurationRuntimeException;
import org.apache.commons.configuration.HierarchicalConfiguration;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.ConfigurationNode;
import org.apache.commons.lang.StringUtils;

import th.go.zalmeno.utils.DateUtils;

public class XMLReader {
	/**
	 * Holds the loaded document and is shared by all readers. Keys use the Commons Configuration
	 * dotted syntax, with "(i)" selecting the i-th of a repeated node, which is the form the query
	 * methods build.
	 */
	XMLConfiguration config;
	
	/**
	 * Read only by printLog, and it starts false, so the tracing calls scattered through the query
	 * methods print nothing.
	 */
	private static boolean PRINT_LOG_FLAG = false;
	
	/**
	 * Wraps the checked ConfigurationException in the unchecked ConfigurationRuntimeException, so
	 * a missing or malformed file makes construction itself fail.
	 */
	public XMLReader(String xmlFile) {
		try {
			config = new XMLConfiguration();
			config.load(new File(xmlFile));
		} catch (ConfigurationException e) {
			throw new ConfigurationRuntimeException(e);
		}
	}
	
	public String read(final String key) {
		return config.getString(key);
	}

	/**
	 * Any exception from the conversion is printed and turned into zero, so a non-numeric value
	 * sums as 0 instead of aborting a caller.
	 */
	public BigDecimal readFloat(final String key) {
		try {
		return config.getBigDecimal(key);
		}catch(Exception e) {
			e.printStackTrace();
		}
		return new BigDecimal(0);
	}
	
	/**
	 * A ParseException becomes a null return, so callers must expect null rather than an exception
	 * for a malformed date.
	 */
	public Date readDate(String key) {
		String date = read(key);
		try {
			return DateUtils.parse(date);
		} catch (ParseException e) {
			return null;
		}
	}
	
	public List readList(final String key) {
		return config.getList(key);
	}
	
	/**
	 * Keeps one output slot per source element, putting null for empty or unparseable strings, so
	 * positions still line up with other lists read under the same parent.
	 */
	public List<Date> readDateList(final String key) {
		List list = config.getList(key);
		List resultList = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			// The cast requires every element to be a String.
			if(StringUtils.isEmpty((String) obj)) {
				resultList.add(null);
			} else {
			
				try {
					Date date= DateUtils.parse((String) obj);
					resultList.add(date);
				} catch (ParseException e) {
					resultList.add(null);
				}
			}
		}
		return resultList;
	}
	
	
	/**
	 * Returns one BigDecimal per list element in source order. query and query2 depend on that
	 * order to pair cells with filter values by index.
	 */
	public List<BigDecimal> readIntegerList(final String key) {
		printLog("^^^^^^^ List<BigDecimal> readIntegerList ^^^^^^^^^^^ ");
		printLog("key "+"\t: "+key);
		List list = config.getList(key);
		List resultList = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if(StringUtils.isEmpty((String) obj)) {
				// An empty element becomes zero so the index alignment survives.
				resultList.add(new BigDecimal(0));
			} else {
				// A non-numeric string makes the BigDecimal constructor throw
				// NumberFormatException, which is not caught here.
				resultList.add(new BigDecimal((String) obj));
			}
		}
		return resultList;
	}
	
	/**
	 * Sums the numbers at selectClause, keeping only those whose filterField value passes
	 * filterValue. The way the two keys relate decides which of three strategies below is used.
	 */
	public BigDecimal query(String selectClause, String filterField, String filterValue) {
		printLog("^^^^^^^ query ^^^^^^^^^^^ ");
		printLog("selectClause "+"\t: "+selectClause);	
		printLog("filterField "+"\t: "+filterField);
		printLog("filterValue "+"\t: "+filterValue);
		// "!" anywhere flips the match, and every "!" is stripped before comparing, so "!A" means
		// "not A".
		boolean inverseFilter = StringUtils.contains(filterValue,"!");
		String filterValuePrepare = StringUtils.replace(filterValue, "!", "");
		// Example: select "r.g.info.amt" and filter "r.g.type" first differ at index 4, so firstX
		// becomes "r.g" and lastX becomes "info.amt". indexOfDifference gives -1 when the two keys
		// are equal.
		int diffStart = StringUtils.indexOfDifference(selectClause, filterField);
		int lastDotIndexOfSelect = selectClause.lastIndexOf(".");
		// Clamps the split point to just after the last dot of selectClause, so lastX is never
		// shorter than the final key segment.
		if(diffStart>lastDotIndexOfSelect) diffStart = lastDotIndexOfSelect+1;
		String firstX = StringUtils.substring(selectClause,0, diffStart-1);
		String lastX = StringUtils.substring(selectClause,diffStart,selectClause.length());
		BigDecimal resultValue = new BigDecimal(0);
		List<String> filterFieldValue = config.getList(filterField);
		// Identical keys mean no filter can be applied, so every value at selectClause is summed.
		if(diffStart < 0) {
			List<BigDecimal> cellValues = readIntegerList(selectClause);
			for (BigDecimal cell : cellValues) {
				resultValue = resultValue.add(cell);
			}
		} else if((diffStart-1) == lastDotIndexOfSelect){
			if(
				StringUtils.equals(StringUtils.trim(filterValue), StringUtils.trim(filterValue))
				|| StringUtils.equals("*",filterValuePrepare)
			) {
				List<BigDecimal> cellValues = readIntegerList(selectClause);
				List<String> filterValues = readList(filterField);
				
				// When the list lengths differ the pairing would be ambiguous, so nothing is added
				// and the result stays zero. The values here are compared exactly, without
				// trimming.
				if(cellValues.size()==filterValues.size()) {
					for(int i=0; i<cellValues.size();i++) {
						if(!inverseFilter) {
							if(StringUtils.equals(filterValues.get(i), filterValuePrepare)||StringUtils.equals("*",filterValuePrepare)) {
								resultValue = resultValue.add(cellValues.get(i));			
							}	
						} else {
							if(!StringUtils.equals(filterValues.get(i), filterValuePrepare)) {
								resultValue = resultValue.add(cellValues.get(i));			
							}
						}
					}
				}
				
			}
		}else {  
			// The filter field sits at a different depth from the select field. Each index i of
			// the repeated node at firstX is tested on its trimmed filter value, and on a match
			// every value under firstX(i).lastX is added.
			for(int i=0;i<filterFieldValue.size();i++) {
				String filterCellValue = filterFieldValue.get(i);
				if(!inverseFilter) {
					if(
						StringUtils.equals(StringUtils.trim(filterCellValue), StringUtils.trim(filterValuePrepare))
						|| StringUtils.equals("*",filterValuePrepare)) 
										{
						
							// With firstX "r.g" and lastX "info.amt", index 2 builds
							// "r.g(2).info.amt".
							String toQuery = StringUtils.trim(firstX) +"("+i+")"+"."+StringUtils.trim(lastX);
							List<BigDecimal> cellValues = readIntegerList(toQuery);
							for (BigDecimal cell : cellValues) {
								resultValue = resultValue.add(cell);
							}
						
					}
				} else {
					if(!StringUtils.equals(StringUtils.trim(filterCellValue), StringUtils.trim(filterValuePrepare))
						
										) {
						
						String toQuery = StringUtils.trim(firstX) +"("+i+")"+"."+StringUtils.trim(lastX);
						List<BigDecimal> cellValues = readIntegerList(toQuery);
						
						for (BigDecimal cell : cellValues) {
							resultValue = resultValue.add(cell);
						}
					}
				}
			}
		}
		return resultValue;		
	}
	
	
	/**
	 * Sums the value found at the relative key filterValue inside each node matched by
	 * selectClause. Any exception while reading or adding, including a missing or non-numeric
	 * value, counts as zero for that node.
	 */
	public BigDecimal querySum(String selectClause, String filterValue) {
		printLog("^^^^^^^ querySum ^^^^^^^^^^^ ");
		printLog("selectClause "+"\t: "+selectClause);	
		printLog("filterValue "+"\t: "+filterValue);
		BigDecimal resultValue = new BigDecimal(0);
		List fields = config.configurationsAt(selectClause);
		for (Iterator iterator = fields.iterator(); iterator.hasNext();) {
			HierarchicalConfiguration subConfig = (HierarchicalConfiguration) iterator.next();
			try {
				resultValue = resultValue.add(subConfig.getBigDecimal(filterValue));
			} catch (Exception e) {
				resultValue = resultValue.add(new BigDecimal(0));
			}
		}
		return resultValue;
	}
	
	/**
	 * Works like query but adds a second filter. The first filter uses equality, and the second
	 * uses containment: a record passes when filterValue2, with "!" removed, contains its value.
	 * For example, "01,02" admits records whose value is "01" or "02".
	 */
	public BigDecimal query2(String selectClause, String filterField, String filterValue,String filterField2, String filterValue2) {
	
		printLog("^^^^^^^ query2 ^^^^^^^^^^^ ");
		printLog("selectClause "+"\t: "+selectClause);	
		printLog("filterField "+"\t: "+filterField);
		printLog("filterValue "+"\t: "+filterValue);
		printLog("filterField2 "+"\t: "+filterField2);
		printLog("filterValue2 "+"\t: "+filterValue2);
		boolean inverseFilter = StringUtils.contains(filterValue,"!");
		String filterValuePrepare = StringUtils.replace(filterValue, "!", "");
		boolean inverseFilter2 = StringUtils.contains(filterValue2,"!");
		String filterValuePrepare2 = StringUtils.replace(filterValue2, "!", "");
		int diffStart = StringUtils.indexOfDifference(selectClause, filterField);
		int lastDotIndexOfSelect = selectClause.lastIndexOf(".");
		if(diffStart>lastDotIndexOfSelect) diffStart = lastDotIndexOfSelect+1;
		String firstX = StringUtils.substring(selectClause,0, diffStart-1);
		String lastX = StringUtils.substring(selectClause,diffStart,selectClause.length());
		BigDecimal resultValue = new BigDecimal(0);
		List<String> filterFieldValue = config.getList(filterField);
		if(diffStart < 0) {
			List<BigDecimal> cellValues = readIntegerList(selectClause);
			for (BigDecimal cell : cellValues) {
				resultValue = resultValue.add(cell);
			}
		} else if((diffStart-1) == lastDotIndexOfSelect){
			if(
				StringUtils.equals(StringUtils.trim(filterValue), StringUtils.trim(filterValue))
				|| StringUtils.equals("*",filterValuePrepare)
			) {
				List<BigDecimal> cellValues = readIntegerList(selectClause);
				List<String> filterValues = readList(filterField);
				List<String> filterValues2 = readList(filterField2);
				
				
				// All three lists must have the same length, or the result stays zero.
				if(cellValues.size()==filterValues.size() && cellValues.size()==filterValues2.size()) {
					for(int i=0; i<cellValues.size();i++) {
						if(!inverseFilter) {
							if(StringUtils.equals(filterValues.get(i), filterValuePrepare)||StringUtils.equals("*",filterValuePrepare)) {
								if(!inverseFilter2) {
	
									// StringUtils.contains is false when either argument is null,
									// so a record without a second value fails here and passes the
									// inverted form below.
									if(StringUtils.contains(filterValuePrepare2, filterValues2.get(i))||StringUtils.equals("*",filterValuePrepare2)) {
										resultValue = resultValue.add(cellValues.get(i));			
									}
								} else {
									if(!StringUtils.contains(filterValuePrepare2, filterValues2.get(i))) {
										resultValue = resultValue.add(cellValues.get(i));			
									}
								}					
							}	
						} else {
							if(!StringUtils.equals(filterValues.get(i), filterValuePrepare)) {					
								
									if(!inverseFilter2) {
										if(StringUtils.contains(filterValuePrepare2, filterValues2.get(i))||StringUtils.equals("*",filterValuePrepare2)) {
											resultValue = resultValue.add(cellValues.get(i));			
										}
									} else {
										if(!StringUtils.contains(filterValuePrepare2, filterValues2.get(i))) {
											resultValue = resultValue.add(cellValues.get(i));			
										}
									}
							}
						}
					}
				}
				
			}
		}else {  
			// Cuts filterField2 at the same offset as filterField, which works only when both
			// filter keys share the prefix up to diffStart.
			String lastX2 = StringUtils.substring(filterField2,diffStart,filterField2.length());
			for(int i=0;i<filterFieldValue.size();i++) {
				String filterCellValue = filterFieldValue.get(i);
				String filterCellValue2 = config.getString(StringUtils.trim(firstX) +"("+i+")"+"."+StringUtils.trim(lastX2));
				// Records failing the second filter are skipped before the first filter is looked
				// at. matchesFilter2 applies the "!" and "*" rules itself.
				if(!matchesFilter2(filterCellValue2, filterValue2)) continue;
				if(!inverseFilter) {
					if(
						StringUtils.equals(StringUtils.trim(filterCellValue), StringUtils.trim(filterValuePrepare))
						|| StringUtils.equals("*",filterValuePrepare)) 
										{
						
							String toQuery = StringUtils.trim(firstX) +"("+i+")"+"."+StringUtils.trim(lastX);
							List<BigDecimal> cellValues = readIntegerList(toQuery);
							for (BigDecimal cell : cellValues) {
								resultValue = resultValue.add(cell);
							}
						
					}
				} else {
					if(!StringUtils.equals(StringUtils.trim(filterCellValue), StringUtils.trim(filterValuePrepare))
						
										) {
						
						String toQuery = StringUtils.trim(firstX) +"("+i+")"+"."+StringUtils.trim(lastX);
						List<BigDecimal> cellValues = readIntegerList(toQuery);
						
						for (BigDecimal cell : cellValues) {
							resultValue = resultValue.add(cell);
						}
					}
				}
			}
		}
		
		printLog("query2 : "+ resultValue);
		return resultValue;
	}
	
	/**
	 * Returns the values of selectClause whose records pass the filter. A filterValue of "@"
	 * switches to a node walk that keeps records by whether the filter path exists.
	 */
	public List queryList(String selectClause, String filterField, String filterValue) {
		printLog("^^^^^^^ queryList ^^^^^^^^^^^ ");
		printLog("selectClause "+"\t: "+selectClause);	
		printLog("filterField "+"\t: "+filterField);
		printLog("filterValue "+"\t: "+filterValue);
		if(StringUtils.equals("@", filterValue)) {
			List completedNode = new ArrayList();
			int diffStart = diffNodeAt(selectClause,filterField);
		
			String trimedSelectedClause = StringUtils.replace(selectClause, "@", "");
			
			// Splitting the text before the "@" gives the path to the repeated node. Its last
			// token names the repeated node, and the earlier tokens are followed by first child.
			String[] firstX = StringUtils.split(StringUtils.substring(trimedSelectedClause,0, diffStart),".");
			
			ConfigurationNode rootNode = config.getRootNode();
			for(int i=0;i<firstX.length-1;i++) {
				String nodeName = firstX[i];		
				// If a path level is missing, getChildren returns an empty list and get(0) throws
				// IndexOutOfBoundsException.
				rootNode = (ConfigurationNode) rootNode.getChildren(nodeName).get(0);
			}
			List listNode = rootNode.getChildren(firstX[firstX.length-1]);
			
			//filter ค่าโดยอ้างอิงเป็นระดับโหนด ใน node ย่อยทั้งหมดของ selectClause อีกที
			String[] nodeNameToken = StringUtils.split(StringUtils.substring(trimedSelectedClause,diffStart,trimedSelectedClause.length()),".");
			// The filter path is cut from filterField at the same character offset as the "@" in
			// selectClause, so filterField is written without the "@".
			String[] filterNodeNameToken = StringUtils.split(StringUtils.substring(filterField,diffStart,filterField.length()),".");
			for(int i=0; i<listNode.size();i++) {
				ConfigurationNode thisNode = (ConfigurationNode) listNode.get(i);
				// The filter only checks that the path leads to a non-null value, and the value
				// returned for the select path may itself be null.
				if(getNodeValue(thisNode,filterNodeNameToken)!=null) {
					
					//ทำแล้วจะเข้า  element 0 
					String value = getNodeValue(thisNode,nodeNameToken);
					completedNode.add(value);
				}				
			}
			return completedNode;
		}else {
			List allNode = config.getList(selectClause); 
			List completedNode = new ArrayList();
			// Example: "R.G.amt" and "R.G.type" differ at segment "amt", offset 4, giving firstX
			// "R.G" and lastX "type". Each kept value comes from allNode at the same index as the
			// record "R.G(i).type" it was tested against.
			int diffStart = diffNode(selectClause,filterField);
			String firstX = StringUtils.substring(selectClause,0, diffStart-1);
			String lastX = StringUtils.substring(filterField,diffStart,filterField.length());
			for(int i=0; i<allNode.size();i++) {
				String toQuery = StringUtils.trim(firstX) +"("+i+")"+"."+StringUtils.trim(lastX);
				// Expects a single value at the key, since the result is cast to String.
				String subNode = (String) config.getProperty(toQuery);
				if(StringUtils.isNotEmpty(subNode) && matchesFilter(subNode, filterValue)) {
					completedNode.add(allNode.get(i));		
				}
			}
			return completedNode;
		}
	}
	
	/**
	 * Works like queryList with a second filter checked first through matchesFilter2. The second
	 * filter path is cut from filterField2 at the same offset as the first.
	 */
	public List queryList2(String selectClause, String filterField, String filterValue,String filterField2, String filterValue2) {
		printLog("^^^^^^^ queryList2 ^^^^^^^^^^^ ");
		printLog("selectClause "+"\t: "+selectClause);	
		printLog("filterField "+"\t: "+filterField);
		printLog("filterValue "+"\t: "+filterValue);
		printLog("filterField2 "+"\t: "+filterField2);
		printLog("filterValue2 "+"\t: "+filterValue2);
		
		if(StringUtils.equals("@", filterValue)) {
			List completedNode = new ArrayList();
			int diffStart = diffNodeAt(selectClause,filterField);
		
			String trimedSelectedClause = StringUtils.replace(selectClause, "@", "");
			
			String[] firstX = StringUtils.split(StringUtils.substring(trimedSelectedClause,0, diffStart),".");
			
			ConfigurationNode rootNode = config.getRootNode();
			for(int i=0;i<firstX.length-1;i++) {
				String nodeName = firstX[i];		
				rootNode = (ConfigurationNode) rootNode.getChildren(nodeName).get(0);
			}
			List listNode = rootNode.getChildren(firstX[firstX.length-1]);
			
			//filter ค่าโดยอ้างอิงเป็นระดับโหนด ใน node ย่อยทั้งหมดของ selectClause อีกที
			String[] nodeNameToken = StringUtils.split(StringUtils.substring(trimedSelectedClause,diffStart,trimedSelectedClause.length()),".");
			String[] filterNodeNameToken = StringUtils.split(StringUtils.substring(filterField,diffStart,filterField.length()),".");
			String[] filterNodeNameToken2 = StringUtils.split(StringUtils.substring(filterField2,diffStart,filterField2.length()),".");
			for(int i=0; i<listNode.size();i++) {
				ConfigurationNode thisNode = (ConfigurationNode) listNode.get(i);
				String value2 = getNodeValue(thisNode,filterNodeNameToken2);
				// In "@" mode the second filter is tested on the node's own value, so a missing
				// path gives null and passes only when inverted.
				if(!matchesFilter2(value2, filterValue2)) continue;
				if(getNodeValue(thisNode,filterNodeNameToken)!=null) {
					
					//ทำแล้วจะเข้า  element 0 
					String value = getNodeValue(thisNode,nodeNameToken);
					completedNode.add(value);
				}				
			}
			return completedNode;
		}else {
			List allNode = config.getList(selectClause); 
			List completedNode = new ArrayList();
			int diffStart = diffNode(selectClause,filterField);
			String firstX = StringUtils.substring(selectClause,0, diffStart-1);
			String lastX = StringUtils.substring(filterField,diffStart,filterField.length());
			String lastX2 = StringUtils.substring(filterField2,diffStart,filterField2.length());
			for(int i=0; i<allNode.size();i++) {
				String toQuery = StringUtils.trim(firstX) +"("+i+")"+"."+StringUtils.trim(lastX);
				String subNode = (String) config.getProperty(toQuery);
				String subNode2 = config.getString(StringUtils.trim(firstX) +"("+i+")"+"."+StringUtils.trim(lastX2));
				// A record that fails the second filter is dropped even when it passes the first.
				if(!matchesFilter2(subNode2, filterValue2)) continue;
				if(StringUtils.isNotEmpty(subNode) && matchesFilter(subNode, filterValue)) {
					completedNode.add(allNode.get(i));		
				}
			}
			return completedNode;
		}
	}
	
	// query's rule for a filter: the value equals filterValue, "*" takes any value, "!" inverts
	protected boolean matchesFilter(String value, String filterValue) {
		String filterValuePrepare = StringUtils.replace(filterValue, "!", "");
		// Example: value "A" with filter "!A" gives equals true and inverted true, and true !=
		// true yields false, so the record is excluded. Filter "*" accepts any value, "!" or not.
		return StringUtils.equals(value, filterValuePrepare) != StringUtils.contains(filterValue,"!") || StringUtils.equals("*",filterValuePrepare);
	}
	
	// query2's rule for the second filter: the value lies within filterValue2, "*" takes any value, "!" inverts
	protected boolean matchesFilter2(String value, String filterValue2) {
		String filterValuePrepare2 = StringUtils.replace(filterValue2, "!", "");
		// Example: value "02" with filter "01,02" is contained, so it matches. With "!01,02" it is
		// excluded.
		return StringUtils.contains(filterValuePrepare2, value) != StringUtils.contains(filterValue2,"!") || StringUtils.equals("*",filterValuePrepare2);
	}
	
	/**
	 * Follows the first child named by each token in turn. It returns null as soon as a level has
	 * no such child, and otherwise returns the last node's value cast to String.
	 */
	protected String getNodeValue(ConfigurationNode node, String[] nodeLevel) {
		ConfigurationNode tempNode = node;
		for(int i=0;i<nodeLevel.length;i++) {
			if(tempNode.getChildren(nodeLevel[i]).size()==0) return null;
			tempNode = (ConfigurationNode) tempNode.getChildren(nodeLevel[i]).get(0);
		}
		
		return (String) tempNode.getValue();
		
	}
	
	/**
	 * The second argument is not consulted. The split point is just the offset of "@" in the first
	 * key, or -1 without one.
	 */
	protected int diffNodeAt(String first, String last) {
		return first.indexOf("@");
	}
	
	/**
	 * Compares dot-separated segments pairwise and returns the character offset of the first
	 * differing segment in the first key. If the shorter key is a prefix of the longer, it returns
	 * the full length of the first key.
	 */
	protected int diffNode(String first,String last) {
		String[] firstNodes = StringUtils.split(first,".");
		String[] lastNodes = StringUtils.split(last,".");
		for(int i=0 ; i<firstNodes.length && i<lastNodes.length ; i++ ) {
			if(!StringUtils.equals(firstNodes[i],lastNodes[i])) {
				return first.indexOf(firstNodes[i]);
			} 
		}
		return first.length();
	}
	
	/**
	 * Converts the value at key according to a type tag, and an unknown tag falls back to the
	 * plain string. "YY", "MM" and "DD" take characters 0–3, 5–6 and 8–9, so "1234-56-78" yields
	 * 1234, 56 and 78. A shorter value throws StringIndexOutOfBoundsException.
	 */
	public Object readWithType(String key, String type) {
		
		printLog("^^^^^^^ readWithType (Object) ^^^^^^^^^^^ ");
		printLog("key "+"\t: "+key);
		printLog("type "+"\t: "+type);
	
		if("Integer".equals(type)) return readFloat(key);
		if("Date".equals(type)) return readDate(key);
		if("String".equals(type)) return read(key);
		
		if("YY".equals(type)) {
			String value = read(key);
			return new BigDecimal(value.substring(0,4));
		}
		if("MM".equals(type)) {
			String value = read(key);
			return new BigDecimal(value.substring(5,7));
		}
		if("DD".equals(type)) {
			String value = read(key);
			printLog(value);
			return new BigDecimal(value.substring(8,10));
		}
		return read(key);
	}
	
	/**
	 * Applies the same type tags element by element. Unlike readWithType, an unknown tag returns a
	 * new empty list rather than the raw strings.
	 */
	public List readListWithType(String key, String type) {
		printLog("^^^^^^^ readWithType (List)^^^^^^^^^^^ ");
		printLog("key "+"\t: "+key);
		printLog("type "+"\t: "+type);
		
		if("Integer".equals(type)) return readIntegerList(key);
		if("Date".equals(type)) return readDateList(key);
		if("String".equals(type)) return readList(key);		
		if("YY".equals(type)) {
			List<String> queryResult = readList(key);
			List<BigDecimal> matchResult = new ArrayList();
			for (Iterator iterator = queryResult.iterator(); iterator.hasNext();) {
				String obj = (String) iterator.next();
				matchResult.add(new BigDecimal(obj.substring(0,4)));
			
			}
			return matchResult;
		}
		if("MM".equals(type)) {
			List<String> queryResult = readList(key);
			List<BigDecimal> matchResult = new ArrayList();
			for (Iterator iterator = queryResult.iterator(); iterator.hasNext();) {
				String obj = (String) iterator.next();
				matchResult.add(new BigDecimal(obj.substring(5,7)));
			
			}
			return matchResult;
		}
		if("DD".equals(type)) { 
			List<String> queryResult = readList(key);
			List<BigDecimal> matchResult = new ArrayList();
			for (Iterator iterator = queryResult.iterator(); iterator.hasNext();) {
				String obj = (String) iterator.next();
				matchResult.add(new BigDecimal(obj.substring(8,10)));
			
			}
			return matchResult;
		}
		return new ArrayList();
	}
	
	/**
	 * getMaxIndex is -1 when nothing matches the key, so the count is then 0.
	 */
	public int count(String key) {
		return config.getMaxIndex(key) + 1; 
	}
	
	
	
	/**
	 * Does nothing while PRINT_LOG_FLAG is false.
	 */
	public void printLog(Object o) {
		/* Turn Log Switch on for development mode */
		if(PRINT_LOG_FLAG) {
			printLog(o);
		}
		
	}
	
	//test
	public static void main(String[] args) {
		// Manual check: loads a fixed local file and prints the size and each element of one list
		// key.
		XMLReader y = new XMLReader("C:\\Users\\user\\Desktop\\DS_TDR_033_31032011.xml");
		List list = null;

		list = y.readList(
					"DS_TDR_Content.ContentRecordGroup.LendingBusinessType");
		System.out.println("Size : "+list.size());
		for(int i=0; i<list.size();i++) {
			System.out.println(list.get(i));	
		}
	}
}
