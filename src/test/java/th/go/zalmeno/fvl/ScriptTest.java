/*
 * Runs FVL scripts through ComplexScript and CrossScript against the sample data sets in the
 * example folder. Each test checks the Hashtable that process returns, which maps each rule name
 * to a Boolean.
 */
package th.go.zalmeno.fvl;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;

import org.antlr.runtime.RecognitionException;
import org.junit.Test;

public class ScriptTest {

	/**
	 * Scripts are read as UTF-8 from the example folder relative to the working directory, so the
	 * tests must run from the project root.
	 */
	private static String script(String name) throws Exception {
		return new String(Files.readAllBytes(Paths.get("example", name)), "UTF-8");
	}

	@Test
	public void complexScriptGivesEachRulesResult() throws Exception {
		Hashtable result = new ComplexScript(script("balance.fvl"), "example", "DS_BLS.xml").process();
		assertEquals(3, result.size());
		assertEquals(Boolean.TRUE, result.get("NEGATIVE"));
		assertEquals(Boolean.TRUE, result.get("PERIOD"));
		assertEquals(Boolean.FALSE, result.get("BADDATE"));
	}

	@Test
	public void crossScriptReadsTheSecondDataSetAfterDataset2() throws Exception {
		Hashtable result = new CrossScript(script("cross.fvl"), "example", "DS_BLS.xml", "DS_TDR.xml").process();
		assertEquals(2, result.size());
		assertEquals(Boolean.FALSE, result.get("MISMATCH"));
		assertEquals(Boolean.TRUE, result.get("LOANSMATCH"));
	}

	@Test
	public void aRuleOnAMissingValueIsFalse() throws Exception {
		// COUNT finds the three amounts, so N < 3 is false, and the READ of an absent element must
		// also make A = "x" false, so the rule is false.
		Hashtable result = new ComplexScript("A = READ(\"DS_BLS_Content.Missing\", String);\n"
				+ "N = COUNT(\"DS_BLS_Content.ContentRecordGroup.BalanceSheetItem.Amount\");\n"
				+ "RULE MISSING : (A = \"x\") OR (N < 3);", "example", "DS_BLS.xml").process();
		assertEquals(Boolean.FALSE, result.get("MISSING"));
	}

	/**
	 * Without the semicolon after the first statement, the ANTLR parser rejects the script with
	 * RecognitionException.
	 */
	@Test(expected = RecognitionException.class)
	public void aMissingSemicolonThrows() throws Exception {
		new ComplexScript("A = READ(\"DS_BLS_Content.FiReportingGroup.DataSetDate\", Date)\nRULE X : (A = A);",
				"example", "DS_BLS.xml").process();
	}
}
