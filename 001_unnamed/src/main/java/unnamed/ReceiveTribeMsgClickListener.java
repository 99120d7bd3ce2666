/*
 * Click listener that asks for confirmation before it turns on reception of tribe messages. On
 * click it shows an alert that warns that receiving group messages may use a lot of data. The
 * cancel button only closes the alert. The confirm button calls helper.receiveTribeMsg with the
 * stored tribe and text view.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.aliyun.alink.page.soundbox.thomas.chatting.helper.ChattingUICustomHelper;

public class ReceiveTribeMsgClickListener implements View.OnClickListener {

    /**
     * The fields are package-visible so the two button listeners can read them through their owner
     * reference.
     */
    final ChattingUICustomHelper helper;
    final Activity activity;
    final YWTribe tribe;
    final TextView view;

    public ReceiveTribeMsgClickListener(ChattingUICustomHelper helper, Activity activity, YWTribe tribe, TextView view) {
        this.helper = helper;
        this.activity = activity;
        this.tribe = tribe;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示").setMessage("接收群消息可能会产生较大数据流量，您确定接收吗？")
                .setNegativeButton("取消", new ReceiveCancelListener(this))
                .setPositiveButton("确定", new ReceiveConfirmListener(this))
                .create().show();
    }
}
