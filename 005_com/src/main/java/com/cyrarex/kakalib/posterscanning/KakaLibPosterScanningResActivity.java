/*
 * Shows the result card of a scanned poster: the intent carries a serialized model, whose JSON is
 * parsed once into a list of actions on the first resume. Each action becomes a view: a full-size
 * background for "back", an image button placed at its x/y for "cin", "web" and "vid", and a
 * centred text for "tit". Images are requested asynchronously, and mCtrlCounter counts the image
 * views still waiting. onImageBind scales each arriving image and its position from a
 * 640-pixel-wide reference layout to the real container, then lowers the counter and dismisses the
 * loading dialog once it falls below 1. Image downloads pause and resume with the activity
 * lifecycle.
 */
package com.cyrarex.kakalib.posterscanning;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.taobao.imagebinder.ImageBinder;
import android.taobao.imagebinder.ImagePoolBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrarex.kakalib.BaseFragmentActivity;
import com.cyrarex.kakalib.views.KakaLibLoadingDialogFragment;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceInfo7;
import unnamed.HuoYanLog;
import unnamed.ResourceIdHelper;

/**
 * Acts as the image binder's listener, so every finished image request arrives in onImageBind; the
 * activity-level onClick expects a KakaScanningActionButton.
 */
public final class KakaLibPosterScanningResActivity extends BaseFragmentActivity implements
		ImageBinder.ImageBinderListener, android.view.View.OnClickListener {

	/**
	 * poster scanning model cards, unzipped from json string
	 */
	KakaLibScanningModel mScanningModel;

	/**
	 * the current action model
	 */
	KakaLibScanningActionModel mCurrActiveAction;

	/**
	 * ui framework element
	 */
	FrameLayout mRoot, mHud;

	TextView mLbl;
	/**
	 * image loading helper
	 */
	ImagePoolBinder mImgPoolBinder;

	/**
	 * Created in onCreate; supplies the dp conversion for the container height and the density
	 * used to turn intrinsic image sizes into pixels.
	 */
	ScreenMetrics mDm;

	Context mCtx;
	/**
	 * Size of the reference layout in which action x/y and image sizes are expressed: 640x960 by
	 * default, 640x1136 once any "vid" action exists.
	 */
	int mBgWidthPx, mBgHeightPx;

	public final static int KAKA_POSTERSCANNING_IPHONE_WIDTH = 640,
			KAKA_POSTERSCANNING_IPHONE_HEIGHT = 960,
			KAKA_POSTERSCANNING_IPHONE5_HEIGHT = 1136;

	public final static int KAKA_POSTERSCANNINGTYPE_MOVIEPOSTER = 0,
			KAKA_POSTERSCANNINGTYPE_MAGZINE = 1,
			KAKA_POSTERSCANNINGTYPE_UNKNOWN = 99;

	int mPosterType;

	/**
	 * Number of views whose image has not been bound yet; the loading dialog is dismissed as soon
	 * as it drops below 1.
	 */
	int mCtrlCounter;

	/**
	 * Set once the card views have been built.
	 */
	private boolean mCardBuilt;

	final Handler mHdl = new Handler();

	/**
	 * Real drawing area: full screen width and screen height minus 44dp, e.g. 1920 - 132 = 1788 at
	 * density 3.
	 */
	int mContainerHeightPx, mContainerWidthPx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Set before anything else, so every way of closing (back button, failed parse) returns
		// 19; KakaLibPosterTestActivity restarts its camera preview on that code.
		setResult(19);

		setContentView(ResourceIdHelper.getLayoutIdByName(this,
				"kakalib_posterscanning_activity",
				R.layout.kakalib_posterscanning_activity));

		HuoYanLog.Logd("_p", "posterScanning.onCreate");

		mCtx = getApplicationContext();

		mImgPoolBinder = new ImagePoolBinder(
				ResourceIdHelper.getAnimByName(this, "kakalib_image_load",
						R.anim.kakalib_image_load), null,
				(Application) getApplicationContext(), 1, 3);

		mImgPoolBinder.setDelayTime(360);

		// Each completed or failed image request comes back through onImageBind, which drives the
		// pending counter.
		mImgPoolBinder.setImageBinderListener(this);

		// mRoot receives the "back" view and the movie background; mHud receives the buttons and
		// title above it.
		mRoot = (FrameLayout) findViewById(ResourceIdHelper.getIdByName(this,
				"layout_posterscanning_actioncontainer",
				R.id.layout_posterscanning_actioncontainer));

		mHud = (FrameLayout) findViewById(ResourceIdHelper.getIdByName(this,
				"layout_posterscanning_hud", R.id.layout_posterscanning_hud));

		// May be null when the extra is missing; prepareSrc then returns false and onResume
		// finishes the activity.
		mScanningModel = (KakaLibScanningModel) getIntent()
				.getSerializableExtra("kakaPosterScanningModel");

		// ScreenMetrics reads mCtx in its constructor, so mCtx must already be assigned above.
		mDm = new ScreenMetrics();

		mContainerHeightPx = mDm.screenHeight - mDm.dp2Px(44);

		mContainerWidthPx = mDm.screenWidth;

		ImageButton backBtn = (ImageButton) findViewById(ResourceIdHelper
				.getIdByName(this, "btn_posterscanning_back",
						R.id.btn_posterscanning_back));

		// The back button is optional in the layout, so a missing view is tolerated.
		if (backBtn != null) {

			backBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					finish();

				}
			});

			backBtn.setClickable(true);

		}

	}

	@Override
	protected void onResume() {

		super.onResume();

		HuoYanLog.Logd("_p", "posterScanning.onResume");

		// The card is built on the first resume; on later resumes only the
		// paused image downloads are restarted.
		if (!mCardBuilt) {

			// Reset before prepareSrc recounts the pending images.
			mCtrlCounter = 0;

			mPosterType = KAKA_POSTERSCANNINGTYPE_MAGZINE;

			// Shown before parsing; closed by prepareSrc when nothing is pending, by onImageBind,
			// or by onPause.
			showLoadingDialog();

			// The result stays 19 on this early finish.
			if (!prepareSrc()) {
				dismissLoadingDialog();
				finish();

			}

		} else
			mImgPoolBinder.resumeDownload();

	}

	@Override
	protected void onPause() {

		super.onPause();

		HuoYanLog.Logd("_p", "posterScanning.onPause");

		// Because the card is built only once, a later resume does not show the dialog again even
		// if images are still loading.
		dismissLoadingDialog();

		mImgPoolBinder.pauseDownload();

	}

	@Override
	protected void onStop() {

		super.onStop();

		HuoYanLog.Logd("_p", "posterScanning.onStop");
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		HuoYanLog.Logd("_p", "posterScanning.onDestory");

		// Downloads are paused before the binder is destroyed.
		mImgPoolBinder.pauseDownload();

		mImgPoolBinder.destroy();

	}

	/**
	 * Returns false when there is no model or its JSON cannot be parsed; otherwise builds every
	 * action view. Expected shape: {"card":{"cardNo":n,"content":"<JSON text>"}} with content
	 * holding imgId, title and actionList.
	 */
	private boolean prepareSrc() {

		if (mScanningModel == null)
			return false;

		// With neither the flag nor JSON set, actionList is taken as already filled; the flag with
		// null JSON fails.
		if (mScanningModel.shouldUnzipFromJson || mScanningModel.json != null) {

			if (mScanningModel.json != null) {

				try {

					JSONObject j = new JSONObject(mScanningModel.json);

					if (!j.isNull("card")) {

						JSONObject cardObj = j.getJSONObject("card");

						mScanningModel.cardNumber = cardObj.getInt("cardNo");

						// content is itself a string of JSON, so it is parsed a second time.
						JSONObject contentObj = new JSONObject(
								cardObj.getString("content"));

						mScanningModel.imgId = contentObj.getString("imgId");

						mScanningModel.title = contentObj.getString("title");

						if (!contentObj.isNull("actionList")) {

							mScanningModel.actionList = new ArrayList<KakaLibScanningActionModel>();

							JSONArray actionArray = contentObj
									.getJSONArray("actionList");

							// Null entries are skipped, so actionList can be shorter than the
							// array.
							for (short i = 0; i < actionArray.length(); i++) {
								if (!actionArray.isNull(i)) {

									JSONObject actionData = actionArray
											.getJSONObject(i);

									KakaLibScanningActionModel a = new KakaLibScanningActionModel();

									a.cycle = actionData.getInt("cycle");
									a.time = actionData.getLong("time");
									a.delay = actionData.getLong("delay");
									a.x = actionData.getInt("x");
									a.y = actionData.getInt("y");

									if (!actionData.isNull("pics")) {

										JSONArray picArray = actionData
												.getJSONArray("pics");
										a.picUriList = new ArrayList<String>();

										for (short j1 = 0; j1 < picArray
												.length(); j1++) {
											if (!picArray.isNull(j1)) {
												a.picUriList.add(picArray
														.getString(j1));

												HuoYanLog.Logd("_p",
														String.format(
																"action pic uri: %1$s",
																picArray
																		.getString(j1)));
											}

										}
									}

									// The action is "type:rest", split at the first colon:
									// "vid:a:b" gives type "vid" and content "a:b". Strings of
									// length 0 or 1 get an empty type and null content, which the
									// view pass treats as unknown.
									a.actionStr = actionData.getString("action");

									if (a.actionStr != null
											&& a.actionStr.length() > 1) {

										int sprtrPos = a.actionStr.indexOf(":");
										a.actionType = a.actionStr.substring(0,
												sprtrPos);
										a.actionContent = a.actionStr.substring(
												sprtrPos + 1,
												a.actionStr.length());

										HuoYanLog.Logd("_p",
												String.format(
														"actiont type: %1$s content: %2$s",
														a.actionType,
														a.actionContent));

									} else {

										a.actionContent = null;
										a.actionType = "";

									}

									// titColor is optional; when absent, titleColor keeps its
									// default.
									if (!actionData.isNull("titColor")) {

										a.titleColor = actionData
												.getInt("titColor");

									}

									mScanningModel.actionList.add(a);
								}
							}
						}

					} else
						mScanningModel = null;

				} catch (JSONException e) {

					      // Any parse failure discards the model, and the finally block then makes
					      // prepareSrc return false.
					      mScanningModel = null;
				} catch (Exception e) {

					      mScanningModel = null;
				}

				finally {
					
					// This return inside finally decides the outcome; on success the raw JSON is
					// dropped because only the parsed fields are used from here on.
					if (mScanningModel == null)
					{
					  return false;
					}
					else
					  mScanningModel.json = null;

				}

			} else
				return false;

		}
		// Every action starts as pending; title actions and actions of an unknown type are
		// subtracted below because they load no image.
		mCtrlCounter = mScanningModel.actionList.size();

		HuoYanLog.Logd("_p", "action control number: " + String.valueOf(mCtrlCounter));

		// Defaults to the shorter reference height; the first pass below may raise it.
		mBgWidthPx = KAKA_POSTERSCANNING_IPHONE_WIDTH;
		mBgHeightPx = KAKA_POSTERSCANNING_IPHONE_HEIGHT;

		// This pass runs before any image is requested, so mBgHeightPx is final when onImageBind
		// scales sizes. A "vid" action selects the taller height and sets the root background from
		// postBg.jpg in the files directory, sized to the display, then deletes that file.
		for (KakaLibScanningActionModel a : mScanningModel.actionList) {

			if (a.actionType.equals("vid")) {

				mPosterType = KAKA_POSTERSCANNINGTYPE_MOVIEPOSTER;

				mBgHeightPx = KAKA_POSTERSCANNING_IPHONE5_HEIGHT;

				File postBg = new File(getFilesDir().getPath(), "postBg.jpg");

				DisplayMetrics m = new DisplayMetrics();

				getWindowManager().getDefaultDisplay().getMetrics(m);

				Bitmap b = DeviceInfo7.getChapedBitmap(postBg.getPath(),
						Bitmap.CompressFormat.JPEG, m.widthPixels, m.heightPixels,
						true, 90, true);

				mRoot.setBackgroundDrawable(new BitmapDrawable(b));

				if (postBg.exists() && postBg.isFile())
					postBg.delete();

			}

		}

		HuoYanLog.Logd("_p",
				new StringBuilder()
						.append("poster type: ")
						.append(mPosterType == KAKA_POSTERSCANNINGTYPE_MOVIEPOSTER ? "movie"
								: "magzine").toString());

		// Second pass: builds one view per action; each image-loading branch leaves the counter as
		// is, and the others decrement it.
		for (KakaLibScanningActionModel a : mScanningModel.actionList) {

			// The "back" image is applied as a background in onImageBind, so its layout stays full
			// size.
			if (a.actionType.equals("back")) {

				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);

				KakaScanningActionButton backg = new KakaScanningActionButton(
						mCtx);
				lp.setMargins(0, 0, 0, 0);

				backg.setLayoutParams(lp);

				backg.setScaleType(ImageView.ScaleType.FIT_XY);

				backg.setPadding(0, 0, 0, 0);

				backg.mActionType = a.actionType;

				mRoot.addView(backg);

				mImgPoolBinder.setImageDrawable(a.picUriList.get(0), backg);

			} else if (a.actionType.equals("cin") || a.actionType.equals("web")) {

				KakaScanningActionButton actionV = new KakaScanningActionButton(
						mCtx);

				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.LEFT);

				// The margins hold raw reference coordinates for now; onImageBind rescales them
				// once the image size is known.
				lp.setMargins(a.x, a.y, 0, 0);

				actionV.setLayoutParams(lp);

				actionV.setScaleType(ImageView.ScaleType.FIT_START);

				actionV.mActionType = a.actionType;

				actionV.mTargetUrl = a.actionContent;

				// Stays unclickable until its image is bound, where onImageBind enables it.
				actionV.setClickable(false);

				actionV.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						KakaScanningActionButton btn = (KakaScanningActionButton) v;

						// Opens the content string of the action through the browser helper.
						DeviceInfo7.openAnUrlByBrowser(
								KakaLibPosterScanningResActivity.this,
								btn.mTargetUrl);

					}
				});

				mHud.addView(actionV);

				mImgPoolBinder.setImageDrawable(a.picUriList.get(0), actionV);

			} else if (a.actionType.equals("vid")) {

				final KakaScanningActionButton actionV = new KakaScanningActionButton(
						mCtx);
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.LEFT);

				lp.setMargins(a.x, a.y, 0, 0);

				actionV.setLayoutParams(lp);

				actionV.setScaleType(ImageView.ScaleType.FIT_START);

				actionV.mActionType = a.actionType;

				actionV.mTargetUrl = a.actionContent;

				actionV.setClickable(false);

				// Captured as a final local for the anonymous listener.
				final String url = a.actionContent;

				actionV.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent it = new Intent(Intent.ACTION_VIEW);
						// Opens the content as a URI with a video MIME type, letting the system
						// choose a player.
						it.setDataAndType(Uri.parse(url), "video/*");
						startActivity(it);

					}
				});

				mHud.addView(actionV);

				mImgPoolBinder.setImageDrawable(a.picUriList.get(0), actionV);

			} else if (a.actionType.equals("tit")) {

				TextView titleTv = new TextView(mCtx);

				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						mContainerWidthPx, FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.TOP);

				// Always scaled against the 1136-pixel reference height: y=568 in a 1788-pixel
				// container gives a top margin of 894.
				lp.setMargins(0, Float.valueOf(a.y * mContainerHeightPx * 1.0f
						/ KAKA_POSTERSCANNING_IPHONE5_HEIGHT).intValue(), 0, 0);

				titleTv.setText(a.actionContent.toCharArray(), 0, a.actionContent
						.length());

				titleTv.setTextSize(18);

				titleTv.setTextColor(0xFF333333);
				
				titleTv.setGravity(Gravity.CENTER);

				titleTv.setLayoutParams(lp);

				titleTv.setPadding(0, 0, 0, 0);

				titleTv.setShadowLayer(3, 0, 0, 0xFFFFFFFF);

				mHud.addView(titleTv);

				// A title loads no image, so it stops being pending immediately.
				mCtrlCounter--;
			} else
				mCtrlCounter--;

		}

		// With no image pending, no onImageBind call will close the dialog, so it is closed here.
		if (mCtrlCounter < 1)
			dismissLoadingDialog();

		// Makes later resumes only restart downloads instead of rebuilding the card.
		mCardBuilt = true;

		return true;

	}

	/**
	 * Screen size and density of the application context.
	 */
	public final class ScreenMetrics {
		public int screenWidth, screenHeight, densityDpi;

		public float density;

		/**
		 * Reads the outer mCtx, so the outer activity must have set it first.
		 */
		public ScreenMetrics() {
			DisplayMetrics dm = mCtx.getResources().getDisplayMetrics();
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
			densityDpi = dm.densityDpi;
			density = dm.density;

		}

		/**
		 * Truncates toward zero: 44dp at density 2.75 gives 121 px.
		 */
		public int dp2Px(int dpVal) {
			return Float.valueOf(dpVal * 1.0f * density).intValue();

		}

		/**
		 * Inverse of dp2Px, also truncating: 121 px at density 2.75 gives 44.
		 */
		public int px2Dp(int pxVal) {
			return Float.valueOf(pxVal * 1.0f / density).intValue();
		}

	}

	/**
	 * Image view that carries its action type, read by onImageBind to choose background-only or
	 * rescaling, and the URL its click opens.
	 */
	public final class KakaScanningActionButton extends ImageView {

		public KakaScanningActionButton(Context context) {
			super(context);
		}

		public String mActionType;
		public String mTargetUrl;
	}

	@Override
	public void onClick(View view) {

		// Casting any other view type throws ClassCastException.
		KakaScanningActionButton btn = (KakaScanningActionButton) view;

		DeviceInfo7.openAnUrlByBrowser(KakaLibPosterScanningResActivity.this,
				btn.mTargetUrl);

	}

	/**
	 * Null until showLoadingDialog runs; dismissLoadingDialog falls back to the fragment tag.
	 */
	private KakaLibLoadingDialogFragment kakaLibLoadingDialogFragment;

	@Override
	public boolean onImageBind(String key, boolean success, Drawable drawable,
			View view) {

		// A failed load still counts as finished, so the dialog can close.
		if (drawable == null) {
			mCtrlCounter--;
			if (mCtrlCounter < 1) {
				dismissLoadingDialog();
			}
			return true;
		}

		final float density = mDm.density;

		// Intrinsic size times density: a 100x50 image at density 2 gives 200x100.
		int width = Float.valueOf(drawable.getIntrinsicWidth() * density)
				.intValue();

		int height = Float.valueOf(drawable.getIntrinsicHeight() * density)
				.intValue();

		String actionType = ((KakaScanningActionButton) view).mActionType;

		HuoYanLog.Logd("_p", String.format("current fetch img size: %1$d x %2$d", width,
				height));

		// "back" views keep their full-size layout and only take the image.
		if (actionType.equals("back"))
			view.setBackgroundDrawable(drawable);

		else {

			FrameLayout.LayoutParams curLp = (FrameLayout.LayoutParams) view
					.getLayoutParams();

			// Scales from the reference layout to the container: width 200 gives 200 / 640 * 1080
			// = 337 on a 1080-pixel screen, and height 100 gives 100 / 1136 * 1788 = 157.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					Float.valueOf(width * 1.0f / mBgWidthPx * mContainerWidthPx)
							.intValue(),
					Float.valueOf(
							height * 1.0f / mBgHeightPx * mContainerHeightPx)
							.intValue(), Gravity.LEFT);

			// Positions are scaled the same way, reading the raw margins stored in prepareSrc; 25
			// is subtracted from the top margin first: x=320 gives 540 and y=125 gives (125 - 25)
			// / 1136 * 1788 = 157.
			lp.setMargins(Float.valueOf(
					curLp.leftMargin * 1.0f / mBgWidthPx * mContainerWidthPx)
					.intValue(), Float.valueOf(
					(curLp.topMargin - 25) * 1.0f / mBgHeightPx
							* mContainerHeightPx).intValue(), 0, 0);

			view.setLayoutParams(lp);

			// Clicks are enabled only once the image is visible.
			view.setClickable(true);

			view.setBackgroundDrawable(drawable);

		}

		// Each bound image lowers the counter once.
		mCtrlCounter--;

		if (mCtrlCounter < 1) {
			dismissLoadingDialog();
		}

		return true;
	}

	@Override
	public boolean onProgressBind(String key, Drawable drawable, View view) {

		// Progress updates are ignored.
		return true;

	}
	
	private void showLoadingDialog() {
		// Tagged "loadding" so dismissLoadingDialog can find the dialog even when the field is
		// null.
		kakaLibLoadingDialogFragment = KakaLibLoadingDialogFragment
				.newInstance();
		kakaLibLoadingDialogFragment.show(getSupportFragmentManager(),
				"loadding");
		HuoYanLog.Logi("scan", "showLoadingDialog");
	}
	
	private void dismissLoadingDialog() {
		HuoYanLog.Logi("scan", "dismissLoadingDialog");
		if (kakaLibLoadingDialogFragment == null) {
			kakaLibLoadingDialogFragment = (KakaLibLoadingDialogFragment) getSupportFragmentManager()
					.findFragmentByTag("loadding");
		}
		if (kakaLibLoadingDialogFragment != null) {
			// Allowing state loss lets this run from onPause or late callbacks after the state is
			// saved.
			kakaLibLoadingDialogFragment.dismissAllowingStateLoss();
			HuoYanLog.Logi("scan", "dismissLoadingDialog dismissAllowingStateLoss");
		}
	}

}
