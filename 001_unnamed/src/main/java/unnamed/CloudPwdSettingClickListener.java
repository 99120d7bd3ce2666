/*
 * Click handler that opens the cloud password setting hint screen from the fragment's activity,
 * with no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alibaba.mobileim.kit.CloudPwdSettingHintActivity;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class CloudPwdSettingClickListener implements View.OnClickListener {

    final ChattingFragment fragment;

    public CloudPwdSettingClickListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), CloudPwdSettingHintActivity.class);
        this.fragment.startActivity(intent);
    }
}
