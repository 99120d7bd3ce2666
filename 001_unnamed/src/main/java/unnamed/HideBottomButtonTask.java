/*
 * Runnable that hides the image detail fragment's bottom button, using GONE so it also gives up
 * its layout space.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.chat.ImageDetailFragment;

public class HideBottomButtonTask implements Runnable {

    final ImageDetailFragment fragment;

    public HideBottomButtonTask(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mBottomButton.setVisibility(View.GONE);
    }
}
