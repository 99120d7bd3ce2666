/*
 * Starts RecordActivity from the channel detail fragment with request code 4096, so the result
 * comes back to that fragment's onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.channels.fragments.ChannelDetailFragment;
import com.aliyun.alink.page.soundbox.thomas.record.RecordActivity;

public class ChannelDetailRecordClickListener implements View.OnClickListener {
    final ChannelDetailFragment fragment;

    public ChannelDetailRecordClickListener(ChannelDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skips the click while the fragment is not attached, because getActivity would then give
        // no activity to build the intent from.
        if (fragment.isAdded()) {
            Activity activity = fragment.getActivity();
            Intent intent = new Intent(activity, RecordActivity.class);
            fragment.startActivityForResult(intent, 4096);
        }
    }
}
