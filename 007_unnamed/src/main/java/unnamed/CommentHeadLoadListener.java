/*
 * On a failed avatar load for a comment, shows the holder's default head icon; onHappen returns
 * true in this case as well.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.views.detail.CBDetailCommentViewHolder;
import com.taobao.phenix.intf.event.IPhenixListener;

public class CommentHeadLoadListener implements IPhenixListener<ImageFailEvent> {

	final CBDetailCommentViewHolder holder;

	public CommentHeadLoadListener(CBDetailCommentViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean onHappen(ImageFailEvent event) {
		holder.setDefaultHeadIcon();
		return true;
	}
}
