/*
 * Runs one FVL script against a single dataset: the constructor lexes the script text and builds
 * an FVLParser over the resulting token stream, and process() calls the parser's script method
 * with the stored working path and dataset, keeping and returning its Hashtable.
 */
package th.go.zalmeno.fvl;

import java.util.Hashtable;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;

public class ComplexScript {
	private Hashtable result=null;
	private String workingPath  = null;
	private String dataset = null;
	FVLParser grammar = null;
	
	public ComplexScript(String script, String workingPath, String dataset){
		this.workingPath = workingPath;
		this.dataset  = dataset;
		 FVLLexer lex = new FVLLexer(new ANTLRStringStream(script));
         CommonTokenStream tokens = new CommonTokenStream(lex);
         grammar = new FVLParser(tokens);
	}
	
	public  Hashtable process() throws RecognitionException {
         result = grammar.script(workingPath, dataset);
         return result;
	}
	
}
