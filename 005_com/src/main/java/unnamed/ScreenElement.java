/*
 * Pairs a view node with its text and its rectangle in the layout.
 */
package unnamed;

import android.graphics.Rect;

public class ScreenElement {
    /**
     * View节点
     */
    public PreviewFrame node;
    /**
     * 内容/ 标签/标题
     */
    public String text;
    /**
     * 节点在布局中的范围
     */
    public Rect bounds;
}
