// Stand-in for the IM SDK's UI kit chat page (YWIMKit.ACTION_CHATTING): only what the app's own chat customisation plugs into.
package com.alibaba.mobileim.kit.chat;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceObjectInitUtil;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversationType;

import unnamed.Conversation;

/**
 * The chat page of a conversation: a tribe's when the intent carries {@link YWIMKit#EXTRA_TRIBE_ID}
 * (conversation id "tribe" and the tribe id). Its fragment shows the title bar that the app's chat
 * customisation (the advice at {@link PointCutEnum#CHATTING_FRAGMENT_UI_POINTCUT}) makes for the
 * conversation, or the conversation id when none is plugged in or it hides the title, and under it the
 * advice's own view for the conversation when the advice asks for one.
 */
public class ChattingActivity extends FragmentActivity {
    private static final int CONTAINER_ID = 0x00c4a7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState == null) {
            ChattingFragment fragment = new ChattingFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fragment).commitNow();
        }
    }

    /** The conversation the page shows. */
    static final class PageConversation extends Conversation {
        private final String id;
        private final YWConversationType type;

        PageConversation(String id, YWConversationType type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public String getConversationId() {
            return id;
        }

        @Override
        public YWConversationType getConversationType() {
            return type;
        }
    }

    public static class ChattingFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            long tribeId = args.getLong(YWIMKit.EXTRA_TRIBE_ID, 0);
            Conversation conversation = tribeId != 0
                    ? new PageConversation("tribe" + tribeId, YWConversationType.Tribe)
                    : new PageConversation(String.valueOf(args.getString(YWIMKit.EXTRA_URL)), YWConversationType.P2P);
            Context context = inflater.getContext();
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            Object advice = AdviceObjectInitUtil.initAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT,
                    new Pointcut(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT));
            View title = null;
            if (advice instanceof IMChattingPageUI && !((IMChattingPageUI) advice).needHideTitleView(this, conversation)) {
                title = ((IMChattingPageUI) advice).getCustomTitleView(this, context, inflater, conversation);
            }
            if (title == null) {
                TextView plain = new TextView(context);
                plain.setText(conversation.getConversationId());
                title = plain;
            }
            page.addView(title);
            if (advice instanceof IMChattingPageUI
                    && ((IMChattingPageUI) advice).isUseChattingCustomViewAdvice(this, getActivity().getIntent())) {
                View custom = ((IMChattingPageUI) advice).getChattingFragmentCustomViewAdvice(this, getActivity().getIntent());
                if (custom != null) {
                    page.addView(custom);
                }
            }
            return page;
        }
    }
}
