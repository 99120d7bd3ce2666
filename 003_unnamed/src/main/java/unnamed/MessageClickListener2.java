/*
 * Click handler tied to one message: a click opens the page named by that message's Android link
 * through the app router.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.message.adapter.MsgAdapter;
import com.aliyun.alink.page.message.data.MessageDTO;
import com.aliyun.alink.page.pageroutor.ARouter;

/**
 * MsgAdapter的点击监听回调，跳转到消息的androidUrl
 */
public class MessageClickListener2 implements View.OnClickListener {
    final MsgAdapter adapter;
    final MessageDTO message;

    /**
     * Both references are fixed at construction, so each message shown needs its own listener
     * instance.
     */
    public MessageClickListener2(MsgAdapter adapter, MessageDTO message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The message's androidUrl goes through MessageUtil.getUrl before routing; the adapter
        // field is unused here.
        ARouter.navigate(AlinkApplication.getInstance(), MessageUtil.getUrl(this.message.androidUrl));
    }
}
