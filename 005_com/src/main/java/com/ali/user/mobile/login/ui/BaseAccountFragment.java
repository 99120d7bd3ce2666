/*
 * Runs the password login screen for accounts already saved on the device. On create it reads the
 * stored history and the saved account index, and if no accounts exist it hands off to the full
 * login activity. The fragment builds a swipeable pager of avatars with matching dots; paging
 * changes the selected index, the masked name and the password hint, and a long press offers to
 * delete that account. Login collects the selected account, the typed password and any check code
 * into the shared login parameters and passes them to the business object, whose callbacks drive
 * the check-code views and the success broadcast.
 */
package com.ali.user.mobile.login.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.login.dataprovider.TaobaoAppProvider;
import com.ali.user.mobile.base.BaseFragment;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.OnLoginCaller;
import com.ali.user.mobile.login.biz.LoginBusiness;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.login.filter.LoginResultFilter;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.LoginHistory;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.h5.MtopFoundPasswordResponseData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.CircleImageView;
import com.ali.user.mobile.ui.widget.adapter.RecyclingPagerAdapter;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;
import com.ali.user.mobile.url.service.impl.UrlFetchServiceImpl;
import com.ali.user.mobile.utils.AccountUtil;
import unnamed.BackgroundExecutor;
import com.ali.user.mobile.utils.ImageLoader;
import com.ali.user.mobile.utils.MD5;
import com.ali.user.mobile.utils.MainThreadExecutor;
import com.ali.user.mobile.utils.ReflectionHelper;
import com.ali.user.mobile.utils.ResourceUtil;
import com.ali.user.mobile.utils.SDKExceptionHelper;
import com.ali.user.mobile.utils.StringUtil;
import com.ali.user.mobile.webview.WebViewActivity;
import com.alibaba.fastjson.JSON;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAccountFragment extends BaseFragment implements View.OnClickListener, LoginResultFilter{

    /**
     * Shared parameter object that every login call fills and sends; argument parsing and activity
     * results may replace it with another instance.
     */
    protected LoginParam mLoginParam = new LoginParam();
    
	/**
	 * Position of the selected account in listAccounts; kept in step with the pager's current page
	 * and used to build every login request.
	 */
	protected int mIndex = 0;

	public static final String PAGE_NAME = "P_login";

	/**
	 * Stored login history; onActivityCreated treats null as having no accounts and leaves the
	 * screen.
	 */
	private LoginHistory history;
	
	protected TextView mUserName;
	protected EditText mPassWordEditText;
	protected Button mLoginButton;
	protected LoginBusiness mLoginBusiness;
	protected TextView mFindPwdTextView;
	protected TextView mSwitchTextView;

	protected EditText mCheckCodeInput;
	protected View mCheckCodeRefresh;

	protected ViewPager mViewPager;
	protected HistoryAccountPagerAdapter mPagerAdapter;
	protected ImageLoader imageLoader;
	protected LinearLayout mDotsLayout;

	protected EditTextHasNullChecker mHasNullChecker;
	protected FragmentManager mFragmentManager;
	/**
	 * Saved accounts backing the pager, dots and name label; deleting an account removes it from
	 * this list.
	 */
	protected List<HistoryAccount> listAccounts;

	protected ImageView mCheckCodeImage;

	private static final String TAG = "login.BaseAccountFragment";

	public long mRenderStartTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHasNullChecker = new EditTextHasNullChecker();
		// FLAG_SECURE stops the window from showing in screenshots or on non-secure displays while
		// a password is typed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && getActivity() != null) {
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		history = SecurityGuardManagerWraper.getLoginHistory();
		if (history != null) {
			listAccounts = history.accountHistory;
			// An empty in-history list falls back to the separately stored account list.
			if (listAccounts == null || listAccounts.size() == 0) {
				listAccounts = SecurityGuardManagerWraper.getHistoryAccounts();
			} else {
				listAccounts = history.accountHistory;
			}
			// The saved index is adopted only when it is within range, so the default of 0 stays
			// otherwise.
			if (listAccounts != null && history.index < listAccounts.size()
					&& history.index >= 0) {
				mIndex = history.index;
			}
		}
		imageLoader = ImageLoader.getInstance();
		// onAttach runs before onCreate, so mLoginBusiness already exists when initParams writes
		// registration flags into it.
		initParams();
		TBS.Ext.commitEvent("Page_Login", 2001, "");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no saved accounts there is nothing to pick from, so the generic login activity
		// opens in place of this one.
		if ((history == null || listAccounts == null
				|| listAccounts.size() == 0) && getActivity() != null) {
			getActivity().startActivity(
					new Intent(getActivity(), UserLoginActivity_.class));
			getActivity().finish();
		}
	}

	/**
	 * Loads one avatar off the main thread, checking the memory cache, then a file on external
	 * storage, then the network.
	 */
	class LoadImageTask extends AsyncTask<Integer, Void, Bitmap> {

		private String mImageUrl;

		private ImageView mImageView;

		public LoadImageTask(ImageView imageView) {
			this.mImageView = imageView;
		}

		/**
		 * params[0] is an index into listAccounts. The image URL is set on the main thread before
		 * the task starts, so the background thread does not read the list.
		 */
		@Override
		protected Bitmap doInBackground(Integer... params) {
			Bitmap bitmap = null;
			if (imageLoader == null) {
				imageLoader = ImageLoader.getInstance();
			}
			bitmap = imageLoader.getBitmapFromMemoryCache(MD5
					.getMD5(mImageUrl));
			if (bitmap == null) {
				bitmap = loadImage(mImageUrl);
			}

			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null && mImageView != null) {
				mImageView.setImageBitmap(bitmap);
			}
		}

		/**
		 * The file name is the MD5 of the URL, so the same avatar URL reuses the file written
		 * earlier; a missing file is downloaded first and then decoded.
		 */
		private Bitmap loadImage(final String url) {
			final File file = new File(getImagePath(url));

			if (!file.exists()) {
				downloadImage(url);
			}
			// Decoded bitmaps go into the memory cache under the URL's MD5, the same key getView
			// checks before starting a task.
			if (url != null) {
				Bitmap decodeSampledBitmapFromResource = ImageLoader
						.decodeSampledBitmapFromResource(file.getPath(), 160);
				if (decodeSampledBitmapFromResource != null) {
					imageLoader.addBitmapToMemoryCache(MD5.getMD5(url),
							decodeSampledBitmapFromResource);
					return decodeSampledBitmapFromResource;
				}
			}

			return null;
		}

		/**
		 * External storage state is only logged; the download is tried in either case.
		 */
		private void downloadImage(String url) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Log.e("TAG", "monted sdcard");
			} else {
				Log.e("TAG", "has no sdcard");
			}
			HttpURLConnection urlConnection = null;
			BufferedOutputStream out = null;
			BufferedInputStream in = null;
			File file = null;
			try {
				final URL url_url = new URL(url);
				urlConnection = (HttpURLConnection) url_url.openConnection();
				// Waits up to 5 s to connect and 15 s between reads before failing.
				urlConnection.setConnectTimeout(5000);
				urlConnection.setReadTimeout(15 * 1000);
				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(false);
				in = new BufferedInputStream(urlConnection.getInputStream());
				file = new File(getImagePath(url));
				out = new BufferedOutputStream(new FileOutputStream(file));
				int b;
				byte[] buffer = new byte[1024];
				while ((b = in.read(buffer)) != -1) {
					out.write(buffer, 0, b);
					out.flush();
				}
			} catch (final Exception e) {
				e.printStackTrace();
				if (file != null) {
					file.delete();
					file = null;
				}
			} finally {
				// Each stream is closed in turn inside one try; if closing the input throws, the
				// later closes are skipped.
				try {
					if (in != null) {
						in.close();
					}
					if (out != null) {
						out.close();
					}
					if (urlConnection != null) {
						urlConnection.disconnect();
					}
				} catch (final IOException e) {
					e.printStackTrace();
				}

			}
			if (file != null) {
				Bitmap decodeSampledBitmapFromResource = ImageLoader
						.decodeSampledBitmapFromResource(file.getPath(), 160);
				if (decodeSampledBitmapFromResource != null) {
					imageLoader.addBitmapToMemoryCache(MD5.getMD5(url),
							decodeSampledBitmapFromResource);
				}
			}

		}

		/**
		 * Creates the avatar directory on first use and returns its path plus the URL's MD5.
		 */
		private String getImagePath(String mImageUrl) {
			String path = Environment.getExternalStorageDirectory().getPath()
					+ "/HeadImages/";
			File file = new File(path);

			if (!file.exists()) {
				file.mkdirs();
			}

			return path + MD5.getMD5(mImageUrl);
		}
	}

	@Override
	protected void afterViews() {
		// Fills the name label and pager before listeners attach, so initial setup fires no
		// selection analytics.
		initAccount();
		if(mSwitchTextView != null){
			mSwitchTextView.setOnClickListener(this);
		}
		if(mFindPwdTextView != null){
			mFindPwdTextView.setOnClickListener(this);
		}
		mLoginButton.setOnClickListener(this);
		initViewChain();
		
        // Hides find-password when the data provider reports that feature as degraded.
        if (DataProviderFactory.getDataProvider() instanceof TaobaoAppProvider && ((TaobaoAppProvider)DataProviderFactory.getDataProvider()).isFindPWDDegrade()) {
        	mFindPwdTextView.setVisibility(View.GONE);
        }
        
        /**登陆界面外观处理扩展*/
        LoginApprearanceExtensions mAppreanceExtentions = AliUserLogin.mAppreanceExtentions;
        if(mAppreanceExtentions != null){
        	if(!mAppreanceExtentions.needFindPwd()){
        		mFindPwdTextView.setVisibility(View.GONE);
        	}
        	
        	if(!TextUtils.isEmpty(mAppreanceExtentions.getPasswordInputHint())){
        		mPassWordEditText.setHint(mAppreanceExtentions.getPasswordInputHint());
        	}
        	
        	if(!TextUtils.isEmpty(mAppreanceExtentions.getLoginButtonText())){
        		mLoginButton.setText(mAppreanceExtentions.getLoginButtonText());
        	}
        }

		super.afterViews();
		
		// A token in the parameters logs in straight away with the selected account and no typed
		// password; otherwise the keyboard opens on the password field.
		if(mLoginParam != null) {
            if (TextUtils.isEmpty(mLoginParam.token)) {
                showInputMethodPannel(mPassWordEditText);
            } else {
                getLoginParams(mLoginParam);
                // Clears the registration flag when the chosen account differs from the one just
                // registered, so the login is not treated as post-registration.
                if (mLoginBusiness.isFromRegist &&
                		!TextUtils.equals(mLoginBusiness.registAccount, mLoginParam.loginAccount)) {
                    mLoginBusiness.isFromRegist = false;
                }
                mLoginBusiness.login(mLoginParam);
            }
		} 
		
		TBS.Ext
				.commitEvent("Page_Login", 65178, "load", Long.valueOf(System.currentTimeMillis()));
		
		// Tells local listeners that the login screen has opened.
		LocalBroadcastManager.getInstance(mAttachedActivity.getApplicationContext()).sendBroadcast(new Intent("com.ali.user.sdk.login.OPEN"));
	}

    /**
     * Shows progress, then fills loginParam from the account at mIndex, the password field and the
     * check-code field; a zero hid becomes null, and a check code appended to an empty string
     * gives "", not null.
     */
    protected void getLoginParams(LoginParam loginParam) {
    	showProgress(mAttachedActivity.getResources().getString(R.string.aliuser_login_ing));
        HistoryAccount account = listAccounts.get(mIndex);
        if (account != null) {
            loginParam.loginAccount = account.userInputName;
            loginParam.havanaId = account.userId;
            loginParam.deviceTokenKey = account.tokenKey;
            loginParam.loginType = account.loginType;
            loginParam.alipayHid = account.alipayHid == 0 ? null: Long.valueOf(account.alipayHid);
        }

        loginParam.loginPassword = mPassWordEditText.getText()
                .toString();
        loginParam.checkCode = mCheckCodeInput.getText() + "";

        loginParam.tid = DataProviderFactory.getDataProvider()
                .getTID();
        loginParam.isFromAccount = true;
    }
	
	/**
	 * The checker watches both the password and check-code fields on every edit and has the login
	 * button registered with it.
	 */
	private void initViewChain() {
		mHasNullChecker.addNeedEnabledButton(mLoginButton);
		mHasNullChecker.addNeedCheckView(mPassWordEditText);

		mPassWordEditText.addTextChangedListener(mHasNullChecker);
		mCheckCodeInput.addTextChangedListener(mHasNullChecker);

		mHasNullChecker.addNeedCheckView(mCheckCodeInput); // 加入需要判空的验证view
	}
	
    /**
     * Drops the scene, token and continue-login action so a retry starts fresh; parameters from
     * registration keep them.
     */
    private void cleanDataHolder() {
        if (mLoginParam != null && !mLoginParam.isFromRegister) {
            mLoginParam.scene = null;
            mLoginParam.token = null;
            if (mLoginParam.externParams != null) {
                mLoginParam.externParams.remove("_ap_action");
            }
        }
    }
	
	protected void cleanData() {
	    cleanDataHolder();
        resetCheckCode();
	}
	
	/**
	 * Clears the check-code id and value and hides its input, image and refresh views until the
	 * server asks for one again.
	 */
	protected void resetCheckCode() {
		mLoginParam.checkCodeId = null;
		mLoginParam.checkCode = null;

		mCheckCodeInput.setVisibility(View.GONE);
		mCheckCodeImage.setVisibility(View.GONE);
		mCheckCodeRefresh.setVisibility(View.GONE);
	}

	/**
	 * Shows the masked name of the saved selection before the pager is rebuilt.
	 */
	private void initAccount() {
		if (listAccounts != null && listAccounts.get(mIndex) != null) {
			mUserName.setText(AccountUtil.hideAccount(listAccounts.get(mIndex).userInputName));
		}
		initPageViewer();
	}

	/**
	 * Rebuilds adapter, dots and selection; called again after deletion, when it rereads the index
	 * from history and falls back to 0 if that index is out of range.
	 */
	public void initPageViewer() {

		mPagerAdapter = new HistoryAccountPagerAdapter(mAttachedActivity);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.title_bar_icon_separate));
		initData();
		// Old dots are removed first because initDots only appends.
		mDotsLayout.removeAllViews();
		initDots(listAccounts.size(), mDotsLayout);
		if (history != null && history.accountHistory != null
				&& history.index < history.accountHistory.size()
				&& history.index >= 0) {
			mIndex = history.index;
		} else {
			mIndex = 0;
		}
		// A matching hid switches the hint and hides find-password; others get the normal hint
		// with find-password shown.
		if (mIndex >= 0) {
			mViewPager.setCurrentItem(mIndex);
			mUserName.setText(AccountUtil.hideAccount(listAccounts.get(mIndex).userInputName));
			if (listAccounts.get(mIndex).alipayHid != 0) {
				mPassWordEditText.setHint(mAttachedActivity.getResources().getString(R.string.inputAlipayPwdHint));
				mFindPwdTextView.setVisibility(View.GONE);
			} else {
				mPassWordEditText.setHint(mAttachedActivity.getResources().getString(R.string.inputPwdHint));
				mFindPwdTextView.setVisibility(View.VISIBLE);
			}
		}

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("Page_Login3","Page_Login3-Button-SelectUser");
				UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
				for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
					if (i == position) {
						mDotsLayout.getChildAt(i).setSelected(true);
					} else {
						mDotsLayout.getChildAt(i).setSelected(false);
					}
				}
				mUserName.setText(AccountUtil.hideAccount(listAccounts.get(position).userInputName));
				if (listAccounts.get(position).alipayHid != 0) {
					mPassWordEditText.setHint(mAttachedActivity.getResources().getString(R.string.inputAlipayPwdHint));
					mFindPwdTextView.setVisibility(View.GONE);
				} else {
					mPassWordEditText.setHint(mAttachedActivity.getResources().getString(R.string.inputPwdHint));
					mFindPwdTextView.setVisibility(View.VISIBLE);
				}
				mIndex = position;
			}
		});
	}

	/**
	 * Adds one dot per account and selects the one at mIndex; the row is hidden for zero or one
	 * account, for example two accounts show two dots.
	 */
	private void initDots(int counts, LinearLayout group) {

		for (int i = 0; i < counts; i++) {
			group.addView(initDot());
		}
		if (mIndex < counts && mIndex >= 0
				&& group.getChildAt(mIndex) != null) {
			group.getChildAt(mIndex).setSelected(true);
		}
		if (counts <= 1) {
			group.setVisibility(View.GONE);
		} else {
			group.setVisibility(View.VISIBLE);
		}
	}

	private View initDot() {
		LayoutInflater inflater = LayoutInflater.from(mAttachedActivity.getApplicationContext());
		return inflater.inflate(R.layout.aliuser_layout_dot, null);
	}

	/**
	 * Pages are keyed by avatar URL in list order, so page n matches listAccounts entry n.
	 */
	private void initData() {
		List<String> arrayList = new ArrayList<String>();
		for (HistoryAccount historyAccount : listAccounts) {
			arrayList.add(historyAccount.headImg);
		}
		// An offscreen limit equal to the count keeps every page alive, so getView is not called
		// again for pages swiped away.
		mViewPager.setOffscreenPageLimit(arrayList.size());
		mPagerAdapter.addAll(arrayList);
	}

	/**
	 * Pager adapter producing one round avatar view per URL; addAll replaces the whole list and
	 * refreshes the pager.
	 */
	public class HistoryAccountPagerAdapter extends RecyclingPagerAdapter {

		private final List<String> mList = new ArrayList<String>();

		private final Context mContext;

		public HistoryAccountPagerAdapter(Context context) {
			mContext = context;
		}

		public void addAll(List<String> list) {
			this.mList.clear();
			this.mList.addAll(list);
			notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View contentView,
				ViewGroup container) {
			CircleImageView headerImg = null;
			// Only a new view gets an image: the cached bitmap if present, else a placeholder
			// while a LoadImageTask fetches it; a recycled view keeps its image.
			if (contentView == null) {
				headerImg = new CircleImageView(mContext);
				headerImg.setTag(Integer.valueOf(position));
				Bitmap bitmap = ImageLoader.getInstance()
						.getBitmapFromMemoryCache(
								MD5.getMD5(mList.get(position)));
				if (bitmap != null) {
					headerImg.setImageBitmap(bitmap);
				} else {
					LoadImageTask task = new LoadImageTask(headerImg);
					task.mImageUrl = mList.get(position);
					task.execute(new Integer[]{Integer.valueOf(position)});
					headerImg.setImageResource(R.drawable.aliuser_place_holder);
				}
			} else
				headerImg = (CircleImageView) contentView;
			
            // The listener is set on every call so it carries the current position into the
            // message.
            headerImg.setOnLongClickListener(new View.OnLongClickListener(){

                @Override
                public boolean onLongClick(View arg0) {
                    Message msg = new Message();
                    msg.what = position;
                    myHandler.sendMessage(msg);
                    return false;
                }
                
            });

			return headerImg;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

	}
	
    /**
     * Shows the delete-account dialog on the main thread; deletion removes the pager's current
     * page, not the position carried in the message.
     */
    Handler myHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            String title = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_title);
            String message = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_info);
            String cancel = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_cancel);
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mActivityHelper.dismissAlertDialog();
                }
                
            };
            
            String delete = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_delete);
            DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("Page_Login3","Page_Login3-Button-DeleteUser");
                    UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                    // The removed account is also deleted from stored history, and its dot is
                    // dropped before the pager is rebuilt.
                    int current = mViewPager.getCurrentItem();
                    SecurityGuardManagerWraper.removeHistoryAccount(listAccounts.remove(current));
                    
                    mDotsLayout.removeViewAt(current);
                    
                    // If accounts remain the pager is rebuilt from scratch; if the last one went,
                    // this activity closes and the full login page opens.
                    if(listAccounts.size() > 0){
                        mViewPager.setAdapter(null);
                        mPagerAdapter = null;
                        initPageViewer();
                    }else{
                        mAttachedActivity.finish();
                        getUserAccountPage();
                    }
                }
                
            };
            mActivityHelper.alert(title, message, cancel, cancelListener, delete, deleteListener);
            super.handleMessage(msg);
        }
        
    };

	@Override
	public void onSuccess(MtopMloginServiceLoginResponseData processData, final boolean isFromRegist) {
	    //过略loginsite
	    if(AliUserLogin.mLoginCaller == null) {
	        try {
                Class<?> mcClass = Class.forName("com.taobao.login4android.login.LoginController");
                Object controllerInstans = ReflectionHelper.invokeMethod(mcClass, mcClass.getDeclaredMethod("getInstance"));
                Constructor<?> constructor = Class.forName("com.taobao.login4android.login.LoginController$TaobaoLoginCaller").getDeclaredConstructor(mcClass);
                constructor.setAccessible(true);
                AliUserLogin.mLoginCaller = (OnLoginCaller)constructor.newInstance(controllerInstans);
            } catch (Throwable e) {
                e.printStackTrace();
            }
	    }
	    
        // The caller filters the response and, through the callback, triggers the success
        // broadcast carrying whether the login came from registration.
        if(AliUserLogin.mLoginCaller != null) {
            AliUserLogin.mLoginCaller.filterLogin(processData, new NotifyFinishCaller() {

                @Override
                public void notifyPacelable(Parcelable parcelable) {
                    Intent intent = new Intent("com.ali.user.sdk.login.SUCCESS");
                    intent.putExtra("from_register", isFromRegist);
                    LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
                }
                
            });
        }
	}

	@Override
	public void onError(MtopMloginServiceLoginResponseData result) {
	}

	protected void setCheckCodeVisible() {

		mCheckCodeInput.setVisibility(View.VISIBLE);
		mCheckCodeImage.setVisibility(View.VISIBLE);
		mCheckCodeRefresh.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCheckCodeRefresh(Drawable checkCodeDrawable) {
		if (checkCodeDrawable != null && mCheckCodeImage != null) {
			mCheckCodeImage.setImageDrawable(checkCodeDrawable);
		}

		if (mCheckCodeImage != null) {
			setCheckCodeVisible();
		}
		if (mHasNullChecker != null) {
			mHasNullChecker.validate();
		}

		if (mCheckCodeInput != null) {
			mCheckCodeInput.getText().clear();
		}
	}

	@Override
	public void onResetCheckCode() {
		resetCheckCode();

	}

	@Override
	protected void initPageViews() {
		
		// Registers the login page and its user, password and button controls with the security
		// wrapper under this page name.
		SecurityGuardManagerWraper.initPage(PAGE_NAME);
		SecurityGuardManagerWraper.onKeyDown(mUserName, PAGE_NAME, "l_user");
		SecurityGuardManagerWraper.onFocusChange(mUserName, PAGE_NAME,
				"l_user");
		SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_user");
		SecurityGuardManagerWraper.onFocusChange(mLoginButton, PAGE_NAME,
				"l_login");
		SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_login");
		SecurityGuardManagerWraper.onKeyPwdDown(mPassWordEditText, PAGE_NAME,
				"l_pwd");
	}

	@Override
	public void onClick(View v) {
		// View ids are resolved by name at run time, so they are not compile-time constants and an
		// if chain replaces a switch.
		int id = v.getId();
		if (id == ResourceUtil.getViewId("registNewUser")) {

			TBS.Adv.ctrlClicked("Page_Login", CT.Button,
					"Button_Reg", mLoginBusiness.getTBSFrom());
			mLoginBusiness.toRegist(mAttachedActivity, null);

		} else if (id == ResourceUtil.getViewId("loginFindPwd")) {
			TBS.Adv.ctrlClicked("Page_Login", CT.Button,
					"Button_getPwd", mLoginBusiness.getTBSFrom());
			mLoginBusiness.toForgetPassword(mAttachedActivity);

		} else if (id == ResourceUtil.getViewId("loginButton")) {

			TBS.Adv.ctrlClicked("Page_Login", CT.Button,
					"Button_login", mLoginBusiness.getTBSFrom());
			// The click time and the cost event start here, before parameters are gathered, so the
			// measured cost covers the whole login.
			mLoginBusiness.mClickStartTime = System.currentTimeMillis();
			TBS.Ext.commitEventBegin("Event_LoginCost", null);
			closeInputMethod(mLoginButton);
			loginInCurrentEnv();

		}

	}

	/**
	 * Accounts without a token key take the plain forgotten-password flow; others ask the server
	 * for recovery links on a background thread.
	 */
	protected void findPassword() {
		final HistoryAccount account = listAccounts.get(mIndex);
		if (StringUtil.isEmpty(account.tokenKey)) {
			mLoginBusiness.toForgetPassword(mAttachedActivity);
		} else {
			BackgroundExecutor.execute(new Runnable(){

				@Override
				public void run() {
					try{
						MtopFoundPasswordResponseData result = UrlFetchServiceImpl.getInstance().foundPassword(account.userId, account.tokenKey);
						if (result == null) {
							mActivityHelper.toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error), Toast.LENGTH_SHORT);
							return;
						}
						// The title-to-URL map and ordered list add the phone-login entry first
						// and the reset-password entry second, each only if its URL is present.
						final Map<String, String> map = new HashMap<String, String>();
						final List<String> list = new ArrayList<String>();
						if(!StringUtil.isEmpty(result.mobileLoginUrl)){
							String title = getResources().getString(R.string.find_pwd_phone_hint,AccountUtil.hideAccount(result.secMobile));
							map.put(title, result.mobileLoginUrl);
							list.add(title);
						}
						if(!StringUtil.isEmpty(result.passwordFindUrl)){
							String title = getResources().getString(R.string.alimember_alert_findpwd);
							map.put(title, result.passwordFindUrl);
							list.add(title);
						}
						MainThreadExecutor.execute(new Runnable(){

							@Override
							public void run() {
								// With both entries, a cancel item is appended and shown as a
								// list; index 0 is then always the phone entry, for example list
								// {phone, reset, cancel} maps which 0 to the phone URL.
								if(list.size() > 1){
									list.add(getResources().getString(R.string.confirm_cancel));
									final String[] ss = list.toArray(new String[list.size()]);
									mActivityHelper.alertList(ss, 
											new DialogInterface.OnClickListener(){

												@Override
												public void onClick(DialogInterface dialog, int which) {
												    if(StringUtil.equals(getResources().getString(R.string.confirm_cancel), ss[which])){
	                                                    UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("Page_Login3","Page_Login3-Button-ForgetPwd-Cancel");
	                                                    UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
												        mActivityHelper.dismissAlertDialog();
												    }else{
	                                                    Intent intent = new Intent(mAttachedActivity, WebViewActivity.class);
	                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                                                    intent.putExtra("UrlKey", map.get(ss[which]));
	                                                    intent.putExtra("UrlFromAccount", true);
	                                                    HistoryAccount account = listAccounts.get(mIndex);
	    	                                            if(account != null)
	    	                                            {
	    	                                                intent.putExtra("UrlLoginId", account.userInputName);
	    	                                            }
	                                                    if(which == 0){
	                                                        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("Page_Login3","Page_Login3-Button-LoginByPhone");
	                                                        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
	                                                        intent.putExtra("UrlScene", "1016");
	                                                    }else{
	                                                        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("Page_Login3","Page_Login3-Button-ResetPwd");
	                                                        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
	                                                        intent.putExtra("UrlScene", "1014");
	                                                    }
	                                                    mAttachedActivity.startActivity(intent);
												    }
												}}, true);
								}else if(list.size() == 1){
								    Intent intent = new Intent(mAttachedActivity, WebViewActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("UrlKey", map.get(list.get(0)));
                                    intent.putExtra("UrlScene", "1014");
                                    intent.putExtra("UrlFromAccount", true);
                                    mAttachedActivity.startActivity(intent);
								}else{
									mActivityHelper.toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error), Toast.LENGTH_SHORT);
								}
							}
							
						});
					} catch(RpcException e2) {
						SDKExceptionHelper.getInstance().rpcExceptionHandler(e2);
					}
				}
				
			});

		}
	}

	/**
	 * Same login path as the button, without click analytics, and it also dismisses any open alert
	 * first.
	 */
	protected void clickLogin() {
		
		mLoginBusiness.mClickStartTime = System.currentTimeMillis();
		closeInputMethod(mLoginButton);
		dismissAlertDialog();
		loginInCurrentEnv();
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request 257 with result 258, 259 or cancel; a quit action or a cancel
        // resets login state and clears the password.
        if (requestCode == 257
                && (resultCode == 258
                    || resultCode == Activity.RESULT_CANCELED
                    || resultCode == 259)) {
            if (data != null && "quit".equals(data.getStringExtra("action")) || 
                    resultCode == Activity.RESULT_CANCELED) {
                cleanData();
                mPassWordEditText.setText("");
                return;
            }
            // Result 259 with data adopts the host activity's parameters when present and resends
            // the login with the returned query string.
            if(data != null && resultCode == 259) {
                String h5QueryString = data.getStringExtra("aliusersdk_h5querystring");
                if(mAttachedActivity != null && ((UserAccountActivity)mAttachedActivity).getLoginParam() != null){
                    mLoginParam = ((UserAccountActivity)mAttachedActivity).getLoginParam();
                }
                mLoginParam.h5QueryString = h5QueryString;
                loginInCurrentEnv();
            }else if(mLoginParam != null && mLoginParam.externParams != null && 
                    "continueLogin".equals(mLoginParam.externParams.get("_ap_action"))) {
                mLoginParam.h5QueryString = data == null ? null : data.getStringExtra("aliusersdk_h5querystring");
                loginInCurrentEnv();
            }else if(mAttachedActivity != null && ((UserAccountActivity)mAttachedActivity).getLoginParam() != null){
                mLoginParam = ((UserAccountActivity)mAttachedActivity).getLoginParam();
                mLoginParam.h5QueryString = data == null ? null : data.getStringExtra("aliusersdk_h5querystring");
                loginInCurrentEnv();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every login funnels through here so the parameters are refilled from current fields and the
     * registration flag is rechecked first.
     */
    protected void loginInCurrentEnv() {
        getLoginParams(mLoginParam);
        if (mLoginBusiness.isFromRegist &&
        		!TextUtils.equals(mLoginBusiness.registAccount, mLoginParam.loginAccount)) {
            mLoginBusiness.isFromRegist = false;
        }
        mLoginBusiness.login(mLoginParam);
    }

	public abstract LoginType getLoginType();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BaseFragmentActivity; the cast fails for any other activity.
		mAttachedActivity = (BaseFragmentActivity) activity;		
		if (mLoginBusiness == null) {
			mLoginBusiness = new LoginBusiness(mAttachedActivity, this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(getActivity());
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(getActivity(), "Page_Login3");
		// Recreated here because onDestroy nulls it and later callers use it without a check.
		if (mLoginBusiness == null) {
			mLoginBusiness = new LoginBusiness(mAttachedActivity, this);
		}
	}

	@Override
	public void onDestroy() {
		// Listeners are removed before release so no text change reaches the released checker.
		if (mHasNullChecker != null) {
			mPassWordEditText.removeTextChangedListener(mHasNullChecker);
			mCheckCodeInput.removeTextChangedListener(mHasNullChecker);
			mHasNullChecker.release();
			mHasNullChecker = null;
		}
		dismissProgress();
		mLoginBusiness.release();
		mLoginBusiness = null;
		super.onDestroy();
	}

	/**
	 * Opens the full login page with empty serialized parameters, reusing an existing instance on
	 * top of the stack.
	 */
	protected void getUserAccountPage(){
		Intent intent = new Intent(mAttachedActivity,UserLoginActivity_.class);
		intent.putExtra("key_loginParam", JSON.toJSONString(new LoginParam()));
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	
	/**
	 * Parses parameters passed as JSON in the arguments and copies registration state into the
	 * business object; registAccount becomes "" when none were parsed, and the parameters are
	 * always non-null and marked as from account.
	 */
	private void initParams(){
		Bundle arguments = getArguments();
		if(arguments != null) {
			String jsonStr = (String)arguments.get("key_loginParam");
			 if(!TextUtils.isEmpty(jsonStr)){
				 mLoginParam = (LoginParam)JSON.parseObject(jsonStr,LoginParam.class);
			 }
			 if (mLoginParam != null) {
				 mLoginBusiness.isFromRegist = mLoginParam.isFromRegister;
			 }
			 mLoginBusiness.registAccount = mLoginParam == null ? "" : mLoginParam.loginAccount;
			 mLoginBusiness.utFromRegist = arguments.getBoolean("ut_from_register");
		}
        if(mLoginParam == null) {
            mLoginParam = new LoginParam();
        }
		mLoginParam.isFromAccount = true;
	}
	
	/**
	 * True only for parameters from registration that also carry a token.
	 */
	private boolean isLoginFromRegister() {
	    return mLoginParam != null && mLoginParam.isFromRegister && !TextUtils.isEmpty(mLoginParam.token);
	}
}
