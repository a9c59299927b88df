/*
 * Runs one FVL script against two datasets at once: the constructor lexes the script and builds an
 * FVLParser over its tokens, and process() passes the working path and both dataset names to the
 * parser's three-argument script method, keeping and returning its Hashtable.
 */
package th.go.zalmeno.fvl;

import java.util.Hashtable;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.apache.log4j.Logger;

public class CrossScript {
	private Hashtable result=null;
	private String workingPath  = null;
	private String dataset = null;
	private String dataset2 = null;
	
	FVLParser grammar = null;
	private static Logger log = Logger.getLogger(CrossScript.class);
	
	public CrossScript(String script, String workingPath,String dataset,String dataset2){
		this.workingPath = workingPath;
		this.dataset2  = dataset2;
		this.dataset = dataset;
		 FVLLexer lex = new FVLLexer(new ANTLRStringStream(script));
         CommonTokenStream tokens = new CommonTokenStream(lex);
         grammar = new FVLParser(tokens);
	}
	
	/**
	 * Both dataset names are logged before parsing starts, so a run that throws
	 * RecognitionException still shows which pair it was given.
	 */
	public  Hashtable process() throws RecognitionException {
		 log.info("\n**************** Process DataSet ***************");
		 log.info("DataSet 1 : "+dataset);
		 log.info("DataSet 2 : "+dataset2);
         result = grammar.script(workingPath, dataset,dataset2);
         return result;
	}
	
}
