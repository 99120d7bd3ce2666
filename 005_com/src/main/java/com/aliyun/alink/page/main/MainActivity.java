/*
 * Runs the app's launch sequence. A consent flag in shared preferences decides whether the
 * agreement dialog must be accepted before startLaunch runs. startLaunch fires off background
 * requests, loads the cached splash ad and posts a handler message. That message shows the ad with
 * a one-second countdown driven by the same handler, and timeCount is the state the countdown
 * shares. When the countdown ends, or on skip, the chain goes agreement check, then the one-time
 * welcome guide, then the upgrade guide or the main page. Each step ends the chain by finishing
 * the activity once it opens another screen.
 */
package com.aliyun.alink.page.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.main.business.AdvertisementData;
import com.aliyun.alink.page.main.business.LaunchBusiness;
import com.aliyun.alink.page.main.event.GuideCompletedEvent;
import com.aliyun.alink.page.main.welcome.WelcomeActivity;
import com.aliyun.alink.page.main.welcome.agreement.AgreementDialogManager;
import com.aliyun.alink.page.main.welcome.agreement.AgreementWebView;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.utils.ALog;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.ResourceIds.Layout;
import unnamed.ResourceIds.ViewIds;
import unnamed.SpecialDeviceCallback;
import unnamed.ThreadUtils;
import unnamed.UpgradeNotifyStore;
import unnamed.VolleyNet;

/**
 * App的入口, 显示协议框和启屏广告, 之后进入新手指引 {@link WelcomeActivity} 或主界面.
 */

@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = GuideCompletedEvent.class, method = "onGuideCompletedEvent"))
@InjectTBS(pageKey = "page-launcher", pageName = "page-launcher")
public class MainActivity extends Activity implements Handler.Callback, View.OnClickListener {
	private static final String TAG = "MainActivity";

	private static final int MSG_SHOW_ADVERTISEMENT = 0x01;
	private static final int MSG_AD_TIMER = 0x02;

	private Handler handler = null;

	private LaunchBusiness launchBusiness = null;
	private AdvertisementData advertisement = null;

	private boolean adClicked = false;
	/**
	 * Seconds left on the countdown; it stays 5 when no usable cached ad exists, otherwise
	 * applyAdvertisement clamps it.
	 */
	private int timeCount = 5;

	@InjectView("imageview_main_advertisement")
	private ImageView adImageView = null;

	@InjectView("layout_main_timer")
	private View timerLayout = null;
	private TextView timerText = null;

	/**
	 * Makes startLaunch run only once, whether it is reached from onCreate or from the agreement
	 * accept task.
	 */
	private boolean launchStarted= false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android needs window features requested before any content is set, so this must stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(Layout.activity_main);

		// The views are also looked up directly here, so these fields do not depend only on the
		// InjectView annotations.
		adImageView = (ImageView) findViewById(ViewIds.imageview_main_advertisement);
		timerLayout = findViewById(ViewIds.layout_main_timer);
		timerText = (TextView) findViewById(ViewIds.textview_main_timer);

		adImageView.setOnClickListener(this);

		handler = new Handler(this);

