/*
 * Shows a confirmation screen for a scanned QR login request and sends the user's choice to the
 * scan service. When the host activity is created, it sends the scanned key to the service and
 * fills the title, subtitle and subtitle colour from the reply. The confirm button sends a confirm
 * request. Cancel and close send a cancel request and then finish the host. Replies to the scan
 * and confirm requests are routed the same way: code 3000 first, then action type "H5" (open the
 * URL and finish), then "UCC_H5" (open UCC, then confirm again with the no-upgrade flag set), then
 * the handleIntercept hook, and otherwise a message dialog or a network-error toast. mShortUrl,
 * stored by initParams, and mAttachedActivity, set in onAttach, are shared by every request and
 * callback.
 */
package com.taobao.login4android.scan;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.base.ui.BaseFragment;
import com.ali.user.mobile.callback.RpcRequestCallback;
import com.ali.user.mobile.log.TLogAdapter;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.model.CommonDataCallback;
import com.ali.user.mobile.model.UrlParam;
import com.ali.user.mobile.rpc.RpcResponse;
import com.ali.user.mobile.scan.impl.ScanServiceImpl;
import com.ali.user.mobile.scan.model.CommonScanParam;
import com.ali.user.mobile.scan.model.CommonScanResponse;
import com.ali.user.mobile.scan.model.CommonScanResult;
import com.ali.user.mobile.ui.widget.CircleImageView;
import com.ali.user.mobile.url.service.impl.UrlUtil;
import com.ali.user.mobile.utils.LoadImageTask;
import com.taobao.login4android.Login;

import java.util.HashMap;
import java.util.Map;

import unnamed.ResourceIds;

