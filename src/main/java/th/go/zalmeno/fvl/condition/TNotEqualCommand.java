/*
 * Sets the shared command logic to compare using TNotEquals.
 */
package th.go.zalmeno.fvl.condition;

public class TNotEqualCommand extends AbstractCommand implements ICommand {
	
	public TNotEqualCommand() {
		compareType = Comparator.CompareType.TNotEquals;
	}
}