		//判断是否弹出协议框
		if(!isAgreementRequired()){
			startLaunch();
		}else {
			showAgreementDialog();
		}
	}

	private void startLaunch(){
		if(!launchStarted){
			launchStarted= true;
			//初始化,获取广告
			launchBusiness = new LaunchBusiness(this);
			requestAlinkTime();
			loadCachedAdvertisement();

			// With the skip setting on, navigation happens straight away and the upgrade,
			// home-device and special-device requests are never sent.
			if (AConfigure.isSkipLaunchGuide()) {
				navigateToMain();
				return;
			}

			new UpgradeNotifyStore().requestUpgradeData(this);

			if(needRequestPersonDevice2()){
				launchBusiness.checkUserHomeUpgrade();
			}
			fetchSpecialDeviceList();
			handler.sendEmptyMessage(MSG_SHOW_ADVERTISEMENT);
		}
	}

	private void fetchSpecialDeviceList() {
		// init must come before getInstance; the JSON at a fixed address is handed to
		// SpecialDeviceCallback with the application context.
		VolleyNet.init(getApplicationContext());
		VolleyNet net = VolleyNet.getInstance();
		ARequest arequest = new ARequest();
		arequest.data = "https://gaic.alicdn.com/tms/special_device.json";
		net.asyncSend(arequest, new SpecialDeviceCallback(getApplicationContext()));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (null != handler) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		launchBusiness = null;
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (adClicked) {
			// This runs after returning from the ad page. When the flag is already cleared,
			// showAgreementDialog reads false, shows nothing and returns false, so navigation goes
			// ahead.
			if (!isAgreementRequired() && !showAgreementDialog()) {
				navigateToMain();
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only MSG_SHOW_ADVERTISEMENT reports the message as handled.
		boolean ret = false;
		if (null == msg) {
			return ret;
		}

		switch (msg.what) {
			case MSG_SHOW_ADVERTISEMENT: {
				ret = true;

				if (timeCount < 0) {
					proceedAfterAdvertisement();
					break;
				}

				// 取广告图片链接地址
				String imgUrl = null;
				if (AdvertisementData.isAvailable(advertisement)) {
					imgUrl = advertisement.imageUrl;
				}

				imgUrl = LaunchBusiness.getAdvertisementUrl(imgUrl);
				// With no URL, or with a bitmap that cannot be loaded, the app moves on at once
				// without showing an ad.
				if ( TextUtils.isEmpty(imgUrl) ) {
					proceedAfterAdvertisement();
					break;
				}

				Bitmap bitmap = LaunchBusiness.getAdvertisementImage(imgUrl);
				if ( null == bitmap ) {
					proceedAfterAdvertisement();
					break;
				}

				adImageView.setImageBitmap(bitmap);
				showAdTimer();
			} break;
			case MSG_AD_TIMER: {
				// Trace with timeCount 5: the screen shows 5, then 4, 3, 2, 1 and 0, one second
				// apart; the next tick makes it -1 and proceeds. The ad is therefore visible for
				// about six seconds.
				--timeCount;
				if (timeCount >= 0) {
					ALog.d(TAG, "MSG_AD_TIMER: (0 != nextImageResId)");
					showAdTimer();
				} else {
					ALog.d(TAG, "MSG_AD_TIMER: (-1 == this.timeCount)");
					proceedAfterAdvertisement();
				}
			} break;
			default:
				break;
		}

		return ret;
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == ViewIds.layout_main_timer) {
			// 取消定时消息，点击跳过
			handler.removeCallbacksAndMessages(null);
			TBS.Adv.ctrlClicked(CT.Button, "skip");

			proceedAfterAdvertisement();
		} else if (id == ViewIds.imageview_main_advertisement) {
			// 点击打开广告链接
			if (null != advertisement
					&& !TextUtils.isEmpty(advertisement.url)
					&& Patterns.WEB_URL.matcher(advertisement.url).matches()) {
				Intent intent = new Intent(
						"com.aliyun.alink.action.navigation.web",
						Uri.parse(advertisement.url));
				startActivity(intent);
				adClicked = true;
				TBS.Adv.ctrlClicked(CT.Button, "advertising-image");

				hideAdvertisement();
			}
		}
	}

	/**
	 * Called by the InjectAEvent listener declared on the class, which names this method by its
	 * string, so renaming it breaks the link.
	 */
	public void onGuideCompletedEvent(GuideCompletedEvent event) {
		navigateToMain();
	}

	// 加载广告
	private void loadCachedAdvertisement() {
		timerLayout.setOnClickListener(this);
		AdvertisementData data = LaunchBusiness.getCachedAdvertisementData(this);
		applyAdvertisement(data);

		// The fresh request has no callback here; only the cached data loaded above affects this
		// launch.
		requestAdvertisementData2();
	}

	private void applyAdvertisement(AdvertisementData data) {
		if (AdvertisementData.isAvailable(data)) {
			advertisement = data;
			// Clamp trace: 12 becomes 10, 0 becomes 5, and 1, 2 or any negative value becomes 3; 3
			// through 10 are kept.
			timeCount = advertisement.duration;
			//启屏时间限制在3到10秒，0时取默认5秒
			if(timeCount >10){
				timeCount =10;
			}else if(timeCount == 0){
				timeCount =5;
			}else if(timeCount<3){
				timeCount =3;
			}
		}
	}

	private void showAdTimer() {
		adImageView.setVisibility(View.VISIBLE);
		timerLayout.setVisibility(View.VISIBLE);
		timerText.setText("" + timeCount);

		handler.sendEmptyMessageDelayed(MSG_AD_TIMER, 1000);
	}

	private void hideAdvertisement() {
		// While the activity is finishing, the ad views and pending messages are left alone.
		if (!isFinishing()) {
			adImageView.setVisibility(View.GONE);
			timerLayout.setVisibility(View.GONE);
			if (null != handler) {
				handler.removeCallbacksAndMessages(null);
			}
		}
	}

	//是否显示协议框
	private boolean isAgreementRequired(){
		SharedPreferences settings = getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_PRIVATE);
		return settings.getBoolean("KEY_SHARE_CONTENT_AGREEMENT_FLAG", true);
	}

	// 显示重要信息提示框
	private boolean showAgreementDialog() {
		// The method returns true when the dialog was shown, so callers stop the chain there. An
		// exception before the read leaves the result true as well.
		boolean agreement = true;
		try {
			SharedPreferences settings = getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_PRIVATE);
			agreement = settings.getBoolean("KEY_SHARE_CONTENT_AGREEMENT_FLAG", true);
			if (agreement) {
				final AgreementDialogManager agreementDialogManager = AgreementDialogManager.getInstance(MainActivity.this);
				agreementDialogManager.showAgreementDialog();
				agreementDialogManager.setOnClickListener(new AgreementDialogManager.onClickListener() {
					@Override
					public void onPositiveButtonClickListener() {
						try {
							// On accept, the SDKs are initialized, the flag is cleared, and then
							// two nested ThreadUtils tasks run startLaunch and then
							// proceedAfterGuide, in that order. The handler null check skips both
							// once onDestroy has run.
							invokeAppInitialization();
							SharedPreferences data2 = getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor2 = data2.edit();
							editor2.putBoolean("KEY_SHARE_CONTENT_AGREEMENT_FLAG", false);
							editor2.apply();
							ThreadUtils.submitTask(new Runnable() {
								@Override
								public void run() {
									if (null == handler) {
										return;
									}
									startLaunch();
									ThreadUtils.submitTask(new Runnable() {
										@Override
										public void run() {
											proceedAfterGuide();
										}
									},true, 500);
								}
							},true, 500);
						}catch (Exception e){
							ALog.e(TAG,"showAgreement()",e);
						}
					}
					@Override
					public void onNegativeButtonClickListener() {
						finish();
					}
					@Override
					public void onAgreementButtonClickListener(String url, String title) {
						Intent intent = new Intent(MainActivity.this, AgreementWebView.class);
						// The extra keys are used exactly as spelled here; the reading side must
						// use the same strings.
						intent.putExtra("URL_KYE", url);
						intent.putExtra("TITLE_KEY", title);
						startActivity(intent);
					}
				});
			}
		} catch (Exception e) {
			ALog.e(TAG, "showAgreement()", e);
		}
		return agreement;
	}

	// 通过Application的initAllSDK初始化外部SDK
	private void invokeAppInitialization() {
		try {
			Application application = getApplication();
			// getDeclaredMethod finds initAllSDK only when the runtime Application class itself
			// declares it. Any lookup or invocation failure is printed and ignored, so launch goes
			// on regardless.
			Method initSDKs = application.getClass().getDeclaredMethod("initAllSDK");
			initSDKs.invoke(application);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	// 显示新手指引
	private boolean showWelcomeGuide() {
		// Returns true when the guide flag was set; the flag is then written false so the guide
		// appears only once. If reading the flag throws, the result stays true and the flag is
		// still cleared.
		boolean welcome = true;

		try {
			SharedPreferences settings = getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_PRIVATE);
			welcome = settings.getBoolean("KEY_SHARE_CONTENT_GUIDE_FLAG", true);
			if (welcome) {
				openWelcomeGuide();
			}
		} catch (Exception e) {
			ALog.e(TAG, "showGuide()", e);
		}

		if (welcome) {
			try {
				SharedPreferences settings = getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("KEY_SHARE_CONTENT_GUIDE_FLAG", false);
				editor.apply();
			} catch (Exception e) {
				ALog.e(TAG, "showGuide()", e);
			}
		}

		return welcome;
	}

	// 启动展示信息页
	private void openWelcomeGuide() {
		Intent openIntent = new Intent(this, WelcomeActivity.class);
		openIntent.putExtra("from", "main");
		startActivity(openIntent);
		MainActivity.this.finish();
	}

	/**
	 * 更新版本的引导页
	 */
	private boolean showUpgradeGuide2() {
		boolean showUpgradeGuide = false;
		if (LoginBusiness.isLogin()) {
			String userId = LoginBusiness.getUserId();
			if (!TextUtils.isEmpty(userId)) {
				try {
					SharedPreferences settings = getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_PRIVATE);
					// The same per-user key is read by needRequestPersonDevice2: an empty value
					// requests home devices, "false" in any case opens the upgrade guide, and any
					// other value does neither.
					String karUpdate = "KEY_DATA_UPDATE_" + userId;
					String value = settings.getString(karUpdate,"");
					if ("false".equalsIgnoreCase(value)) {
						ARouterUtil.navigate(this, "alink://local/upgrade/guide", null);
						showUpgradeGuide = true;
					}

				} catch (Exception e) {
					ALog.e(TAG, "showUpgradeGuide():", e);
				}
			}
		}

		return showUpgradeGuide;
	}

	/**
	 * 是否需要请求用户家庭设备列表
	 */
	private boolean needRequestPersonDevice2() {
		boolean needRequestData = false;
		if (LoginBusiness.isLogin()) {
			String userId = LoginBusiness.getUserId();
			if (!TextUtils.isEmpty(userId)) {
				try {
					SharedPreferences settings = getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_PRIVATE);
					String karUpdate = "KEY_DATA_UPDATE_" + userId;
					String value = settings.getString(karUpdate,"");
					if (TextUtils.isEmpty(value)) {
						needRequestData = true;
					}
				} catch (Exception e) {
					ALog.e(TAG, "needRequestPersonDevice()", e);
				}
			}
		}

		return needRequestData;
	}

	// 更新启屏广告
	private void requestAdvertisementData2() {
		Context context = getApplicationContext();
		// Falls back to the base context and then to the activity whenever the application context
		// is null.
		if (context == null) {
			context = getBaseContext();
		}
		if (context == null) {
			context = this;
		}
		LaunchBusiness business = new LaunchBusiness(context);
		business.requestAdvertisementData(null);
	}

	// 检查是否需要显示协议框、新手指引
	private void proceedAfterAdvertisement() {
		// A dialog shown here stops the chain; its accept path later picks it up again at
		// proceedAfterGuide.
		if (!showAgreementDialog()) {
			proceedAfterGuide();
		}
	}

	private void proceedAfterGuide() {
		if (!showWelcomeGuide()) {
			navigateToMain();
		}
	}

	//导航到主界面或升级引导
	private void navigateToMain() {
		// Several paths can reach this method (skip setting, guide event, onResume, countdown);
		// after the first one finishes the activity, later calls return here.
		if (isFinishing()) {
			return;
		}
		// The activity finishes on both branches; only the screen opened before it differs.
		if(showUpgradeGuide2()){
			//显示应用更新的
			finish();
		}else {
			//导航到主界面
			ARouter.navigate(this, "https://h5.m.taobao.com/app/alinkcenter/app.html");
			finish();
		}
	}
	//请求ALink时间数据
	private void requestAlinkTime(){
		try{
			// The request is sent without handling a result, and any exception is printed and
			// ignored.
			ALinkBusiness alinkBusiness = new ALinkBusiness();
			ALinkRequest alinkRequest = new ALinkRequest("getAlinkTime");
			alinkBusiness.request(alinkRequest);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
