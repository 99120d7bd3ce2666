/*
 * Shows a one-time promotional dialog built from a red envelope cached in SharedPreferences, and
 * opens its link when the image is tapped. showRedEnvelopDialog reads and parses the cached JSON,
 * then opens the dialog only when the image is cached, the envelope is available and
 * shouldShowToday agrees. showDialog2 builds the layout in code, shows the dialog and records
 * today's date so the next check on the same day declines. The dialog, the parsed envelope, the
 * activity and the bitmap are static fields shared with the nested listeners. Tapping the image,
 * the close icon or the backdrop cancels the dialog, and the dismiss listener then clears the
 * activity reference and recycles the bitmap.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.main.business.LaunchBusiness;
import com.aliyun.alink.page.main.business.RedEnvelopData;
import com.aliyun.alink.page.pageroutor.ARouterUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RedEnvelopDialogHolder {

    private static final String TAG = "RedEnvelopDialogHolder";

    /**
     * The single open dialog; each close path cancels it and then sets this back to null.
     */
    private static Dialog dialog = null;
    /**
     * Refilled on each successful parse in showRedEnvelopDialog and read later by
     * RedEnvelopClickListener for its url.
     */
    private static RedEnvelopData redEnvelopData = null;
    private static Context context = null;
    private static Bitmap advertisementBitmap = null;
    /**
     * Once upDateNoEnvelop sets this, nothing in this class clears it, so every later
     * showRedEnvelopDialog call returns at once.
     */
    private static boolean noEnvelop = false;

    public static String cacheName = "pageMain_cacheName_red_envelop";
    public static String cacheKey = "pageMain_cacheKey_red_envelop";
    public static String cacheKeyUrl = "pageMain_cacheKey_red_envelop_url";
    public static String cacheKeyLastShownDay = "pageMain_cacheKey_red_envelop_last_shownday";
    public static String cacheKeyNewUrl = "pageMain_cacheKey_red_envelop_newurl";
    public static String cacheKeyImageCached = "pageMain_cacheKey_red_envelop_image_cached";

    public RedEnvelopDialogHolder(){}

    public static void showRedEnvelopDialog(Activity activity) {

        LogUtil.d(TAG, "showRedEnvelopDialog()");

        if (noEnvelop == true || activity == null) {
            return;
        }

        SharedPreferences preferences = AlinkApplication.getInstance().getSharedPreferences(cacheName, Context.MODE_PRIVATE);
        if (preferences != null) {
            String envelopJson = preferences.getString(cacheKey, "");
            if (!TextUtils.isEmpty(envelopJson)) {
                try {
                    // If parsing throws, redEnvelopData is not reassigned and keeps whatever an
                    // earlier call stored in this static field.
                    redEnvelopData = JSONObject.parseObject(envelopJson, RedEnvelopData.class);
                } catch (Exception e) {
                    LogUtil.i(TAG, "showRedEnvelopDialog->parseObject() failed");
                }

                if (redEnvelopData != null) {
                    boolean isCachedImage = preferences.getBoolean(cacheKeyImageCached, false);
                    boolean isAvailableRedEnvelop = RedEnvelopData.isAvailable(redEnvelopData);
                    // The && order matters: shouldShowToday clears the new-url flag, so it runs
                    // only when the image is cached and the envelope is available, and the flag
                    // survives until the dialog can actually be shown.
                    boolean isShowToday = isCachedImage && isAvailableRedEnvelop && shouldShowToday();

                    if (preferences != null && noEnvelop == false
                            && isCachedImage == true
                            && isAvailableRedEnvelop == true
                            && isShowToday == true) {
                        String imagePath = preferences.getString(cacheKeyUrl, "");
                        advertisementBitmap = LaunchBusiness.getAdvertisementImage(imagePath);
                        context = activity;
                        showDialog2(activity, advertisementBitmap);
                    }
                }
            }
        }
    }

    /**
     * Builds the dialog: a transparent full-size RelativeLayout holding the ad image plus a 24dp
     * close icon on a 30dp strip below it; shows it, then stores today's date as the last shown
     * day.
     */
    private static void showDialog2(Activity activity, Bitmap bitmap) {

        LogUtil.d(TAG, "showDialog()");

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DismissListener());

        Window window = dialog.getWindow();
        // Adds 30dp to the window's vertical offset before the dialog is shown.
        window.getAttributes().y = window.getAttributes().y + dipToPx(30);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = ((int) DisplayUtils.getScreenWidth(AlinkApplication.getInstance())) - dipToPx(68);
        // The image keeps a 320:396 aspect ratio, and 30dp is added for the close icon. For
        // example, a 1080 px wide screen at density 3 gives a width of 1080 - 204 = 876, an image
        // height of (int)(876 / 320 * 396 + 0.5) = 1084 and a window height of 1084 + 90 = 1174.
        lp.height = (int) (lp.width / 320.0f * 396.0f + 0.5) + dipToPx(30);

        RelativeLayout layout = new RelativeLayout(activity);
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        // Taps on the transparent area around the image close the dialog, just like the close
        // icon.
        layout.setOnClickListener(new DismissClickListener());


        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(lp.width, (int) (lp.width / 320.0f * 396.0f + 0.5)));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new RedEnvelopClickListener());
        layout.addView(imageView);


        ImageView closeImageView = new ImageView(activity);

        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(dipToPx(24), dipToPx(24));
        lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        closeImageView.setLayoutParams(lps);
        closeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        closeImageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), ResourceIds3.Drawable2.closeIcon));
        closeImageView.setOnClickListener(new DismissClickListener());
        layout.addView(closeImageView);

        // show() is skipped for a finishing activity, but the content view is still added and the
        // date is still recorded below.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        window.addContentView(layout, lp);


        String date = formatDate(null);
        SharedPreferences preferences = AlinkApplication.getInstance().getSharedPreferences(cacheName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (preferences != null) {
            editor = preferences.edit();
        }
        if (editor != null) {
            try {
                editor.putString(cacheKeyLastShownDay, date);
                editor.commit();
            } catch (Exception e) {
                LogUtil.e(TAG, "preferences save last shown date failed");
            }

            Log.d(TAG, "last showDialog date->" + date);
        }
    }


    /**
     * Returns true once after a new image URL has been flagged, clearing the flag as it does so;
     * otherwise true only when the stored last shown day differs from today's eight-digit yyyyMMdd
     * string.
     */
    private static boolean shouldShowToday() {
        boolean isShowToday = true;
        SharedPreferences preferences = AlinkApplication.getInstance().getSharedPreferences(cacheName, Context.MODE_PRIVATE);
        if (preferences == null) {
            isShowToday = false;
        } else {
            boolean isNewUrl = preferences.getBoolean(cacheKeyNewUrl, false);
            if (isNewUrl) {
                isShowToday = true;
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null) {
                    try {
                        editor.putBoolean(cacheKeyNewUrl, false);
                        editor.commit();
                    } catch (Exception e) {
                        LogUtil.e(TAG, "preferences save whether new url false");
                    }
                }
            } else {
                String showDate = preferences.getString(cacheKeyLastShownDay, "");
                String today = formatDate(new Date());
                isShowToday = today.equals(showDate) ? false : true;
            }
        }
        return isShowToday;
    }

    /**
     * A null date means now; both the stored and compared values come from this same pattern, so
     * plain string equality compares calendar days.
     */
    private static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String today = date == null ? format.format(new Date()) : format.format(date);
        return today;
    }

    public static void upDateNoEnvelop() {
        noEnvelop = true;
    }

    private static int dipToPx(int dip) {
        // Rounds to the nearest pixel: 30dp at density 1.5 is (int)(45 + 0.5) = 45.
        return (int) (dip * AlinkApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    private static class DismissClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // cancel() also fires DismissListener, so the bitmap is recycled and the activity
            // reference cleared.
            if (null != dialog) {
                dialog.cancel();
                dialog = null;
            }
        }
    }

    private static class RedEnvelopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only http or https URLs open the in-app web route; anything else just closes the
            // dialog.
            String url = redEnvelopData != null ? redEnvelopData.url : null;
            if (!TextUtils.isEmpty(url)) {
                // the scheme check is case-insensitive, the URL itself is passed unchanged
                String lowerUrl = url.toLowerCase();
                if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
                    AlinkApplication alinkApplication = AlinkApplication.getInstance();
                    Intent intent = ARouterUtil.generateIntent(alinkApplication
                            , "alink://web/external/lotteryweb.html");
                    // The intent is started from the application context rather than an activity,
                    // which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("URL", url);
                    alinkApplication.startActivity(intent);
                }
            }
            if (null != dialog) {
                dialog.cancel();
                dialog = null;
            }
        }
    }

    private static class DismissListener implements DialogInterface.OnDismissListener {

        /**
         * Runs on every dismissal path, including cancel(), and releases the shared activity
         * reference and the ad bitmap.
         */
        @Override
        public void onDismiss(DialogInterface arg0) {

            if (null != context) {
                context = null;
            }

            if (!(null == advertisementBitmap || advertisementBitmap.isRecycled())) {
                advertisementBitmap.recycle();
            }

        }
    }

    /**
     * Closes any dialog that is still open and clears the static reference.
     */
    public static void destory() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

}
