/*
 * Static helpers for an Android IM client: checks on the launching intent, the package name,
 * installed packages and running tasks; turning "@name " mentions in a SpannableStringBuilder into
 * image spans; and resolving the display name of a message author in a group chat. The two span
 * methods share the static textSize, which is read once from a dimen resource and then reused by
 * both overloads. The name methods get the contact service from WXAPI.getInstance(). They try
 * developer profile callbacks first, then the local contact, and fall back to the user id. The
 * running-task checks swallow any exception and then answer false.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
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

/**
 * 获取当前activity中的顶层activity,判断当前activity是否是第三方activity(外部调用)，
 * 
 * 
 */
public class AppUtils4 {
    /**
     * Package name that isNotInstalledQianNiu passes to isAppAvilible.
     */
    public static String qianNiuPackageName = "com.taobao.qianniu";

    /**
     * 当前activity是否属于外部调用：taobalchat 根据特定的action
     * 
     * @param context
     * @return
     */
    public static boolean isThirdAppActivity(Activity context) {
        // True only when the activity was started with exactly the action string
        // "action_thirdApp"; a null activity or an intent with no action gives false.
        boolean isThirdApp = false;
        if (context != null) {
            String action = context.getIntent().getAction();
            if (!TextUtils.isEmpty(action) && action.equals("action_thirdApp")) {
                isThirdApp = true;
            }
        }
        return isThirdApp;
    }

    /**
     * 是否为trip
     * 
     * @param context
     * @return
     */
    public static boolean isTrip(Context context) {
        boolean isTrip = false;
        if (context != null) {
            String packagename = context.getPackageName();
            // This is a prefix match, so any package name that begins with the shown string
            // counts, including names that extend it.
            if (!TextUtils.isEmpty(packagename)
                    && packagename.startsWith("com.taobao.trip")) {
                isTrip = true;
            }
        }
        return isTrip;
    }

