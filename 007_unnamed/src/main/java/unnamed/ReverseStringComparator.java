/*
 * Orders strings in descending natural order by swapping the operands. For example, compare("a",
 * "b") returns "b".compareTo("a"), which is positive, so "b" sorts first.
 */
package unnamed;

import com.aliyun.alink.page.ipc.video.BaseVideoListFragment;

import java.util.Comparator;

/**
 * 倒序
 */
public class ReverseStringComparator implements Comparator<String> {
    final BaseVideoListFragment fragment;

    public ReverseStringComparator(BaseVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(String s, String t1) {
        return t1.compareTo(s);
    }
}
