/*
 * Holds a button's label and its action strings, as filled by NotifyUtil.unpackButton; both start
 * empty rather than null.
 */
package unnamed;

public class ButtonInfo {
	public String text = "";
	public ActionList actions = new ActionList();
}
