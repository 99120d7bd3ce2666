// Stand-in for the IM SDK's UI kit chat page (YWIMKit.ACTION_CHATTING): only what the app's own chat customisation plugs into.
package com.alibaba.mobileim.kit.chat;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceObjectInitUtil;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;
import com.alibaba.mobileim.kit.common.IMPushNotificationHandler;
import com.alibaba.mobileim.lib.model.message.Message;

import java.io.File;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

import unnamed.AudioRecorder;
import unnamed.Conversation;
import unnamed.ConversationManager;
import unnamed.EServiceConversation;
import unnamed.ImSdkFacade;

/**
 * The chat page of a conversation: a tribe's when the intent carries {@link YWIMKit#EXTRA_TRIBE_ID}
 * (conversation id "tribe" and the tribe id). Its fragment shows the title bar that the app's chat
 * customisation (the advice at {@link PointCutEnum#CHATTING_FRAGMENT_UI_POINTCUT}) makes for the
 * conversation, or the conversation id when none is plugged in or it hides the title, and under it the
 * advice's own view for the conversation when the advice asks for one. A tribe's page then lists the
 * messages of the tribe's conversation (the signed-in account's, from its conversation manager) and
 * has a record button: 录音 records a voice message from the microphone ({@link AudioRecorder}: the
 * seconds recorded show beside it), 发送 stops and sends it;
 * under it the kit's input bar ({@link ChattingReplayBar}) sends a typed text, and a voice message's
 * row plays it ({@link ChattingDetailAdapter}). While shown, the tribe's conversation is the one on
 * screen: read, and not notified.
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
            if (tribeId != 0) {
                addTribeMessages(page, tribeId);
            }
            return page;
        }

        private EServiceConversation tribe;
        private ChattingDetailAdapter adapter;
        private List<? extends YWMessage> shown = Collections.emptyList();
        private LinearLayout messages;
        private AudioRecorder recorder;
        private int recorded;
        private boolean recording;
        private final IYWMessageListener refresher = new IYWMessageListener() {
            @Override
            public void onItemUpdated() {
                showMessages();
            }

            @Override
            public void onItemComing() {
                showMessages();
            }

            @Override
            public void onInputStatus(byte status) {
            }
        };

        private void addTribeMessages(LinearLayout page, long tribeId) {
            YWIMKit kit = ImSdkFacade.getIMKitInstance(ImSdkFacade.getCurrentUser());
            if (kit == null || kit.getIMCore().getWxAccount() == null) {
                return;
            }
            ConversationManager manager = (ConversationManager) kit.getIMCore().getWxAccount().getConversationManager();
            tribe = (EServiceConversation) manager.getConversationCreater().createTribeConversation(tribeId);
            tribe.addMessageListener(refresher);
            messages = new LinearLayout(page.getContext());
            messages.setOrientation(LinearLayout.VERTICAL);
            page.addView(messages);
            // the rows read the copy of the conversation's messages that the last redraw took
            adapter = new ChattingDetailAdapter(page.getContext(), new AbstractList<YWMessage>() {
                @Override
                public YWMessage get(int index) {
                    return shown.get(index);
                }

                @Override
                public int size() {
                    return shown.size();
                }
            });
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    showMessages();
                }
            });
            final Button record = new Button(page.getContext());
            final TextView clock = new TextView(page.getContext());
            record.setText("录音");
            recorder = new AudioRecorder(new AudioRecorder.RecordListener() {
                @Override
                public void onProgress(final int seconds) {
                    recorded = seconds;
                    clock.post(new Runnable() {
                        @Override
                        public void run() {
                            clock.setText(seconds + "\"");
                        }
                    });
                }

                @Override
                public void onRecordStopped(final File file) {
                    clock.post(new Runnable() {
                        @Override
                        public void run() {
                            clock.setText("");
                            sendRecording(file);
                        }
                    });
                }

                @Override
                public void onRecordFailed() {
                    clock.post(new Runnable() {
                        @Override
                        public void run() {
                            recording = false;
                            record.setText("录音");
                        }
                    });
                }
            });
            record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recording = !recording;
                    if (recording) {
                        recorded = 0;
                        recorder.start();
                        record.setText("发送");
                    } else {
                        recorder.stop();
                        record.setText("录音");
                    }
                }
            });
            page.addView(record);
            page.addView(clock);
            // the kit's input bar: a typed text goes to the tribe as a text message
            page.addView(new ChattingReplayBar(page.getContext(), new ChattingReplayBar.ReplyBarListener() {
                @Override
                public void sendMessage(YWMessage message) {
                    tribe.sendMessage(message, 120, null);
                }
            }));
            showMessages();
        }

        private void sendRecording(File recording) {
            Message voice = new Message();
            voice.setSubType(2);
            voice.setContent(recording.getAbsolutePath());
            voice.setMimeType("amr");
            voice.setFileSize((int) recording.length());
            voice.setPlayTime(Math.max(1, recorded));
            tribe.sendMessage(voice, 10, null);
        }

        /** One line a message, as the message list's adapter shows it. */
        private void showMessages() {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (messages == null || tribe == null) {
                        return;
                    }
                    if (isResumed()) {
                        tribe.markRead();
                    }
                    shown = tribe.getMessages();
                    messages.removeAllViews();
                    for (int i = 0; i < adapter.getCount(); i++) {
                        messages.addView(adapter.getView(i, null, messages));
                    }
                }
            });
        }

        @Override
        public void onResume() {
            super.onResume();
            onScreen(true);
        }

        @Override
        public void onPause() {
            onScreen(false);
            super.onPause();
        }

        private void onScreen(boolean shown) {
            YWIMKit kit = ImSdkFacade.getIMKitInstance(ImSdkFacade.getCurrentUser());
            if (kit == null || tribe == null) {
                return;
            }
            kit.getUIAPI().mTopConversationId = shown ? tribe.getConversationId() : null;
            if (shown) {
                tribe.markRead();
                IMPushNotificationHandler.getInstance().cancelNotification();
            }
        }

        @Override
        public void onDestroyView() {
            if (tribe != null) {
                tribe.removeMessageListener(refresher);
                adapter.recycle();
                recorder.release();
            }
            super.onDestroyView();
        }
    }
}
