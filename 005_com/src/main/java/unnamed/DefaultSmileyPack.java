/*
 * Smiley pack showing the given resources five per row, two rows deep.
 */
package unnamed;

public class DefaultSmileyPack extends SmileyPack {
	public DefaultSmileyPack(int[] smileyRes) {
		setSmileyResArray(smileyRes);
		setHorizontalCount(5);
		setVerticalCount(2);
	}

	public DefaultSmileyPack() {
	}
}