public class QrYoukuScanFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Tracking value sent as "spm-cnt" when the page appears, and as "spm_cnt" with a suffix on
	 * each click; for example, cancel sends "a2h21.8281911.2.1".
	 */
	public static final String YK_QRAUTH_SPM = "a2h21.8281911";

	public static final String QRAUTH_PAGE_NAME = "page_loginbyqrcodeconfirm"; 
	/**
	 * SHORT_URL, AUTH_CODE and AUTH_URL are argument keys. initParams accepts the arguments when
	 * at least one of the three is non-empty, but it keeps only the SHORT_URL value.
	 */
	public static final String SHORT_URL = "short_url";

    public static final String AUTH_CODE = "auth_code";

    public static final String AUTH_URL = "auth_url";

    /**
     * Result code set on the host before it is finished because the arguments are missing or all
     * three keys are empty.
     */
    public static final int RESULT_FAIL = 1000;

	public static final String TAG = "login.youkukScan";

	private CircleImageView mAuthImage;

	private Button mButton;

	private ImageView mClose;

	private TextView mCancel;

	protected TextView mScanTitleTextView;

	protected TextView mScanSubTitleView;

	protected TextView mScanUserInfo;
	
	/**
	 * Set in onAttach. Every callback, toast and dialog gets its resources from this activity and
	 * finishes it, so it must be set before initParams and drawView run.
	 */
	protected FragmentActivity mAttachedActivity;
	
    /**
     * Taken from the latest scan reply. Only whether it is empty is used, to choose the subtitle
     * colour.
     */
    protected String mConfirmMsg;

	/**
	 * Sent as the key of every scan, confirm and cancel request. It stays null when the arguments
	 * fail validation.
	 */
	private String mShortUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the page name is reported again each time the user comes back
		// to this screen.
		pageAppearHit();
	}

	protected void pageAppearHit() {
		Map<String, String> properties = new HashMap<String, String>();

		properties.put("spm-cnt", YK_QRAUTH_SPM);

		UserTrackAdapter.updatePageName(getActivity(), QRAUTH_PAGE_NAME, properties);
	}

	@Override
	public void onAttach(Activity activity) {
		TLogAdapter.d(TAG, "onAttach");
		super.onAttach(activity);
		// The cast requires the host to be a QrScanActivity; any other host throws a
		// ClassCastException here.
		mAttachedActivity = (QrScanActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View inflate = inflater.inflate(getLayoutContent(), container, false);
		// Views are bound before initParams runs. If initParams finishes the host, the inflated
		// view is still returned.
		initViews(inflate);
		initParams();
		return inflate;
	}

	@Override
	protected void initViews(View view) {
		mScanTitleTextView = (TextView) view.findViewById(ResourceIds.Id.aliuser_scan_textview);
		mScanSubTitleView = (TextView) view.findViewById(ResourceIds.Id.aliuser_scan_subTitleTextView);
		mScanUserInfo = (TextView) view.findViewById(ResourceIds.Id.aliuser_scan_textview_userinfo);
		mClose = (ImageView) view.findViewById(ResourceIds.Id.passport_close);
		mAuthImage = (CircleImageView) view.findViewById(ResourceIds.Id.aliuser_scan_bg_imageview);
		mButton = (Button) view.findViewById(ResourceIds.Id.passport_auth_confirm);
		mCancel = (TextView) view.findViewById(ResourceIds.Id.passport_qrcode_cancel);
		mClose.setOnClickListener(this);
		mButton.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		// Fills the header from the current account. The avatar loads only when it is non-empty. A
		// nick "a" with mobile "b" shows "a(b)", and a nick alone shows "a". With no nick, nothing
		// is shown, even if a mobile number is present.
		Map<String, String> currentAccount = DataProviderFactory.getDataProvider().getCurrentAccount();
		if(currentAccount != null){
			String icon = currentAccount.get("avatar");
			String nick = currentAccount.get("nick");
			String showName = currentAccount.get("mobile");
			if(!TextUtils.isEmpty(icon)){
				updateLogo(icon);
			}
			if(!TextUtils.isEmpty(nick)){
				if(!TextUtils.isEmpty(showName)){
					mScanUserInfo.setText(nick+"("+showName+")");
				}else{
					mScanUserInfo.setText(nick);
				}
			}
		}
	}

	@Override
	protected int getLayoutContent() {
		return ResourceIds.Layout.aliuser_scan_youku_auth_qrlogin;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		TLogAdapter.d(TAG, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		// The scan request starts here, after the activity exists, so every time the fragment is
		// recreated a new scan request is sent.
		drawView();
	}

	protected void drawView() {
		CommonScanParam commonScanParam = getCommonScanParam();
		ScanServiceImpl.getInstance().commonScanWithRemoteBiz(commonScanParam, new RpcRequestCallback() {
			@Override
			public void onSuccess(RpcResponse rpcResponse) {
				// Drops a reply that arrives after the host has gone away or is finishing.
				if(mAttachedActivity == null || mAttachedActivity.isFinishing()){
					return;
				}
				CommonScanResponse scanResponse = (CommonScanResponse) rpcResponse;
				if (scanResponse != null) {
					// Code 3000 is checked before the action type, so a 3000 reply stays on this
					// page whatever its actionType. If that reply has no returnValue, only a toast
					// appears and the screen stays open.
					if(scanResponse.code == 3000) {
						if(scanResponse.returnValue != null) {
							String titleText = scanResponse.returnValue.titleMsg;
							String subTitleText = scanResponse.returnValue.subTitleMsg;
							mConfirmMsg = scanResponse.returnValue.confirmMsg;
							if (!TextUtils.isEmpty(titleText)) {
								mScanTitleTextView.setText(titleText);
							}

                            if (!TextUtils.isEmpty(subTitleText)) {
                                mScanSubTitleView.setText(subTitleText);
                            }
                            // The colour is applied even when the subtitle text is empty, so the
                            // layout's default subtitle takes the chosen colour as well.
                            mScanSubTitleView.setTextColor(mAttachedActivity.getResources().getColor(getSubTitleTextColor(!TextUtils.isEmpty(mConfirmMsg))));
						}else{
							toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
						}
					}
					else if("H5".equals(scanResponse.actionType)){
						if(scanResponse.returnValue != null){
							if(!TextUtils.isEmpty(scanResponse.returnValue.h5Url)){
								Login.openUrl(mAttachedActivity, scanResponse.returnValue.h5Url);
								mAttachedActivity.finish();
							}else {
								if(!TextUtils.isEmpty(scanResponse.message)){
									alertMessage(scanResponse);
								} else{
									toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
								}
							}
						}else{
							toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
						}
					}else if("UCC_H5".equals(rpcResponse.actionType)){
						goUCC(scanResponse);
					} else if(!handleIntercept(scanResponse)) {
						if(!TextUtils.isEmpty(scanResponse.message)) {
							alertMessage(scanResponse);
						}else {
							toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
						}
					}
				} else {
					toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onSystemError(RpcResponse rpcResponse) {
				toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
			}

			@Override
			public void onError(RpcResponse rpcResponse) {
				// Error replies of the scan type show their message in a dialog. Other error
				// replies, or scan replies with no message, only toast and leave the screen open.
				if (rpcResponse instanceof CommonScanResponse) {
					CommonScanResponse scanResponse = (CommonScanResponse) rpcResponse;
					if (scanResponse != null) {
						if (!TextUtils.isEmpty(scanResponse.message)) {
							alertMessage(scanResponse);
						}else {
							toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
						}
					} else {
						toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
					}
				} else {
					toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
				}
			}
		});
	}

    // Red subtitle when the server sent a confirm message, grey otherwise
    protected int getSubTitleTextColor(boolean iscancel) {
        return iscancel ? ResourceIds.Color.aliuser_cancel_red: ResourceIds.Color.aliuser_color_ccc;
    }

	protected void updateLogo(String logoUrl) {
		if (!TextUtils.isEmpty(logoUrl)) {
			// Loads the avatar into mAuthImage in the background with the application context.
			LoadImageTask cutomeImageTask = new LoadImageTask(mAttachedActivity.getApplicationContext(), mAuthImage, "LogoImages", 800);
			cutomeImageTask.execute(logoUrl);
		}
	}

	/**
	 * Validates the fragment arguments. Missing arguments, or empty values for all three keys, set
	 * RESULT_FAIL and finish the host. For example, arguments with only AUTH_CODE pass the check
	 * but leave mShortUrl null. Any Throwable is caught: the inner one is printed and the outer
	 * one is dropped silently.
	 */
	protected void initParams() {
		try{
			Bundle b = getArguments();
			if (b == null) {
				mAttachedActivity.setResult(RESULT_FAIL);
				mAttachedActivity.finish();
            } else {
                try{
				    if (b != null && !(TextUtils.isEmpty(b.getString(AUTH_CODE)) && TextUtils.isEmpty(b.getString(AUTH_URL)) && TextUtils.isEmpty(b.getString(SHORT_URL)))) {
				    	mShortUrl = b.getString(SHORT_URL);
                    } else {
                        mAttachedActivity.setResult(RESULT_FAIL);
                        mAttachedActivity.finish();
                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
		
		}catch(Throwable e){
			
		}
	}
	
	@Override
	public void onClick(View v) {
		// Cancel and close take the same cancel path. The click is tracked right away, while the
		// host finishes only after the cancel request answers.
		if (v == mCancel || v == mClose) {
			handleBack();
			if(v == mCancel) {
				UIClickUT(QRAUTH_PAGE_NAME, "YKLoginByQrcodeCancelClick", YK_QRAUTH_SPM + ".2.1");
			} else {
				UIClickUT(QRAUTH_PAGE_NAME, "YKLoginByQrcodeCloseClick", YK_QRAUTH_SPM + ".3.1");
			}
		} else if (v == mButton) {
			// The first confirm leaves the no-upgrade flag false. Only the re-confirm after the
			// UCC page sets it to true.
			authQrLogin(false);
			UIClickUT(QRAUTH_PAGE_NAME, "YKLoginByQrcodeConfirmButtonClick", YK_QRAUTH_SPM + ".1.1");
		}
	}

	/**
	 * Sends a click event under the page name with the given spm value. The third argument is
	 * always the empty string.
	 */
	private void UIClickUT(String pageName, String eventButton, String arg) {
		Map<String, String> uerTrackMap = new HashMap<String, String>();
		uerTrackMap.put("spm_cnt", arg);
			
		UserTrackAdapter.sendControlUT(pageName, eventButton, "", uerTrackMap);
	}

	/**
	 * Sends the cancel request and finishes the host on success, system error and error alike, so
	 * the screen closes whatever the server returns.
	 */
	private void handleBack() {
		CommonScanParam commonScanParam = getCommonScanParam();
		ScanServiceImpl.getInstance().commonCancelWithRemoteBiz(commonScanParam,
				new RpcRequestCallback() {

					@Override
					public void onSuccess(RpcResponse result) {
						mAttachedActivity.finish();
					}

					@Override
					public void onSystemError(RpcResponse result) {
						mAttachedActivity.finish();
					}

					@Override
					public void onError(RpcResponse result) {
						mAttachedActivity.finish();
					}
				});
	}

    /**
     * Sends the confirm request. On success, code 3000 finishes the host, and other replies follow
     * the same routing as the scan reply.
     */
    private void authQrLogin(boolean userCheckCancel) {
        CommonScanParam commonScanParam = getCommonScanParam();
        // Set on a fresh param object, so the flag applies only to this request.
        commonScanParam.youkuNotNeedUpgrade = userCheckCancel;
        ScanServiceImpl.getInstance().commonConfirmWithRemoteBiz(commonScanParam,
                new RpcRequestCallback() {

                    @Override
                    public void onSuccess(RpcResponse rpcResponse) {
                        CommonScanResponse confirmResponse = (CommonScanResponse) rpcResponse;
                        if (mAttachedActivity == null || mAttachedActivity.isFinishing()) {
                            return;
                        }
                        if (confirmResponse != null) {
                            if (confirmResponse.code == 3000) {
                                // A successful confirm finishes the host without calling
                                // setResult.
                                mAttachedActivity.finish();
                            } else if ("H5".equals(confirmResponse.actionType)) {
                                if (confirmResponse.returnValue != null) {
                                    if (!TextUtils.isEmpty(confirmResponse.returnValue.h5Url)) {
                                        Login.openUrl(mAttachedActivity, confirmResponse.returnValue.h5Url);
                                        mAttachedActivity.finish();
                                    } else {
                                        if (!TextUtils.isEmpty(confirmResponse.message)) {
                                            alertMessage(confirmResponse);
                                        } else {
                                            toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
                                        }
                                    }
                                } else {
                                    toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
                                }
                            } else if ("UCC_H5".equals(confirmResponse.actionType)) {
                                goUCC(confirmResponse);
                            } else if (!handleIntercept(confirmResponse)) {
                                if (!TextUtils.isEmpty(confirmResponse.message)) {
                                    alertMessage(confirmResponse);
                                } else {
                                    toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
                                }
                            }
                        } else {
                            toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
                        }
                    }

                    // System errors only toast, and the screen stays open so the user can press
                    // confirm again.
                    @Override
                    public void onSystemError(RpcResponse rpcResponse) {
                        toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(RpcResponse rpcResponse) {
                        if (rpcResponse instanceof CommonScanResponse) {
                            CommonScanResponse confirmResponse = (CommonScanResponse) rpcResponse;
                            if (confirmResponse != null) {
                                // Unlike the scan error path, a failed confirm can still redirect
                                // to an H5 page or the UCC page. It does not consult
                                // handleIntercept.
                                if ("H5".equals(confirmResponse.actionType)) {
                                    if (confirmResponse.returnValue != null) {
                                        if (!TextUtils.isEmpty(confirmResponse.returnValue.h5Url)) {
                                            Login.openUrl(mAttachedActivity, confirmResponse.returnValue.h5Url);
                                            mAttachedActivity.finish();
                                        } else {
                                            if (!TextUtils.isEmpty(confirmResponse.message)) {
                                                alertMessage(confirmResponse);
                                            } else {
                                                toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
                                            }
                                        }
                                    } else {
                                        toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
                                    }
                                } else if ("UCC_H5".equals(confirmResponse.actionType)) {
                                    goUCC(confirmResponse);
                                } else {
                                    if (!TextUtils.isEmpty(confirmResponse.message)) {
                                        alertMessage(confirmResponse);
                                    } else {
                                        toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
                                    }
                                }
                            } else {
                                toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
                            }
                        } else {
                            toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    // Opens the UCC page and, whatever its outcome, confirms again without requiring an upgrade
    private void goUCC(CommonScanResponse rpcResponse) {
        // The callers only check actionType before calling, so a missing returnValue is handled here.
        if (rpcResponse.returnValue == null) {
            toast(mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_network_error), Toast.LENGTH_SHORT);
            return;
        }
        // The URL is passed on as received, even if it is empty.
        String h5Url = rpcResponse.returnValue.h5Url;
        UrlParam hp = new UrlParam();
        hp.url = h5Url;
        // The session flag "0" and request code 1501 are handed to UrlUtil.OpenUCC without change.
        hp.uccNeedSession = "0";

        hp.requestCode = 1501;
        UrlUtil.OpenUCC(mAttachedActivity, hp, new CommonDataCallback() {
            @Override
            public void onSuccess(Map<String, String> map) {
                // Success and failure both confirm again with the no-upgrade flag set. If that
                // reply is UCC_H5 again, the UCC page opens again.
                authQrLogin(true);
            }

            @Override
            public void onFail(int code, String message) {
                authQrLogin(true);
            }
        });
    }

    @NonNull
	private CommonScanParam getCommonScanParam() {
		CommonScanParam commonScanParam = new CommonScanParam();
		commonScanParam.dailyDomain = DataProviderFactory.getDataProvider().getSessionDailyDomain();
		commonScanParam.preDomain = DataProviderFactory.getDataProvider().getSessionPreDomain();
		commonScanParam.onlineDomain = DataProviderFactory.getDataProvider().getSessionOnlineDomain();
		commonScanParam.appName = DataProviderFactory.getDataProvider().getAppkey();
		commonScanParam.currentSite = Login.getLoginSite();
		commonScanParam.key = mShortUrl;
		return commonScanParam;
	}

	/**
	 * Shows nothing when the response is null or its message is empty.
	 */
	private void alertMessage(CommonScanResponse scanResponse) {
		if (scanResponse != null && !TextUtils.isEmpty(scanResponse.message)) {
			alertMessage(scanResponse.message);
		}
	}
	
	/**
	 * Hook for subclasses. It receives scan and confirm success replies that are not code 3000, H5
	 * or UCC_H5, and returns true when it has handled them itself.
	 */
	protected boolean handleIntercept(CommonScanResponse scanResponse) {
	    return false;
	}

	private void alertMessage(final String message ) {
		if (!TextUtils.isEmpty(message)) {
				// The dialog has an empty title and a single confirm button that finishes the
				// host, so any server message shown here ends the flow once it is dismissed with
				// that button.
				alert("",message, mAttachedActivity.getResources().getString(ResourceIds.Strings.aliuser_confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mAttachedActivity.finish();
					}
				}, null, null);

		}
	}
}
