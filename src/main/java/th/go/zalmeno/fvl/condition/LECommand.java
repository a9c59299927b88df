/*
 * Binds the LessThanOrEquals rule to AbstractCommand's dispatch; CommandFactory creates it for
 * "<=".
 */
package th.go.zalmeno.fvl.condition;

public class LECommand extends AbstractCommand implements ICommand{
	public LECommand(){
		compareType = Comparator.CompareType.LessThanOrEquals;
	}
}
