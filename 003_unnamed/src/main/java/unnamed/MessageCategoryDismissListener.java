/*
 * Click handler that dismisses the message category screen by finishing the host activity that
 * MessageCategoryActivity.getHostActivity returns for it.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.home3.message.MessageCategoryActivity;

public class MessageCategoryDismissListener implements View.OnClickListener {

    final MessageCategoryActivity activity;

    public MessageCategoryDismissListener(MessageCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageCategoryActivity.getHostActivity(activity).finish();
    }
}
