import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;

import th.go.zalmeno.fvl.ComplexScript;
import th.go.zalmeno.fvl.CrossScript;

// Runs an FVL script on one data set (ComplexScript) or on two (CrossScript) and prints each rule's result:
// java -cp "target/classes:target/lib/*" example/RunScript.java SCRIPT FOLDER DATASET [DATASET2]
public class RunScript {
	public static void main(String[] args) throws Exception {
		String script = new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8");
		Hashtable result = args.length > 3
				? new CrossScript(script, args[1], args[2], args[3]).process()
				: new ComplexScript(script, args[1], args[2]).process();
		System.out.println(result);
	}
}
