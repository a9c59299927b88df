package th.go.zalmeno.fvl.condition;

/**
 * Binds the LessThan rule to AbstractCommand's dispatch; CommandFactory creates it for "<".
 */
public class LessThanCommand extends AbstractCommand implements ICommand{
	public LessThanCommand(){
		compareType = Comparator.CompareType.LessThan;
	}
}
