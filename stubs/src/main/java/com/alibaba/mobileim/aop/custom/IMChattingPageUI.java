// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;

import unnamed.Conversation;

/**
 * Advice for the look of the chatting page. Each method is asked by the page; the defaults keep
 * the page's own look (0 and null mean "use the default").
 */
public abstract class IMChattingPageUI {
    private final Pointcut pointcut;

    public IMChattingPageUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    /** The view hidden while the send button shows; null hides none. */
    public View getGoneViewWhenSendBtnVisible() {
        return null;
    }

    public int getMsgBackgroundResId(Conversation conversation, YWMessage msg, boolean isRightPanel) {
        return 0;
    }

    public boolean needRoundChattingImage() {
        return false;
    }

    public float getRoundRadiusDps() {
        return 0f;
    }

    public int getChattingBackgroundResId() {
        return 0;
    }

    public boolean needHideTitleView(Fragment fragment, Conversation conversation) {
        return false;
    }

    public int getDefaultHeadImageResId() {
        return 0;
    }

    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, Conversation conversation) {
        return null;
    }

    public View getChattingFragmentCustomViewAdvice(Fragment fragment, Intent intent) {
        return null;
    }

    public boolean isUseChattingCustomViewAdvice(Fragment fragment, Intent intent) {
        return false;
    }

    public void modifyRightItemParentViewAfterSetValue(YWMessage msg, RelativeLayout parentLayout, Fragment fragment,
                                                       Conversation conversation) {
    }

    public void modifyLeftItemParentViewAfterSetValue(YWMessage msg, RelativeLayout parentLayout, Fragment fragment,
                                                      Conversation conversation) {
    }

    public boolean needHideVoiceView() {
        return false;
    }

    public int getCustomRightTextColorId() {
        return 0;
    }

    public int getCustomLeftTextColorId() {
        return 0;
    }

    public int getCustomRightLinkTextColorId() {
        return 0;
    }

    public int getCustomLeftLinkTextColorId() {
        return 0;
    }

    public boolean onlySupportAudio() {
        return false;
    }

    /** Called while the record button draws, before its text. */
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordBtn) {
    }

    /** Sets frame index of the voice-playing animation; direction 0 is the own side. */
    public void onSetAudioContentImage(ImageView imgView, int index, int direction) {
    }
}
