/*
 * Click listener that closes the screen by finishing the activity held in the fragment's context
 * field.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileimexternal.ui.FriendsFragment;

public class BackClickListener implements View.OnClickListener {
    final FriendsFragment fragment;

    public BackClickListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.context.finish();
    }
}
