/*
 * Tree node holding a type byte, a depth and a child list that starts null.
 */
package unnamed;

import java.util.ArrayList;

public class TreeNode {
	public byte type;
	int depth;
	ArrayList<TreeNode> children = null;
}
