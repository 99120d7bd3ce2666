/*
 * Click handler for the main picture's video button: it passes the video_url of the model captured
 * at construction to the holder's listner, and does nothing while no listner is set.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.cookbook.models.CookbookDetailModel;
import com.aliyun.alink.page.cookbook.views.detail.CBDetailMainPicViewHolder;

public class MainPicVideoClickListener implements View.OnClickListener {

	final CBDetailMainPicViewHolder holder;
	final CookbookDetailModel model;

	public MainPicVideoClickListener(CBDetailMainPicViewHolder holder, CookbookDetailModel model) {
		this.holder = holder;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		if (holder.listner != null) {
			holder.listner.onVideoBtnClick(model.video_url);
		}
	}
}
