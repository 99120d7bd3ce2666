/*
 * Customizes the IM SDK chatting page through IMChattingPageUI hooks: bubble and text colours,
 * rounded images, a custom title bar, audio-only input with a redrawn record button, and
 * voice-playing frames. For tribe chats opened by an intent carrying extraTribeId and
 * conversationType, isUseChattingCustomViewAdvice and getChattingFragmentCustomViewAdvice apply
 * the same intent test. The second one also adds a tip view when the tribe's message receive type
 * is 0. The tip's click listener gets this helper, the tribe and the tip, and receiveTribeMsg
 * unblocks the tribe and passes the view to HideViewCallback.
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
import unnamed.ReceiveTribeMsgClickListener;
import unnamed.ResourceIds;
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
    public int getMsgBackgroundResId(Conversation conversation, YWMessage msg, boolean isRightPanel) {
        // Messages on the right panel use the white bubble; all others use the green one.
        return isRightPanel ? ResourceIds.Drawable2.msg_bubble_white : ResourceIds.Drawable2.msg_bubble_green;
    }

    @Override
    public boolean needRoundChattingImage() {
        return true;
    }

    @Override
    public float getRoundRadiusDps() {
        // Radius in dp for chat images; it is used only because needRoundChattingImage returns
        // true.
        return 12.6f;
    }

    @Override
    public int getChattingBackgroundResId() {
        return android.R.color.white;
    }

    @Override
    public boolean needHideTitleView(Fragment fragment, Conversation conversation) {
        // 返回true表示不显示默认标题栏
        return false;
    }

    @Override
    public int getDefaultHeadImageResId() {
        return 0;
    }

    @Override
    public View getCustomTitleView(final Fragment fragment, Context context, LayoutInflater inflater,
                                   final Conversation conversation) {
        // A throwaway RelativeLayout is passed as parent with attachToRoot false, so the layout's
        // root params are built for a RelativeLayout but the view is not attached to it.
        View customTitleContainer = inflater.inflate(ResourceIds.Layout.custom_view_tomas_wx_chatting_title,
                new RelativeLayout(context), false);
        customTitleContainer.findViewById(ResourceIds.ViewIds.imageview_tomas_chatting_back).setOnClickListener(new FragmentFinishClickListener(this, fragment));

        TextView titleTextView = (TextView) customTitleContainer.findViewById(ResourceIds.ViewIds.textview_tomas_chatting_title);
        titleTextView.setSingleLine();
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The title is fixed text, the same for every conversation; single-line with end ellipsis
        // keeps it to one row.
        titleTextView.setText("相亲相爱一家人");

        // Only tribe conversations open the info screen (its id is a five-character prefix and
        // the tribe id).
        customTitleContainer.findViewById(ResourceIds.ViewIds.textview_tomas_chatting_settting).setOnClickListener(new TribeEntryClickListener(this, conversation, fragment));

        return customTitleContainer;
    }


    @Override
    public View getChattingFragmentCustomViewAdvice(Fragment fragment, Intent intent) {


        // Stays null unless every check below passes, so the fragment gets no advice view
        // otherwise.
        View view = null;

        if (intent != null && intent.hasExtra("extraTribeId") && intent.hasExtra("conversationType")) {
            // The defaults 0 and -1 fail the checks below, so a missing or malformed extra yields
            // no view.
            long tribeId = intent.getLongExtra("extraTribeId", 0);
            int conversationType = intent.getIntExtra("conversationType", -1);
            if (tribeId > 0 && conversationType == YWConversationType.Tribe.getValue()) {
                YWIMKit ywimKit = IMLoginManager.getInstance().getIMKit();
                if (ywimKit != null) {
                    final YWTribe tribe = ywimKit.getTribeService().getTribe(tribeId);
                    // The tip is shown only for a tribe found locally whose message receive type
                    // is 0.
                    if (tribe != null && tribe.getMsgRecType() == 0) {
                        final Activity activity = fragment.getActivity();
                        view = new TextView(activity);
                        // Full width and a fixed height from dimens; the top margin equals the
                        // title bar height so the tip sits just below the title.
                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(ResourceIds.Dimen.hint_text_view_height));
                        layoutParams.setMargins(0, (int) activity.getResources().getDimension(ResourceIds.Dimen.title_bar_height), 0, 0);
                        view.setLayoutParams(layoutParams);
                        ((TextView) view).setGravity(Gravity.CENTER);
                        ((TextView) view).setBackgroundResource(ResourceIds.Color2.color_999999);
                        ((TextView) view).setText("你屏蔽了本群的消息，点击接收群消息");
                        ((TextView) view).setTextColor(activity.getResources().getColor(ResourceIds.Color2.aliwx_common_bg_white_color));
                        final TextView tipTextView = (TextView) view;
                        view.setOnClickListener(new ReceiveTribeMsgClickListener(this, activity, tribe, tipTextView));
                    }
                }
            }
        }
        return view;
    }

    @Override
    public boolean isUseChattingCustomViewAdvice(Fragment fragment, Intent intent) {
        boolean isUse = false;
        // Uses the same intent test as getChattingFragmentCustomViewAdvice but skips the kit and
        // tribe lookups, so it can return true while that method returns null.
        if (intent != null && intent.hasExtra("extraTribeId") && intent.hasExtra("conversationType")) {
            long tribeId = intent.getLongExtra("extraTribeId", 0);
            int conversationType = intent.getIntExtra("conversationType", -1);
            if (tribeId > 0 && conversationType == YWConversationType.Tribe.getValue()) {
                isUse = true;
            }
        }
        return isUse;
    }

    /**
     * 取消屏蔽群消息，成功后隐藏提示视图
     */
    public void receiveTribeMsg(final YWTribe tribe, final View view) {
        // getIMKit() is not null-checked here, unlike the callers above.
        // The callback may arrive off the UI thread, so hiding the tip is posted to the main
        // looper. On error the tip stays visible and nothing is reported.
        IMLoginManager.getInstance().getIMKit().getIMCore().getTribeService().unblockTribe(tribe, new HideViewCallback(this, view));
    }

    @Override
    public void modifyRightItemParentViewAfterSetValue(YWMessage msg, RelativeLayout parentLayout,
                                                       Fragment fragment, Conversation conversation) {

    }

    @Override
    public void modifyLeftItemParentViewAfterSetValue(YWMessage msg, RelativeLayout parentLayout,
                                                      Fragment fragment, Conversation conversation) {

    }

    @Override
    public boolean needHideVoiceView() {
        return false;
    }

    @Override
    public int getCustomRightTextColorId() {
        return ResourceIds.Color2.color_00c7b2;
    }

    @Override
    public int getCustomLeftTextColorId() {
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

    @Override
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordBtn) {
        // 自定义录音按钮的Canvas显示
        recordBtn.setText("按住说话");
        // The record button's parent must be a LinearLayout, or this cast throws
        // ClassCastException.
        LinearLayout parent = (LinearLayout) recordBtn.getParent();
        parent.setGravity(Gravity.CENTER);

        recordBtn.setTextColor(recordBtn.getResources().getColor(ResourceIds.Color2.color_00c7b2));

        recordBtn.setGravity(Gravity.CENTER);
        // Fixed width of 500 pixels, set on the existing layout params rather than new ones.
        recordBtn.getLayoutParams().width = 500;
        recordBtn.setGravity(Gravity.CENTER_VERTICAL);
        recordBtn.setCompoundDrawablePadding(50);

        recordBtn.setBackgroundResource(ResourceIds.Drawable2.tomas_corner_bg_hollow_transparent);
        Drawable drawable = recordBtn.getResources().getDrawable(ResourceIds.Drawable2.icon_record_micphone);
        // Scales the microphone icon to two thirds of its minimum size, e.g. 90×90 becomes 60×60.
        drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 2.0 / 3.0), (int) (drawable.getMinimumHeight() * 2.0 / 3.0));
        recordBtn.setCompoundDrawables(drawable, null, null, null);
        // Reads the drawables back so the offset below uses the bounds the button actually holds.
        Drawable[] drawables = recordBtn.getCompoundDrawables();
        if (drawables != null) {
            Drawable start = drawables[0];
            if (start != null) {

                // The width is measured from the label set at the start of this method, before it
                // is switched below.
                float textWidth = recordBtn.getPaint().measureText(recordBtn.getText().toString());
                int padding = recordBtn.getCompoundDrawablePadding();
                textWidth = start.getBounds().width() + textWidth + padding;
                // Shifts the canvas so icon, padding and text are centred as one block. Example:
                // width 500, icon 60, text 120, padding 50 give a block of 230 and a shift of (500
                // − 230) / 2 = 135.
                canvas.translate(((float) recordBtn.getWidth() - textWidth) / 2, 0);
            }
        }
        // The label follows the press state each time the button is drawn.
        if (recordBtn.isLongPress()) {
            recordBtn.setText("松开发送");
        } else {
            recordBtn.setText("按住说话");
        }
    }

    @Override
    public void onSetAudioContentImage(ImageView imgView, int index, int direction) {
        // Four frames indexed by index, so index must be 0–3 or the lookup throws; index 3 reuses
        // the third frame resource.
        int[] animRes = new int[]{ResourceIds.Drawable2.aliwx_chatto_voice_playing_f1,
                ResourceIds.Drawable2.aliwx_chatto_voice_playing_f2, ResourceIds.Drawable2.aliwx_chatto_voice_playing_f3, ResourceIds.Drawable2.aliwx_chatto_voice_playing_f3};
        // Only direction 0 sets a frame; any other direction leaves the image view unchanged.
        if (direction == 0) {
            imgView.setImageResource(animRes[index]);

        }

    }

}
