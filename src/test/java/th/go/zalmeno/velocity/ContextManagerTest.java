/*
 * Renders a Velocity template from a ContextManager that holds a plain value and a TableManager
 * table, and checks the rendered text.
 */
package th.go.zalmeno.velocity;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.apache.velocity.app.Velocity;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.log.NullLogChute;
import org.junit.Test;

public class ContextManagerTest {

	@Test
	public void aTemplateReadsTheValuesAndTheTablesRecords() throws Exception {
		// no velocity.log in the working folder
		Velocity.setProperty(RuntimeConstants.RUNTIME_LOG_LOGSYSTEM_CLASS, NullLogChute.class.getName());
		// The template reaches both entries under $data, and each table row exposes its cells by
		// column name.
		ContextManager manager = new ContextManager("report");
		manager.addConext("dataset", "DS_BLS.xml");
		manager.addConext("rules", new TableManager(new String[] { "name", "result" },
				new String[][] { { "NEGATIVE", "true" }, { "PERIOD", "false" } }).toTable());

		StringWriter out = new StringWriter();
		Velocity.evaluate(manager.toContext(), out, "report",
				"$data.dataset:#foreach($rule in $data.rules) $rule.name=$rule.result#end");
		assertEquals("DS_BLS.xml: NEGATIVE=true PERIOD=false", out.toString());
	}
}
