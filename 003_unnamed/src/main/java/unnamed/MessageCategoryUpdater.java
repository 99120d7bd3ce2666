/*
 * Runnable that asks MessageCategoryActivity to refresh the given activity through its static
 * refreshOnUiThreadOn helper.
 */
package unnamed;

import com.aliyun.alink.page.home3.message.MessageCategoryActivity;

public class MessageCategoryUpdater implements Runnable {
    final MessageCategoryActivity activity;

    public MessageCategoryUpdater(MessageCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageCategoryActivity.refreshOnUiThreadOn(activity);
    }
}
