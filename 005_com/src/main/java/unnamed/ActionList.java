/*
 * Holds an ordered list of action strings, filled by NotifyUtil.unpackAction and unpackButton.
 */
package unnamed;

import java.util.ArrayList;

public class ActionList {
	public ArrayList<String> items = new ArrayList<String>();
}
