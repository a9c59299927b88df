/*
 * Binds the GreaterThanOrEquals rule to AbstractCommand's dispatch; CommandFactory creates it for
 * ">=".
 */
package th.go.zalmeno.fvl.condition;

public class GECommand extends AbstractCommand implements ICommand{
	public GECommand(){
		compareType = Comparator.CompareType.GreaterThanOrEquals;
	}
}
