/*
 * Binds the NotEquals rule to AbstractCommand's dispatch; CommandFactory creates it for "!=".
 */
package th.go.zalmeno.fvl.condition;

public class NotEqualCommand extends AbstractCommand implements ICommand{

	public NotEqualCommand(){
		compareType = Comparator.CompareType.NotEquals;
	}
}
