// Stand-in for the IM SDK's UI kit reply bar (the chat page's input bar): only the members its cut-out pieces call.
package com.alibaba.mobileim.kit.chat.widget;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.mobileim.conversation.YWMessage;

import unnamed.MessageFactory2;
import unnamed.ReplayBarKeyListener;
import unnamed.ReplayBarToggleClickListener;
import unnamed.SimpleTextWatcher;

/**
 * The chat page's input bar: a text field (id {@code chat_inputtext}) and its send button (id
 * {@code chat_send}, 发送), shown only while the field holds text. The send button and Ctrl+Enter in
 * the field (the kit's pieces {@link ReplayBarToggleClickListener} and {@link ReplayBarKeyListener})
 * send the text as a text message (made by the app's {@code MessageFactory2}) through the page's listener, and the field is emptied.
 */
public class ChattingReplayBar extends LinearLayout {

    /** The page the bar sends its messages through. */
    public interface ReplyBarListener {
        void sendMessage(YWMessage message);
    }

    private final ReplyBarListener listener;
    private final EditText input;
    private final Button send;
    private int lastKey;

    public ChattingReplayBar(Context context, ReplyBarListener listener) {
        super(context);
        this.listener = listener;
        input = new EditText(context);
        input.setId(context.getResources().getIdentifier("chat_inputtext", "id", context.getPackageName()));
        input.setOnKeyListener(new ReplayBarKeyListener(this));
        send = new Button(context);
        send.setId(context.getResources().getIdentifier("chat_send", "id", context.getPackageName()));
        send.setText("发送");
        send.setOnClickListener(new ReplayBarToggleClickListener(this));
        send.setVisibility(View.GONE);
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                send.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send);
    }

    /** Clears the recent-photo popup; this bar offers no recent photo, so none is shown. */
    public static void c(ChattingReplayBar bar) {
    }

    /** Remembers the modifier key last pressed in the field (0: none). */
    public static void a(ChattingReplayBar bar, int keyCode) {
        bar.lastKey = keyCode;
    }

    public static int d(ChattingReplayBar bar) {
        return bar.lastKey;
    }

    /** Sends the field's text as a text message and empties the field; an empty field sends nothing. */
    public static void e(ChattingReplayBar bar) {
        String text = bar.input.getText().toString();
        if (text.length() == 0) {
            return;
        }
        bar.listener.sendMessage(MessageFactory2.createTextMessage(text));
        bar.input.setText("");
    }
}
