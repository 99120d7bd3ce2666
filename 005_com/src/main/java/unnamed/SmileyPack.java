/*
 * Describes one smiley set: parallel arrays of image resources, shortcut strings and meanings, a
 * grid of horizontalCount per row by verticalCount rows, and a type of CUSTOM or DEFAULT.
 * Constructors fix the type, which has no setter, while the arrays and grid counts stay mutable.
 */
package unnamed;

public class SmileyPack {

	/**
	 * 自定义表情
	 */
	public static final int CUSTOM = 1;

	/**
	 * 默认表情
	 */
	public static final int DEFAULT = 2;
	/**
	 * 表情的Res图片
	 */
	private int[] smileyResArray;
	/**
	 * 表情相对应的字符串(例如：some dog crazy[疯狗] 【疯狗】作为SMILEY_SHORTCUTS)
	 */
	private String[] shortCuts;
	/**
	 * 表情的描述
	 */
	private String[] meanings;

	/**
	 * 每行放置表情数量
	 */
	private int horizontalCount;
	/**
	 * 每列放置表情数量
	 */
	private int verticalCount;

	/** 表情包类型 （自定义，默认) */
	private int type;

	/**
	 * Custom packs default to a grid of 7 per row and 3 rows.
	 */
	public SmileyPack(int[] smileyRes, String[] shortCuts,String[] meanings) {
		this.smileyResArray = smileyRes;
		this.shortCuts = shortCuts;
		this.meanings = meanings;
		horizontalCount = 7;
		verticalCount = 3;
		type = CUSTOM;
	}

	public SmileyPack(int[] smileyRes, String[] shortCuts, String[] meanings,
                      int horizontalCount, int verticalCount) {
		this.smileyResArray = smileyRes;
		this.shortCuts = shortCuts;
		this.meanings = meanings;
		this.horizontalCount = horizontalCount;
		this.verticalCount = verticalCount;
		type = CUSTOM;
	}

	/**
	 * Leaves every field at its Java default, including type 0 and both grid counts 0.
	 */
	public SmileyPack() {

	}

	/**
	 * Sets type to DEFAULT but leaves the grid counts at 0 until they are set.
	 */
	public SmileyPack(int[] smileyRes) {
		this.smileyResArray = smileyRes;
		type = DEFAULT;
	}

	/**
	 * The getters return the stored arrays directly, so callers share them with the pack.
	 */
	public int[] getSmileyResArray() {
		return smileyResArray;
	}

	public void setSmileyResArray(int[] smileyResArray) {
		this.smileyResArray = smileyResArray;
	}

	public String[] getShortCuts() {
		return shortCuts;
	}

	public void setShortCuts(String[] shortCuts) {
		this.shortCuts = shortCuts;
	}

	public String[] getMeanings() {
		return meanings;
	}

	public void setMeanings(String[] meanings) {
		this.meanings = meanings;
	}

	public int getHorizontalCount() {
		return horizontalCount;
	}

	public void setHorizontalCount(int horizontalCount) {
		this.horizontalCount = horizontalCount;
	}

	public int getVerticalCount() {
		return verticalCount;
	}

	public void setVerticalCount(int verticalCount) {
		this.verticalCount = verticalCount;
	}

	public int getType() {
		return type;
	}

}
