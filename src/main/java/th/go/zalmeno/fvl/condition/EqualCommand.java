/*
 * Binds the Equals rule to AbstractCommand's list-aware dispatch; CommandFactory creates it for
 * "=".
 */
package th.go.zalmeno.fvl.condition;

public class EqualCommand extends AbstractCommand implements ICommand {
	public EqualCommand() {
		compareType = Comparator.CompareType.Equals;
	}
}
