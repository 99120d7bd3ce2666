/*
 * Click handler that closes the message category screen by finishing the activity that
 * getHostActivity returns for the given category activity.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.home3.message.MessageCategoryActivity;

public class MessageCategoryBackListener implements View.OnClickListener {

    final MessageCategoryActivity activity;

    public MessageCategoryBackListener(MessageCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageCategoryActivity.getHostActivity(activity).finish();
    }
}
