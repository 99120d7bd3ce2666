/*
 * On a failed avatar load for the summary, shows the holder's default head icon; onHappen returns
 * true in this case as well.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.views.detail.CBDetailSummaryViewHolder;
import com.taobao.phenix.intf.event.IPhenixListener;

public class SummaryHeadLoadListener implements IPhenixListener<ImageFailEvent> {

	final CBDetailSummaryViewHolder holder;

	public SummaryHeadLoadListener(CBDetailSummaryViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean onHappen(ImageFailEvent event) {
		holder.setDefaultHeadIcon();
		return true;
	}
}
