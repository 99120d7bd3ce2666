/*
 * Check-code row with an AUInputBox and a send button that runs a resend countdown. sendSms
 * disables the button and hands a CheckCodeSendResultCallback to the OnSendCallback; onSuccess
 * starts the countdown and onFail re-enables the button. A java.util.Timer ticks once a second on
 * its own thread, decrements currentSecond and posts to a Handler, which rewrites the button text
 * on each tick and, at the end, restores the resend label and resets the count to 60. The timer is
 * kept in a static field shared by all instances, so scheduling in one instance cancels any
 * running countdown. The button's enabled state combines an optional external checker with an
 * internal flag.
 */
package com.ali.user.mobile.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.user.mobile.security.ui.R;
import com.pnf.dex2jar0;
import com.taobao.statistic.TBS;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ClassRefAnchor;

/**
 * 校验码输入控件
 */
@SuppressLint("HandlerLeak")
public class AUCheckCodeHorizontalView extends RelativeLayout {


    /**
     * A checker that returns false keeps the send button disabled whatever the internal flag says.
     */
    public interface SendButtonEnableChecker{
        Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

        boolean checkIsEnabled();
    }
    
    private final static int UPDATEMESSAGE = 1;
    private final static int STOPMESSAGE = 2;

    private AUInputBox mCheckCodeInputBox;
    private TextView mSendButton;
    private OnSendCallback mSendCallback;
    private SendResultCallback mResultCallback;
    private SendButtonEnableChecker mSendButtonEnableChecker;//发送按钮放活跃校验器

    /**
     * Shared by all instances; whichever instance scheduled last owns the running countdown.
     */
    private static Timer sScheduleTimer;
    /**
     * Volatile because the timer thread clears it when the countdown ends.
     */
    private volatile Timer mTimer;
    /**
     * Set when detaching cancels this instance's countdown, so that attaching again restarts it.
     */
    private boolean mTimerPaused;
    private String timeStr; //计时显示，使用$s$替换秒数。
    private boolean showInputBox = true;
    private boolean sendButtonInnerCheckEnable = true;//发送按钮，根据计时器和回调，更新时，使用内部变量。

    /**
     * Seconds left in the countdown; the timer thread writes it and the UI thread reads it.
     */
    int currentSecond;

