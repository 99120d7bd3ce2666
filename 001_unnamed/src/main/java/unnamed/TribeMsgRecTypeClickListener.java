/*
 * Opens the message receive type screen with the current type under "KEY_FLAG" and request code
 * 10000, so the chosen type comes back to the activity's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;
import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeMsgRecTypeSetActivity;

public class TribeMsgRecTypeClickListener implements View.OnClickListener {

    final TribeInfoActivity activity;

    public TribeMsgRecTypeClickListener(TribeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent selectIntent = new Intent(activity, TribeMsgRecTypeSetActivity.class);
        selectIntent.putExtra("KEY_FLAG", TribeInfoActivity.getMsgRecType(activity));
        activity.startActivityForResult(selectIntent, 10000);
    }
}
