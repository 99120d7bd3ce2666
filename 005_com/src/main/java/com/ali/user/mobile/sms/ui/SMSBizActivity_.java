/*
 * Wraps SMSBizActivity so that its SMS work runs off the UI thread and its result handling runs
 * back on it. Send and verify calls are handed to BackgroundExecutor, where the parent's versions
 * do the work. Their results come back through the after methods, which post the parent's handlers
 * to handler_. Mtop register responses are first turned into SmsGwRes, so both result kinds share
 * one handling path. The view fields are bound again after every setContentView, and
 * IntentBuilder_ builds the Intent that starts this page.
 */
package com.ali.user.mobile.sms.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ali.user.mobile.rpc.BaseMtopResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckSMSResponseData;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUCheckCodeHorizontalView;
import com.ali.user.mobile.ui.widget.SendResultCallback;
import com.alipay.aliusergw.biz.shared.processer.sms.SmsGwRes;

import unnamed.BackgroundExecutor;

public final class SMSBizActivity_
  extends SMSBizActivity
{
  /**
   * Created when the activity is constructed, so it posts to that thread's looper, which is the
   * main thread for activities started by the framework.
   */
  private Handler handler_ = new Handler();
  
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  /**
   * Looks up the views by id after a layout is set; a missing id leaves the field null rather than
   * failing here.
   */
  private void afterSetContentView_()
  {
    mCheckCodeView = ((AUCheckCodeHorizontalView)findViewById(R.id.checkCodeSend));
    mSmsMobileTip = ((TextView)findViewById(R.id.smsForMobile));
    this.mNextStep = ((Button)findViewById(R.id.nextStep));
  }
  
  private void init_(Bundle icicle) {}

  // The page alone, no register step: its code is sent and checked by the SMS gateway.
  protected String getType()
  {
    return "sms";
  }

  /**
   * Fills in the current mobileNo and goes through the three-argument overload, so the send still
   * runs in the background.
   */
  protected void sendSmsInBackground(String type, SendResultCallback resultCallback)
  {
    sendSmsInBackground(mobileNo, type, resultCallback);
  }

  protected void verifySms(String ackCode)
  {
    verifySms(mobileNo, ackCode);
  }

  /**
   * Converts the register response and goes through the posting overload, so the parent's handler
   * still runs on handler_'s thread.
   */
  protected void afterSendSms(MtopRegisterCheckMobileResponseData data, SendResultCallback resultCallback)
  {
    afterSendSms(gwRes(data), resultCallback);
  }

  protected void afterVerifySms(MtopRegisterCheckSMSResponseData data)
  {
    afterVerifySms(gwRes(data));
  }

  /**
   * Maps only success and message: success is true only when actionType is exactly "SUCCESS", so
   * "success" or null gives false, and null data yields null rather than a failed result.
   */
  private static SmsGwRes gwRes(BaseMtopResponseData<?> data)
  {
    SmsGwRes res = null;
    if (data != null) {
      res = new SmsGwRes();
      res.success = "SUCCESS".equals(data.actionType);
      res.message = data.message;
    }
    return res;
  }
  
  public void afterSendSms(final SmsGwRes smsGwRes, final SendResultCallback resultCallback)
  {
    handler_.post(new Runnable()
    {
      public void run()
      {
        SMSBizActivity_.super.afterSendSms(smsGwRes, resultCallback);
      }
    });
  }
  
  public void afterVerifySms(final SmsGwRes smsGwRes)
  {
    handler_.post(new Runnable()
    {
      public void run()
      {
        SMSBizActivity_.super.afterVerifySms(smsGwRes);
      }
    });
  }
  
  /**
   * init_ runs before super.onCreate, which sets the layout and runs afterViews once.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
  }
  
  /**
   * Every setContentView overload rebinds the view fields; afterViews runs only from the parent's
   * onCreate.
   */
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    afterSetContentView_();
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    afterSetContentView_();
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    afterSetContentView_();
  }
  
  public void sendSmsInBackground(final String mobile, final String type, final SendResultCallback resultCallback)
  {
    BackgroundExecutor.execute(new Runnable()
    {
      public void run()
      {
        SMSBizActivity_.super.sendSmsInBackground(mobile, type, resultCallback);
      }
    });
  }
  
  public void verifySms(final String mobile, final String ackCode)
  {
    BackgroundExecutor.execute(new Runnable()
    {
      public void run()
      {
        SMSBizActivity_.super.verifySms(mobile, ackCode);
      }
    });
  }
  
  public static class IntentBuilder_
  {
    private Context context_;
    private final Intent intent_;
    
    public IntentBuilder_(Context context)
    {
      this.context_ = context;
      this.intent_ = new Intent(context, SMSBizActivity_.class);
    }
    
    public Intent get()
    {
      return this.intent_;
    }
    
    /**
     * setFlags replaces any flags set before rather than adding to them.
     */
    public IntentBuilder_ flags(int flags)
    {
      this.intent_.setFlags(flags);
      return this;
    }
    
    public void start()
    {
      this.context_.startActivity(this.intent_);
    }
    
    /**
     * When the context is not an Activity there is nothing to return a result to, so it falls back
     * to a plain start and the request code is dropped.
     */
    public void startForResult(int requestCode)
    {
      if ((this.context_ instanceof Activity))
      {
        Activity activity = (Activity)this.context_;
        activity.startActivityForResult(this.intent_, requestCode);
        return;
      }
      this.context_.startActivity(this.intent_);
    }
  }
}
