/*
 * Runnable that makes the image detail fragment re-run checkAndUpdate on its imageMsg, read when
 * the task runs rather than when it is built.
 */
package unnamed;

import com.alibaba.mobileim.kit.chat.ImageDetailFragment;

public class ImageCheckTask implements Runnable {

    final ImageDetailFragment fragment;

    public ImageCheckTask(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        fragment.checkAndUpdate(fragment.imageMsg);
    }
}
