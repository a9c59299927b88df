/*
 * Binds the GreaterThan rule to AbstractCommand's dispatch; CommandFactory creates it for ">".
 */
package th.go.zalmeno.fvl.condition;

public class GreaterThanCommand extends AbstractCommand implements ICommand{
	public GreaterThanCommand(){
		compareType = Comparator.CompareType.GreaterThan;
	}
}
