/*
 * Customizes the IM chat page: bubble and text colors, round image corners, a title bar, the
 * record button drawing and voice frame images. For tribe chats it can add a clickable hint above
 * the messages that lets the user receive a muted tribe's messages again. That hint calls back
 * into receiveTribeMsg through its click listener, which unblocks the tribe through the IM core.
 * Intent checks are repeated in isUseChattingCustomViewAdvice and
 * getChattingFragmentCustomViewAdvice, so the two must agree on which extras mark a tribe chat.
 */
package com.aliyun.alink.page.soundbox.thomas.chatting.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

import unnamed.Conversation;
import unnamed.FragmentFinishClickListener;
import unnamed.HideViewCallback;
import unnamed.IMLoginManager;
import unnamed.R;
import unnamed.ReceiveTribeMsgClickListener;
import unnamed.TribeEntryClickListener;

public class ChattingUICustomHelper extends IMChattingPageUI {

    public ChattingUICustomHelper(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public View getGoneViewWhenSendBtnVisible() {
        return super.getGoneViewWhenSendBtnVisible();
    }

    @Override
    public int getMsgBackgroundResId(Conversation conversation,
                                     YWMessage msg, boolean meSend) {
        // Messages the user sent get the right bubble; received ones get the left bubble.
        return meSend ? R.drawable.chatting_bubble_right : R.drawable.chatting_bubble_left;
    }

    @Override
    public boolean needRoundChattingImage() {
        return true;
    }

    @Override
    public float getRoundRadiusDps() {
        return 12.6f;
    }

    /**
     * 是否需要隐藏聊天窗口标题区域
     */
    @Override
    public boolean needHideTitleView(Fragment fragment, Conversation conversation) {
        return false;
    }

    @Override
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflate,
                                   Conversation conversation) {
        // A throwaway RelativeLayout parent with attachToRoot false lets the layout's root params
        // be applied without attaching the view anywhere.
        View titleView = inflate.inflate(R.layout.chatting_custom_title, new RelativeLayout(context), false);
        titleView.findViewById(R.id.title_back).setOnClickListener(
                new FragmentFinishClickListener(this, fragment));

        // 显示群名
        TextView tvTribeTitle = (TextView) titleView.findViewById(R.id.title_text);
        tvTribeTitle.setSingleLine();
        tvTribeTitle.setEllipsize(TextUtils.TruncateAt.END);
        // The title is a fixed string and does not come from the conversation.
        tvTribeTitle.setText("相亲相爱一家人");

        titleView.findViewById(R.id.title_tribe_entry).setOnClickListener(
                new TribeEntryClickListener(this, conversation, fragment));

        return titleView;
    }

    @Override
    public int getDefaultHeadImageResId() {
        return 0;
    }

