package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.home.message.MessageCategoryActivity;
import com.aliyun.alink.page.home.message.MessageFragment;

/**
 * The older home's message tab, left of its title: opens the categories; the tab reloads on its
 * return when another category was picked.
 */
public class LeftTitleClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    public LeftTitleClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MessageFragment.setNeedRefresh(fragment, true);
        MessageFragment.getHostActivity(fragment).startActivity(
                new Intent(MessageFragment.getHostActivity(fragment), MessageCategoryActivity.class));
    }
}