    public AUCheckCodeHorizontalView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public AUCheckCodeHorizontalView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.ap_checkcode_sender_horizontal_view, this, true);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.checkcode_sender);
        // Defaults to showing the input box; the value is applied in onFinishInflate.
        showInputBox = a.getBoolean(R.styleable.checkcode_sender_showInputBox, true);
        a.recycle();
        resetTime();
    }

	@Override
	protected void onFinishInflate() {
		dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
		super.onFinishInflate();
        mCheckCodeInputBox = (AUInputBox) findViewById(R.id.checkCodeSendInputBox);
        mSendButton = (TextView)findViewById(R.id.checkCodeSendButton);
        // timeStr holds a $s$ placeholder that each tick replaces with the seconds left.
        timeStr = ""+getContext().getText(R.string.timeAfter);
        mResultCallback = new CheckCodeSendResultCallback();
        setInputboxVisiable(showInputBox);
        mSendButton.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    String.valueOf(ClassRefAnchor.class);
                }
            }

            @Override
            public void onClick(View v) {
                dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
                // The click events are recorded only when a send callback exists and a send
                // actually started.
                if (sendSms()) {
                    TBS.Page.buttonClicked("Button_resendMessage");

                    TBS.Ext.commitEvent("Page_InputPhoneMsg", 2101,
                            "Page_InputPhoneMsg-Button-ResendMessage");

                }
            }
        });
	}

    /**
     * Returns false and changes nothing when no callback is set; otherwise the button is disabled
     * before onSend, so repeated taps cannot send twice while the request is pending.
     */
    public boolean sendSms() {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        boolean send = false;
        if (mSendCallback != null) {
            sendButtonInnerCheckEnable = false;
            updateSendButtonEnableStatus();
            mSendCallback.onSend(mResultCallback);
            send = true;
        }
        return send;
    }


    private void setInputboxVisiable(boolean visiable) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        mCheckCodeInputBox.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     *@param sendCallback the mSendCallback to set
     */
    public void setOnSendCallback(OnSendCallback sendCallback) {
        // A null argument is ignored, so a callback, once set, cannot be cleared this way.
        if (sendCallback != null) {
            this.mSendCallback = sendCallback;
        }
    }

    /**
     *@return the text entered in mCheckCodeInputBox
     */
    public String getText() {
        return mCheckCodeInputBox.getInputedText();
    }

    public AUInputBox getInputBox() {
        return this.mCheckCodeInputBox;
    }


    /**
     * @return the mSendButton
     */
    public TextView getSendButton() {
        return mSendButton;
    }

    private void resetTime() {
        currentSecond = 60;
    }
    
    /**
     * With 0, the next tick decrements to -1, which is below 1, so the countdown stops at once.
     */
    public void currentSecond2Zero() {
    	currentSecond = 0;
    }
    
    public void setCurrentSecond(int second) {
    	currentSecond = second;
    }
    
    public int getCurrentSecond(){
    	return currentSecond;
    }


    /**
     * Cancels the shared timer whoever started it, but posts no STOPMESSAGE, so the button keeps
     * its last text and enabled state.
     */
    public synchronized void stopTimer()
    {
        if(sScheduleTimer != null)
        {
        	sScheduleTimer.cancel();
        	sScheduleTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        synchronized (this) {
            // Acts only when this instance owns the current shared timer; currentSecond is kept so
            // that attaching again resumes from it.
            if (mTimer != null && mTimer == sScheduleTimer) {
                mTimer.cancel();
                sScheduleTimer = null;
                mTimer = null;
                mTimerPaused = true;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // scheduleTimer does not reset currentSecond. Example: detached at 42, the first tick
        // after reattaching shows 41.
        if (mTimerPaused) {
            mTimerPaused = false;
            scheduleTimer();
        }
    }
    
    /**
     * Delay 0 and a period of 1000 ms make the first tick run at once. Example: starting at 60 the
     * button shows 59, 58 and on to 1; the tick that takes 1 to 0 sends STOPMESSAGE.
     */
    public void scheduleTimer() {
    	dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
    	synchronized(this) {
            sendButtonInnerCheckEnable = false;
            updateSendButtonEnableStatus();
	    	if(sScheduleTimer != null)
	    	{
	    		sScheduleTimer.cancel();
	    		sScheduleTimer = null;
	    	}
			final Timer timer = new Timer();
			sScheduleTimer = timer;
			mTimer = timer;
			sScheduleTimer.schedule(new TimerTask() {
	            {
	                if (Boolean.FALSE) {
	                    String.valueOf(ClassRefAnchor.class);
	                }
	            }

	            @Override
	            public void run() {
	            	dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
	            	currentSecond -- ;
	                Message msg = mTimerHanlder.obtainMessage();
	                if(currentSecond >= 1)
	                {
	                    msg.what = UPDATEMESSAGE;
	                    msg.obj = currentSecond;
	                } else {
	                	msg.what = STOPMESSAGE;
	                	// Cancels through the local reference; sScheduleTimer keeps pointing at
	                	// this finished timer until the next schedule or stopTimer, while mTimer
	                	// becomes null, so onDetachedFromWindow then does nothing.
	                	timer.cancel();
	                	mTimer = null;
	                }
	                mTimerHanlder.sendMessage(msg);
	            }
	        }, 0, 1000);
    	}
    }
    
    
    /**
     * The Handler binds to the Looper of the thread that builds the view, the UI thread when
     * inflated, so handleMessage may safely touch views.
     */
    Handler mTimerHanlder = new TimerHanlder();

    @SuppressLint("HandlerLeak")
    class TimerHanlder extends Handler {
        private TimerHanlder() {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATEMESSAGE: {
                	int timerSeconds = (Integer)msg.obj;
                	// Example: 9 becomes "  9" and 42 stays "42" before the placeholder is
                	// replaced.
                	String secStr = (timerSeconds < 10) ? "  "+timerSeconds : ""+timerSeconds;//小于10在前面多加两个空格，替换60的00
                	mSendButton.setText(timeStr.replace("$s$", secStr));
                }
                    break;
                // The count resets to 60 so that the next countdown starts full.
                case STOPMESSAGE: {
                    sendButtonInnerCheckEnable = true;
                    updateSendButtonEnableStatus();
                    mSendButton.setText(getContext().getText(R.string.resendCheckCode));
                    resetTime();
                }
                    break;
            }
        }
    }

    public void addTextChangedListener(TextWatcher wather){
        mCheckCodeInputBox.addTextChangedListener(wather);
    }

    public void setSendButtonEnableChecker(SendButtonEnableChecker checker) {
        this.mSendButtonEnableChecker = checker;
    }

    /**
     * 更新发送按钮状态
     * （倒计时过程中不影响按钮可用性，核心变量由主动调用情况，使用校验器返回的flag和内部记录该值的校验）
     */
    public void updateSendButtonEnableStatus(){
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // Example: a checker that returns false disables the button even after the countdown; with
        // no checker, or one that returns true, the button follows the internal flag, which is
        // false while a send is pending or counting down.
        if(mSendButtonEnableChecker != null && !mSendButtonEnableChecker.checkIsEnabled()){
            mSendButton.setEnabled(false);
        }else{
            mSendButton.setEnabled(sendButtonInnerCheckEnable);
        }

    }

    /**
     * Passed to every onSend call; onSuccess starts the countdown, and onFail re-enables the
     * button without one.
     */
    class CheckCodeSendResultCallback implements SendResultCallback {

        private CheckCodeSendResultCallback() {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }

        @Override
        public void onSuccess() {
            scheduleTimer();
        }

        @Override
        public void onFail() {
            dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
            sendButtonInnerCheckEnable = true;
            updateSendButtonEnableStatus();
        }

    }

}