    // 群消息被屏蔽时，显示一个可点击的提示View，点击后接收群消息
    @Override
    public View getChattingFragmentCustomViewAdvice(Fragment fragment, Intent intent) {
        // A hint view is returned only when the intent has both extras, the tribe id is positive,
        // the type is Tribe, the IM kit exists, the tribe is found and its message receive type is
        // 0; in every other case the result is null.
        if (null != intent
                && intent.hasExtra("extraTribeId")
                && intent.hasExtra("conversationType")) {
            long tribeId = intent.getLongExtra("extraTribeId", 0);
            int conversationType = intent.getIntExtra("conversationType", -1);
            if (tribeId > 0 && conversationType == YWConversationType.Tribe.getValue()) {
                YWIMKit imKit = IMLoginManager.getInstance().getIMKit();
                if (null != imKit) {
                    YWTribe tribe = imKit.getTribeService().getTribe(tribeId);
                    if (null != tribe && tribe.getMsgRecType() == 0) {
                        Activity context = fragment.getActivity();
                        TextView textView = new TextView(context);
                        // Height and top margin come from dimension resources in pixels, truncated
                        // to int by the cast.
                        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.tribe_block_hint_height));
                        margin.setMargins(0, (int) context.getResources().getDimension(R.dimen.tribe_block_hint_margin_top), 0, 0);
                        textView.setLayoutParams(margin);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.color.tribe_block_hint_background);
                        textView.setText("你屏蔽了本群的消息，点击接收群消息");
                        textView.setTextColor(context.getResources().getColor(R.color.tribe_block_hint_text));
                        // The listener gets this helper, the activity, the tribe and the hint view
                        // itself.
                        textView.setOnClickListener(new ReceiveTribeMsgClickListener(this, context, tribe, textView));
                        return textView;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean isUseChattingCustomViewAdvice(Fragment fragment, Intent intent) {
        // Runs only the intent checks, without looking up the tribe, so it can return true while
        // getChattingFragmentCustomViewAdvice returns null for an unknown or unmuted tribe.
        if (null != intent
                && intent.hasExtra("extraTribeId")
                && intent.hasExtra("conversationType")) {
            long tribeId = intent.getLongExtra("extraTribeId", 0);
            int conversationType = intent.getIntExtra("conversationType", -1);
            if (tribeId > 0 && conversationType == YWConversationType.Tribe.getValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Left empty, so sent message rows keep the layout the IM kit gave them.
     */
    @Override
    public void modifyRightItemParentViewAfterSetValue(YWMessage msg, RelativeLayout parentView,
                                                       Fragment fragment, Conversation conversation) {
    }

    @Override
    public void modifyLeftItemParentViewAfterSetValue(YWMessage msg, RelativeLayout parentView,
                                                      Fragment fragment, Conversation conversation) {
    }

    @Override
    public boolean needHideVoiceView() {
        return false;
    }

    @Override
    public int getCustomRightTextColorId() {
        return R.color.chatting_right_text;
    }

    @Override
    public int getCustomLeftTextColorId() {
        // Received text is white, while sent text uses a color resource; links on both sides are
        // dark orange.
        return android.R.color.white;
    }

    @Override
    public int getCustomRightLinkTextColorId() {
        return android.R.color.holo_orange_dark;
    }

    @Override
    public int getCustomLeftLinkTextColorId() {
        return android.R.color.holo_orange_dark;
    }

    @Override
    public boolean onlySupportAudio() {
        return true;
    }

    /**
     * The caller needs a logged-in IM kit, because the chain dereferences getIMKit directly; the
     * HideViewCallback is given the hint view that started the request.
     */
    public final void receiveTribeMsg(YWTribe tribe, View receiveTribeView) {
        IMLoginManager.getInstance().getIMKit()
                .getIMCore().getTribeService()
                .unblockTribe(tribe, new HideViewCallback(this, receiveTribeView));
    }

    @Override
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton) {

        // Runs on each draw of the record button, so every style set here is reapplied each frame.
        recordButton.setText("按住说话");

        ((LinearLayout) recordButton.getParent()).setGravity(Gravity.CENTER);

        // 设置背景和字体颜色
        recordButton.setTextColor(recordButton.getResources().getColor(R.color.chatting_right_text));
        recordButton.setGravity(Gravity.CENTER);
        recordButton.setGravity(Gravity.CENTER_VERTICAL);
        recordButton.getLayoutParams().width = 500;
        recordButton.setCompoundDrawablePadding(50);
        recordButton.setBackgroundResource(R.drawable.record_button_background);

        // 加载左边图片
        Drawable leftDrawableOne = recordButton.getResources().getDrawable(R.drawable.record_button_icon);
        // The icon is drawn at two thirds of its minimum size; for example a 60 by 60 icon gets 40
        // by 40 bounds, truncated to int.
        leftDrawableOne.setBounds(0, 0, (int) (leftDrawableOne.getMinimumWidth() * 2.0 / 3.0), (int) (leftDrawableOne.getMinimumHeight() * 2.0 / 3.0));
        recordButton.setCompoundDrawables(leftDrawableOne, null, null, null);

        // 计算中心位置
        Drawable[] drawables = recordButton.getCompoundDrawables();
        // Shifts the canvas right so icon, padding and text form one centered block. For example a
        // 600 px button with 200 px of text, 50 px padding and a 40 px icon has a 290 px body, so
        // the canvas moves (600 - 290) / 2 = 155 px.
        if (drawables != null && drawables[0] != null) {
            // 平移画布，使图片和文字整体居中
            float textWidth = recordButton.getPaint().measureText(recordButton.getText().toString());
            int drawablePadding = recordButton.getCompoundDrawablePadding();
            int drawableWidth = 0;

            // The two-thirds bounds width set above is used, so the centering counts the icon at
            // the size it is drawn.
            drawableWidth = drawables[0].getBounds().width();
            float bodyWidth = textWidth + drawablePadding + drawableWidth;

            float translate = (recordButton.getWidth() - bodyWidth) / 2;
            canvas.translate(translate, 0);
        }
        // The label follows the long-press state, so it reads the release prompt while held and
        // the hold prompt otherwise.
        if (recordButton.isLongPress()) {
            // 每次绘制前判断是否处于长按状态
            recordButton.setText("松开发送");
        } else {
            recordButton.setText("按住说话");
        }

    }

    @Override
    public void onSetAudioContentImage(ImageView voiceImageView, int length, int voiceStyle) {
        // length indexes this array directly, so it must be 0 to 3; indexes 2 and 3 both show the
        // third frame.
        int[] resourceSetIds = {R.drawable.voice_anim_frame_1, R.drawable.voice_anim_frame_2, R.drawable.voice_anim_frame_3, R.drawable.voice_anim_frame_3};
        // Other voice styles leave the image view unchanged.
        if (voiceStyle == 0) {
            voiceImageView.setImageResource(resourceSetIds[length]);
        }
    }

}
