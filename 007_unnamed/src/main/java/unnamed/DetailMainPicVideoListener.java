/*
 * Passes a video button click from the main picture row, with its video URL unchanged, to the
 * detail adapter's listener for playback; nothing happens while that listener is null.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.views.detail.CBDetailMainPicViewHolder;
import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailAdapter;

public class DetailMainPicVideoListener implements CBDetailMainPicViewHolder.CBDetailMainPicHolderListner {
    final CookbookDetailAdapter adapter;
    public DetailMainPicVideoListener(CookbookDetailAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onVideoBtnClick(String videoUrl) {
        if (adapter.listner != null) {
            adapter.listner.videoPlay(videoUrl);
        }
    }
}