    /**
     * 检查是否有应用安装，能够响应.
     *
     * @param context Context.
     * @param action Intent ACTION.
     * @return true, 如果有应用可以响应.
     */
    public static boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        // MATCH_DEFAULT_ONLY limits the result to activities that accept the default category,
        // which is what an implicit startActivity would resolve; an empty list means no installed
        // app handles the action.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent,
        		PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo.size() > 0) {
            return true;
        }
        return false;
    }



    /**
     * 判断上一个task是否是淘宝和天猫
     * 
     * @param context
     * @return
     */
    public static boolean lastTaskIsTaobaoOrTmall(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> activitys = null;
        try {
            // Asks for at most two tasks, most recent first; any exception from the call leaves
            // the list null, and the method then returns false.
            activitys = activityManager.getRunningTasks(2);
        } catch (Exception e) {
        }
        // Exactly two entries are needed: index 0 is the current task and index 1 is the one just
        // below it.
        if (activitys != null && activitys.size() == 2) {
            // 取上一个task
            ActivityManager.RunningTaskInfo taskInfo = activitys.get(1);
            if (taskInfo != null && taskInfo.baseActivity != null) {
                Logger2.debug("Utility",
                        taskInfo.baseActivity.getPackageName());
                String pkgName = taskInfo.baseActivity.getPackageName();
                // Compares the package of that task's root activity with two fixed package names;
                // TextUtils.equals also copes with a null package.
                boolean isTaobao = TextUtils.equals(pkgName,
                        "com.taobao.taobao");
                boolean isTmall = TextUtils.equals(pkgName,
                        "com.tmall.wireless");
                return isTaobao || isTmall;
            }
        }
        return false;
    }

    /**
     * 是否未安装千牛
     * 
     * @return
     */
    public static boolean isNotInstalledQianNiu(Context ctx) {
        return !isAppAvilible(ctx, qianNiuPackageName);
    }

    /**
     * 检查手机上是否安装了指定的软件
     * 
     * @param context
     * @param packageName：应用包名
     * @return
     */
    public static boolean isAppAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        PackageInfo pinfo = null;// 指定程序的包信息
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; the
            // exception is ignored, so pinfo stays null and the result is false.
            pinfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (pinfo != null);// 判断pinfo是否为空，不为空则已安装，未安装则为空
    }

    /**
     * True when the top activity of the most recent running task belongs to this app's own
     * package, meaning the app is in the foreground; no tasks, a null top activity or any
     * exception gives false.
     */
    public static boolean atApplication(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningTaskInfo> taskList = activityManager
                    .getRunningTasks(1);
            if (taskList != null && taskList.size() > 0) {
                ComponentName cn = taskList.get(0).topActivity;
                if (cn != null) {
                    String perfixPackageName = cn.getPackageName();
                    if (!TextUtils.isEmpty(perfixPackageName)
                            && perfixPackageName.equals(context
                                    .getPackageName())) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Text size in pixels for the mention TextViews, shared by both generateAtSpans overloads; it
     * is resolved on first use and then kept in this static field.
     */
    private static float textSize;

    /**
     * 为@用户内容设置Drawable,让其在一个view内右部剧中显示
     * 
     * @param ssb
     * @param context
     * @param whichone
     *            : 0:无
     * @return
     */
    public static SpannableStringBuilder generateAtSpans(
            SpannableStringBuilder ssb, Context context, int whichone,
            HashMap<String, String> atMap) {
        String msg = ssb.toString();

        // Matches "@", then one or more characters that are not a space, caret or newline, then
        // one space. For "hi @alice there" the match is "@alice " from index 3 to 10. The lookup
        // key becomes "alice" once every "@" and space is removed.
        String pattern = "@[^ ^\\n]{1,} ";
        Matcher matcher = Pattern.compile(pattern).matcher(msg);
        while (matcher.find()) {
            // 构造textview
            TextView tv = new TextView(context);
            ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutparams);
            // First call only: the dimen is looked up by name. If it still yields 0, the next
            // check pins the size to 60 px, so the lookup is not repeated.
            if (textSize == 0) {
                int idByName = ResourceUtils.getIdByName(context, "dimen",
                        "aliwx_common_text_size");
                textSize = context.getResources().getDimensionPixelSize(
                        idByName);
            }
            if (textSize == 0) {
                textSize = 60;
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // whichone 1 gives white text and 2 gives black; any other value keeps the TextView's
            // default colour.
            if (whichone == 1) {
                tv.setTextColor(ResourceUtils.getColorByName("aliwx_white"));
            } else if (whichone == 2) {
                tv.setTextColor(ResourceUtils.getColorByName("aliwx_black"));
            }

            // drawable
            String key = msg.substring(matcher.start(), matcher.end());
            // Only mentions whose stripped name is a key of atMap get an image; unmatched mentions
            // stay plain text.
            if (atMap.containsKey(key.replace("@", "").replace(" ", ""))) {
                Drawable drawable = PrefixFetcher.generateDrawableByText("",
                        "", key, tv);
                if (drawable != null) {
                    // The bounds are the drawable's intrinsic size passed through dip2px, so they
                    // grow with screen density.
                    drawable.setBounds(
                            0,
                            0,
                            DensityUtil.dip2px(context,
                                    drawable.getIntrinsicWidth()),
                            DensityUtil.dip2px(context,
                                    drawable.getIntrinsicHeight()));
                    // The span covers the matched characters, trailing space included.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
                    // span. ssb itself is changed and then returned.
                    ssb.setSpan(new ImageSpan(drawable, key, ImageSpan.ALIGN_BOTTOM), 
                    		matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }
        return ssb;
    }
    
    /**
    * 为@用户内容设置Drawable,让其在一个view内右部剧中显示，
    * @param ssb
    * @param context
    * @param whichone
    * @return
    */
    public static SpannableStringBuilder generateAtSpans(
            SpannableStringBuilder ssb, Context context, int whichone,
            HashMap<String, String> atMap, int maxWidth) {
        String msg = ssb.toString();

        String pattern = "@[^ ^\\n]{1,} ";
        Matcher matcher = Pattern.compile(pattern).matcher(msg);
        while (matcher.find()) {
            // 构造textview
            TextView tv = new TextView(context);
            ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutparams);
            if (textSize == 0) {
                int idByName = ResourceUtils.getIdByName(context, "dimen",
                        "aliwx_common_text_size");
                textSize = context.getResources().getDimensionPixelSize(
                        idByName);
            }
            if (textSize == 0) {
                textSize = 60;
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            
            // Unlike the other overload, the text colour here is always black.
            tv.setTextColor(ResourceUtils.getColorByName("aliwx_black"));

            // drawable
            if(IMChannel.getAppId() == AppIdConstants.AppIdHolder.appId){
	            String key = msg.substring(matcher.start(), matcher.end());
	            if (atMap.containsValue(key.replace("@", "").replace(" ", ""))) {
	                Drawable drawable = PrefixFetcher.generateDrawableByText("",
	                        "", key, tv, maxWidth - DensityUtil.dip2px(context, 35));
	                if (drawable != null) {
	                    drawable.setBounds(
	                            0,
	                            0,
	                            DensityUtil.dip2px(context,
	                                    drawable.getIntrinsicWidth()),
	                            DensityUtil.dip2px(context,
	                                    drawable.getIntrinsicHeight()));
	                    ssb.setSpan(new ImageSpan(drawable, key, ImageSpan.ALIGN_BOTTOM), matcher.start(),
	                            matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	                }
	            }
            }else if(IMChannel.getAppId() == 2){
	            String key = msg.substring(matcher.start(), matcher.end());
	            if (atMap.containsKey(key.replace("@", "").replace(" ", ""))) {
	                Drawable drawable = PrefixFetcher.generateDrawableByText("",
	                        "", key, tv, maxWidth - DensityUtil.dip2px(context, 20));
	                if (drawable != null) {
	                    drawable.setBounds(
	                            0,
	                            0,
	                            DensityUtil.dip2px(context,
	                                    drawable.getIntrinsicWidth()),
	                            DensityUtil.dip2px(context,
	                                    drawable.getIntrinsicHeight()));
	                    ssb.setSpan(new ImageSpan(drawable, key, ImageSpan.ALIGN_BOTTOM), matcher.start(),
	                            matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	                }
	            }
            }

        }
        return ssb;
    }
    
	/**
	 * 获取Profile信息
	 * @param userId
	 * @param appKey
	 * @return
	 */
	@Deprecated
	public static IYWContact getContactProfileInfo(String userId,String appKey){
		// Returns null when the contact service is unavailable; otherwise it returns whatever the
		// service gives for this user and app key.
		ContactService contactService = WXAPI.getInstance().getContactService();
		IYWContact yWShopContact = null;
		if(contactService != null){
			yWShopContact = contactService.getContactProfileInfo(userId, appKey);
		}
		return yWShopContact;
	}
    
    /**
     * 获取群名片名称
     * 
     * @param message
     * @return
     */
    public static String getTribeShowName(YWMessage message) {
    	// Same as the two-argument form, with no fallback name.
    	return getTribeShowName(message, null);
    }
    
    /**
     * 获取群名片名称
     * 
     * @param message
     * @param uid2Name 提供该参数时，如果无名片等，则返回该名字
     * @return
     */
    public static String getTribeShowName(YWMessage message, String uid2Name) {
        // A null message yields null; otherwise the author's id and app key go to the
        // three-argument overload.
        String displayName = null;
        if (message != null) {
        	String authorUserId = message.getAuthorUserId();
            String authorAppkey = message.getAuthorAppkey();
            displayName = getTribeShowName(authorUserId, authorAppkey, uid2Name);
        }
        return displayName;
    }
    
    /**
     * 获取群名片
     * @param authorUserId
     * @param authorAppkey
     * @param uid2Name 提供该参数时，如果无名片等，则返回该名字
     * @return
     */
    public static String getTribeShowName(String authorUserId,
			String authorAppkey, String uid2Name) {
        // Order of preference: developer profile callback, then cross-app profile callback, then
        // the local contact's user name, then uid2Name, then the contact's profile name, and
        // finally the user id itself. A candidate is rejected when it is empty or equal to
        // authorUserId.
        String displayName = uid2Name;
        ContactService contactService = WXAPI.getInstance().getContactService();
        if(contactService != null) {
            IYWContactProfileCallback profileCallback = contactService.getDeveloperDefineContactProfileCallback();
            IYWCrossContactProfileCallback crossProfileCallback = contactService.getDeveloperDefineCrossContactProfileCallback();
            IYWContact profileContact = null;
            if (profileCallback != null) {
            	profileContact = profileCallback.onFetchContactInfo(authorUserId);
            }         
            // 优先显示开发者设置的Profile
            if (profileContact == null && crossProfileCallback != null) {
            	profileContact = crossProfileCallback.onFetchContactInfo(authorUserId, authorAppkey);
            }         
            if (profileContact != null && !TextUtils.isEmpty(profileContact.getShowName())
                    && !TextUtils.equals(profileContact.getShowName(), authorUserId)) {
            	return profileContact.getShowName();
            }
        }
        // 显示联系人备注名
        String remarkName = null;
        if(contactService != null) {
            // Only a Contact instance exposes user and profile names; any other IYWContact type is
            // passed over.
            IYWContact contact = contactService.getWXIMContact(authorAppkey, authorUserId);
            if (contact instanceof Contact) {
            	String userName = ((Contact)contact).getUserName();
            	remarkName = ((Contact) contact).getUserProfileName();
                if (!TextUtils.isEmpty(userName) && !userName.equals(authorUserId)) {
                	return userName;
                }
                // The profile name is kept for later, because a usable uid2Name takes priority
                // over it.
                if (TextUtils.isEmpty(remarkName) || remarkName.equals(authorUserId)) {
                	remarkName = null;
                }
            }
        }
        // Example: uid2Name is null, there are no profile callbacks, the contact's user name
        // equals the id and its profile name is "Bob". The user name is skipped and displayName is
        // empty, so "Bob" is returned.
        if (TextUtils.isEmpty(displayName) || TextUtils.equals(displayName, authorUserId)) {
        	if (!TextUtils.isEmpty(remarkName)) {
        		displayName = remarkName;
        	} else {
        		if (contactService != null) {
        			// When no better name is known, getContactProfileInfo is called and its return
        			// value ignored, and the user id is returned.
        			contactService.getContactProfileInfo(authorUserId, authorAppkey);
        		}
        		displayName = authorUserId;
        	}
        }
        return displayName;
	}
    
    /**
     * 获取群名片名称
     * 
     * @param conversation
     * @param iWxCallback 下载完名片后，会回调。之前，会返回当前的群名片。
     * @return
     */
    public static String getTribeShowName(final Conversation conversation, final IWxCallback iWxCallback) {
    	// Non-tribe conversations return null.
    	String authorUserId = null;
    	if (conversation instanceof TribeConversation) {
			// 解析tribeId
			long tribeId = Long.parseLong(conversation.getConversationId().substring(5));
			ITribeManager tribeManger = WXAPI.getInstance().getWXTribeManger();
			String authorAppkey = null;
			// The author comes from the latest message when there is one, otherwise from the
			// author fields stored on the conversation.
			YWMessage lastestMessage = conversation.getLastestMessage();
			if (lastestMessage != null) {
				authorUserId = lastestMessage.getAuthorUserId();
				authorAppkey = lastestMessage.getAuthorAppkey();
			} else {
				authorUserId = conversation.getLatestMessageAuthorId();
				authorAppkey = conversation.getLatestMessageAuthorAppKey();
			}
			final String authorId = authorUserId;
			final String appKey = authorAppkey;
			long uid = AccountStore.getLongUserId(authorAppkey, authorUserId);
			// The returned value is the name known now; the callback may later deliver a better
			// one through iWxCallback.
			String showName = tribeManger.getTribeShowName(tribeId, uid, new IWxCallback() {
				@Override
				public void onSuccess(Object... result) {
					// Reports the tribe card name if usable, else the contact's profile name; when
					// neither is usable, iWxCallback is never called. onError and onProgress do
					// nothing.
					String name = (String) result[0];
					if (!TextUtils.isEmpty(name) && !TextUtils.equals(name, authorId)) {
						if (iWxCallback != null) {
							iWxCallback.onSuccess(name);
						}
						return;
					} else {
						ContactService contactService = WXAPI.getInstance().getContactService();
						if(contactService != null) {
		                    IYWContact contact = contactService.getWXIMContact(appKey, authorId);
		                    if (contact instanceof Contact) {
		                        String remarkName = ((Contact) contact).getUserProfileName();
		                        if (!TextUtils.isEmpty(remarkName) && !TextUtils.equals(remarkName, authorId)) {
		                            if (iWxCallback != null) {
		                            	iWxCallback.onSuccess(remarkName);
		                            }
		                            return;
		                        }
		                    }
		                }
					}
				}

				@Override
				public void onError(int code, String info) {
				}

				@Override
				public void onProgress(int progress) {
				}
			});
			// Falls back to the author id when the tribe manager has no name yet.
			if (!TextUtils.isEmpty(showName)) {
				authorUserId = showName;
			}
		}
    	return authorUserId;
    }
}
