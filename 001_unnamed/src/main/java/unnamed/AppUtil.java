/*
 * Static helpers for an IM chat UI. They check the launching intent, the host package, installed
 * packages and running tasks, turn "@name " mentions in a text into image spans, and work out the
 * name shown for a tribe message author. The name resolvers read the contact service from WXAPI
 * and return plain strings. The conversation overload also hands a TribeNameCallback to the tribe
 * manager, so a name found later can reach the caller's callback. Both span builders share one
 * cached text size, loaded from resources on first use. Most checks swallow lookup failures and
 * answer false or null.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.presenter.tribe.ITribeManager;
import com.alibaba.mobileim.lib.model.contact.Contact;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {
    /**
     * True only when the activity was started by an intent whose action is exactly
     * "action_thirdApp"; a null activity gives false.
     */
    public static boolean isThirdAppActivity(Activity activity) {
        boolean result = false;
        if (activity != null) {
            Intent activityIntent = activity.getIntent();
            String action = activityIntent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals("action_thirdApp")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Checks whether this app's own package name starts with a fixed prefix; a null context or an
     * empty package name gives false.
     */
    public static boolean isTrip(Context context) {
        boolean result = false;
        if (context != null) {
            String packageName = context.getPackageName();
            if (!TextUtils.isEmpty(packageName) && packageName.startsWith("com.taobao.trip")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Asks the package manager for activities that accept a bare intent with this action and the
     * default category (MATCH_DEFAULT_ONLY); a single match is enough. The context must not be
     * null.
     */
    public static boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> resolveInfo =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Looks at the task just below the current one. At most two tasks are fetched, exactly two are
     * needed, and the second is used, so a lone task gives false. The result is true when that
     * task's base activity belongs to either of two fixed package names.
     */
    public static boolean lastTaskIsTaobaoOrTmall(Context context) {
        boolean result = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> runningTasks = null;
        try {
            // Any exception here is treated as having no task list, which makes the answer false.
            runningTasks = activityManager.getRunningTasks(2);
        } catch (Exception e) {
            runningTasks = null;
        }

        if (runningTasks != null && runningTasks.size() == 2) {
            RunningTaskInfo lastRunningTask = runningTasks.get(runningTasks.size() - 1);
            if (lastRunningTask != null && lastRunningTask.baseActivity != null) {
                Logger3.d("Utility", lastRunningTask.baseActivity.getPackageName());
                String lastTaskPkgName = lastRunningTask.baseActivity.getPackageName();
                result = TextUtils.equals(lastTaskPkgName, "com.taobao.taobao") || TextUtils.equals(lastTaskPkgName, "com.tmall.wireless");
            }
        }
        return result;
    }

    /**
     * Package checked by isNotInstalledQianNiu. It is a public, non-final static, so any caller
     * can change which package is checked.
     */
    public static String qianNiuPackage = "com.taobao.qianniu";

    public static boolean isNotInstalledQianNiu(Context context) {
        return !isAppAvilible(context, qianNiuPackage);
    }

    /**
     * 判断某应用是否安装
     *
     * @param pkgName 应用包名
     */
    public static boolean isAppAvilible(Context context, String pkgName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed. The
        // exception is swallowed, so packageInfo stays null and the answer is false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo != null;
    }

    /**
     * True when the top activity of the foreground task belongs to this app's own package. Any
     * exception, including one from getRunningTasks, is swallowed and gives false.
     */
    public static boolean atApplication(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean result = false;
        try {
            List<RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (runningTasks != null && runningTasks.size() > 0) {
                ComponentName topActivity = runningTasks.get(0).topActivity;
                if(topActivity!=null){
                    String topPackageName = topActivity.getPackageName();
                    if (!TextUtils.isEmpty(topPackageName) && topPackageName.equals(context.getPackageName())) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Changes the same builder in place and returns it. Each mention whose name, with '@' and
     * spaces removed, is a key of userMap gets its range covered by an image span. The image is
     * drawn from a throwaway TextView styled like chat text. A color of 1 selects white text and 2
     * selects black; any other value leaves the TextView's default color.
     */
    public static SpannableStringBuilder generateAtSpans(SpannableStringBuilder ssb, Context context, int color,
                                                         HashMap<String, String> userMap) {
        CharSequence text = ssb.toString();
        // A mention is '@', then one or more characters other than space, '^' or newline, then
        // exactly one space. For example, in "hi @bob there" the match is "@bob " and the name
        // looked up is "bob". A mention at the very end of the text, with no trailing space, is
        // not matched.
        Pattern pattern = Pattern.compile("@[^ ^\\n]{1,} ");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            TextView tv = new TextView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            // The size is read once and kept in cachedTextSize for later calls. If the resource
            // yields 0, a fallback of 60 pixels is cached instead.
            if (cachedTextSize == 0) {
                cachedTextSize = context.getResources().getDimensionPixelSize(ResourceIdHelper.getIdByName(context,"dimen","aliwx_common_text_size"));
            }
            if (cachedTextSize == 0) {
                cachedTextSize = 60;
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, cachedTextSize);
            if (color == 1) {
                tv.setTextColor(ResourceIdHelper.getColorByName("aliwx_white"));
            } else if (color == 2) {
                tv.setTextColor(ResourceIdHelper.getColorByName("aliwx_black"));
            }
            String temp = text.toString().substring(matcher.start(), matcher.end());
            if (userMap.containsKey((temp.replace("@", "")).replace(" ", ""))) {
                Drawable d = MessageContentFormatter.generateDrawableByText("", "", temp, tv);
                if (d != null) {
                    // The drawable's intrinsic size is treated as dip and converted to pixels for
                    // its bounds. The span covers exactly the matched text, including its trailing
                    // space. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside
                    // the span.
                    d.setBounds(0, 0, DensityUtil.dip2px(context, d.getIntrinsicWidth()),
                            DensityUtil.dip2px(context, d.getIntrinsicHeight()));
                    ImageSpan span = new ImageSpan(d, temp, ImageSpan.ALIGN_BOTTOM);
                    ssb.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ssb;
    }

    /**
     * Variant that always uses black text and caps the drawable width at textWidthPoint minus a
     * margin. Matching depends on the app id from IMChannel. For OPEN_IM_ID the name must be among
     * userMap's values, with a 35 dip margin. For app id 2 it must be among the keys, with a 20
     * dip margin. Any other app id adds no spans.
     */
    public static SpannableStringBuilder generateAtSpans(SpannableStringBuilder ssb, Context context, int color,
                                                         HashMap<String, String> userMap, int textWidthPoint) {
        CharSequence text = ssb.toString();
        Pattern pattern = Pattern.compile("@[^ ^\\n]{1,} ");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            TextView tv = new TextView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            if (cachedTextSize == 0) {
                cachedTextSize = context.getResources().getDimensionPixelSize(ResourceIdHelper.getIdByName(context,"dimen","aliwx_common_text_size"));
            }
            if (cachedTextSize == 0) {
                cachedTextSize = 60;
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, cachedTextSize);

            tv.setTextColor(ResourceIdHelper.getColorByName("aliwx_black"));
            if(IMChannel.getAppId() == TcmsConstants.AppNames.OPEN_IM_ID){
                String temp = text.toString().substring(matcher.start(), matcher.end());
                if (userMap.containsValue((temp.replace("@", "")).replace(" ", ""))) {
                    // The width passed on is textWidthPoint less 35 dip in pixels. For example, on
                    // a screen where 35 dip is 70 pixels, a textWidthPoint of 600 gives 530.
                    Drawable d = MessageContentFormatter.generateDrawableByText("", "", temp, tv, textWidthPoint - DensityUtil.dip2px(context, 35));
                    if (d != null) {
                        d.setBounds(0, 0, DensityUtil.dip2px(context, d.getIntrinsicWidth()),
                                DensityUtil.dip2px(context, d.getIntrinsicHeight()));
                        ImageSpan span = new ImageSpan(d, temp, ImageSpan.ALIGN_BOTTOM);
                        ssb.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            else if(IMChannel.getAppId() == 2){
                String temp = text.toString().substring(matcher.start(), matcher.end());
                if (userMap.containsKey((temp.replace("@", "")).replace(" ", ""))) {
                    Drawable d = MessageContentFormatter.generateDrawableByText("", "", temp, tv, textWidthPoint - DensityUtil.dip2px(context, 20));
                    if (d != null) {
                        d.setBounds(0, 0, DensityUtil.dip2px(context, d.getIntrinsicWidth()),
                                DensityUtil.dip2px(context, d.getIntrinsicHeight()));
                        ImageSpan span = new ImageSpan(d, temp, ImageSpan.ALIGN_BOTTOM);
                        ssb.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return ssb;
    }

    /**
     * Text size in pixels shared by both span builders; 0 means not yet loaded. Because it is
     * static, the resources of the first context used decide it for the whole process.
     */
    private static float cachedTextSize;

    /**
     * Looks up a contact profile through the contact service; returns null when there is no
     * service.
     */
    @Deprecated
    public static IYWContact getContactProfileInfo(String userId, String appKey) {
        ContactService contactService = WXAPI.getInstance().getContactService();
        IYWContact contact = null;
        if (contactService != null) {
            contact = contactService.getContactProfileInfo(userId, appKey);
        }
        return contact;
    }

    public static String getTribeShowName(YWMessage msg) {
        return getTribeShowName(msg, null);
    }

    /**
     * Resolves the message author through the user-id overload. A null message gives null, not
     * def.
     */
    public static String getTribeShowName(YWMessage msg, String def) {
        String showName = msg == null ? null : getTribeShowName(msg.getAuthorUserId(), msg.getAuthorAppkey(),
                def);
        return showName;
    }

    /**
     * Only tribe conversations get a name; any other conversation gives null. The tribe manager
     * answers at once with whatever name it has. It also receives a TribeNameCallback, which may
     * later deliver a better name to callback.
     */
    public static String getTribeShowName(Conversation conversation, IWxCallback callback) {
        String showName = null;
        if (conversation instanceof TribeConversation2) {
            String conversationId = conversation.getConversationId();
            // The tribe id is the conversation id after its first five characters. That part must
            // parse as a long, or Long.parseLong throws NumberFormatException; an id shorter than
            // five characters throws from substring.
            long tribeId = Long.parseLong(conversationId.substring(5));
            ITribeManager wxTribeManger = WXAPI.getInstance().getWXTribeManger();
            String authorId = null;
            String authorAppkey = null;
            YWMessage latestMessage = conversation.getLastestMessage();
            if (latestMessage != null) {
                authorId = latestMessage.getAuthorUserId();
                authorAppkey = latestMessage.getAuthorAppkey();
            } else {
                authorId = conversation.getLatestMessageAuthorId();
                authorAppkey = conversation.getLatestMessageAuthorAppKey();
            }
            showName = wxTribeManger.getTribeShowName(tribeId, AppKeyUtil.getLongUserId(authorAppkey, authorId),
                    new TribeNameCallback(authorId, callback, authorAppkey));
            // Falls back to the raw author id when the tribe manager has no name yet.
            if (TextUtils.isEmpty(showName)) {
                showName = authorId;
            }
        }
        return showName;
    }

    /**
     * 优先级： 开发者回调(针对appkey相同) > 开发者回调（支持跨appkey回调） > Contact接口 > 默认名 > userId
     */
    public static String getTribeShowName(String userId, String appkey, String defustName) {
        // A name equal to userId never counts as found, at any step. Example: both callbacks
        // return null, the IM contact's user name equals userId, its profile name is "nick1", and
        // defustName is null; the result is "nick1". With defustName "d1" instead, "d1" wins even
        // though a profile name exists.
        String showName = null;
        String contactName = null;
        ContactService contactService = WXAPI.getInstance().getContactService();
        if (contactService != null) {
            IYWContactProfileCallback developerDefineContactProfileCallback = contactService.getDeveloperDefineContactProfileCallback();
            IYWCrossContactProfileCallback developerDefineCrossContactProfileCallback = contactService.getDeveloperDefineCrossContactProfileCallback();
            IYWContact tribeContact = null;
            // The same-appkey callback is asked first. The cross-appkey callback is asked only
            // when the first is missing or returns null.
            if (developerDefineContactProfileCallback != null) {
                tribeContact = developerDefineContactProfileCallback.onFetchContactInfo(userId);
            }
            if (tribeContact == null && developerDefineCrossContactProfileCallback != null) {
                tribeContact = developerDefineCrossContactProfileCallback.onFetchContactInfo(userId, appkey);
            }
            if (tribeContact != null && !TextUtils.isEmpty(tribeContact.getShowName())
                    && !TextUtils.equals(tribeContact.getShowName(), userId)) {
                showName = tribeContact.getShowName();
                return showName;
            }
        }
        if (contactService != null) {
            IYWContact imContact = contactService.getWXIMContact(appkey, userId);
            // Only a concrete Contact supplies a user name and a profile name; other IYWContact
            // implementations are skipped.
            if (imContact instanceof Contact) {
                Contact contact = (Contact) imContact;
                showName = contact.getUserName();
                contactName = contact.getUserProfileName();
                if (!TextUtils.isEmpty(showName) && !showName.equals(userId)) {
                    return showName;
                } else if (TextUtils.isEmpty(contactName) || contactName.equals(userId)) {
                    contactName = null;
                }
            }
        }
        if (TextUtils.isEmpty(defustName) || TextUtils.equals(defustName, userId)) {
            if (!TextUtils.isEmpty(contactName)) {
                defustName = contactName;
            } else {
                // Last resort is userId itself. getContactProfileInfo is also called here, and its
                // return value is ignored.
                defustName = userId;
                if (contactService != null) {
                    contactService.getContactProfileInfo(userId, appkey);
                }
            }
        }
        return defustName;
    }

}
