/*
 * Two-sided condition contract: set both sides, then execute returns one boolean per compared
 * element.
 */
package th.go.zalmeno.fvl.condition;

public interface ICommand {

	public void addLeftSide(Object obj);
	public void addRightSide(Object obj);
	public boolean[] execute();
}
