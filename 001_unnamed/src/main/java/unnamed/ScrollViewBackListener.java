/*
 * Bounce scroll view listener that treats any short or long click on the enlarged text as a back
 * press on its fragment.
 */
package unnamed;

import com.alibaba.mobileim.kit.chat.EnlargeChattingTextFragment;
import com.alibaba.mobileim.kit.chat.widget.BounceScrollView;

public class ScrollViewBackListener implements BounceScrollView.ScrollViewListener {

    final EnlargeChattingTextFragment fragment;

    public ScrollViewBackListener(EnlargeChattingTextFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onShortOrLongClick() {
        fragment.onBackPressed();
    }
}
