/*
 * Sorts strings in descending lexicographic order by swapping the operands of compareTo, so "b"
 * comes before "a". A null element throws.
 */
package unnamed;

import com.aliyun.alink.page.ipc.album.RemoteAlbumFragment;

import java.util.Comparator;

public class UrlReverseComparator implements Comparator<String> {
    final RemoteAlbumFragment fragment;

    public UrlReverseComparator(RemoteAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(String lhs, String rhs) {
        return rhs.compareTo(lhs);
    }
}
