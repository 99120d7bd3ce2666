/*
 * Wires annotation-declared listeners and page tracking onto pages and other objects by
 * reflection. Class-level InjectAEvent entries attach to event-bus channels. Fields marked
 * InjectDownstreamListener register with WsfNetClient, fields marked InjectBroadcast register with
 * LocalBroadcastManager, and InjectDeviceHomePage classes get an onFinishActivityEvent handler on
 * the broadcast channel. initAllInjector and destroyAllInjector run the init and destroy steps in
 * matching order, so the two should bracket the object's lifetime. The page methods turn InjectTBS
 * and InjectFragmentContainer annotations into UTAnalytics appear, disappear and skip calls. No
 * state is kept here; each call reads the annotations from the object's class again.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.FinishActivityEvent;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectBroadcast;
import com.aliyun.alink.framework.InjectDeviceHomePage;
import com.aliyun.alink.framework.InjectDownstreamListener;
import com.aliyun.alink.framework.InjectFragmentContainer;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;
import com.ut.mini.UTAnalytics;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import mtopsdk.common.util.TBSdkLog;

public class AnnotationInjector {

    /**
     * Log tag shared by the ALog and TBSdkLog calls below.
     */
    private static final String TAG = "InjectHelper";

    /**
     * Activity 先注入 View 与资源，然后注册各类注解声明的监听
     */
    public static void initAllInjector(Object object) {
        if (null != object) {
            // Any object that is not an Activity, such as a fragment, skips view and resource
            // injection and goes straight to the four registration steps.
            if (object instanceof Activity) {
                ViewInjector.injectViewMembers((Activity)object);
                ViewInjector.injectResourceMembers((Activity)object, ((Activity)object).getApplication());
            }
            // The four steps are independent, but each is undone by the destroy method of the same
            // kind in destroyAllInjector.
            initAEventInjector(object);
            initDownstreamListenerInjector(object);
            initFinishDeviceHomePage(object);
            initBroadCastInjector(object);
        }
    }

    /**
     * Reverses initAllInjector in the same order: views first for an Activity, then bus events,
     * downstream listeners, the finish handler and broadcast receivers.
     */
    public static void destroyAllInjector(Object object) {
        if (null != object) {
            if (object instanceof Activity) {
                ViewInjector.unInjectAll(object);
            }
            destroyAEventInjector(object);
            destroyDownstreamListenerInjector(object);
            destroyFinishDeviceHomePage(object);
            destoryBroadCastInjector(object);
        }
    }

    /**
     * 根据 InjectAEvent 注解在对应 channel 上注册事件监听
     */
    public static void initAEventInjector(Object object) {
        if (null != object) {
            InjectAEvent injectAEvent = object.getClass().getAnnotation(InjectAEvent.class);
            // A missing annotation gives len 0, so the loop never runs; a class annotated with two
            // Listener entries gives len 2.
            int len = (null != injectAEvent && null != injectAEvent.value()) ? injectAEvent.value().length : 0;
            int channelID = -1;
            for (int index = 0; index < len; index++) {
                InjectAEvent.Listener tmpListener = injectAEvent.value()[index];
                // Entries without an event class or with an empty method name are skipped without
                // any error.
                if (null != tmpListener.eventClass() && !TextUtils.isEmpty(tmpListener.method())) {
                    // 根据事件的监听类型获取 对应的 channelID
                    switch (tmpListener.channel()) {
                        // The Broadcast channel is the one application-wide ID from AApplication,
                        // the same for every object.
                        case Broadcast:
                            channelID = AApplication.getInstance().getBroadcastChannelID();
                            break;
                        // For a Fragment the hosting activity's channel is used, but only if that
                        // activity implements IChannel; an AActivity uses its own channel.
                        case Activity:
                            if (object instanceof Fragment) {
                                if (((Fragment)object).getActivity() instanceof IChannel) {
                                    channelID = ((IChannel)((Fragment)object).getActivity()).getChannelID();
                                }
                            } else if (object instanceof Fragment) {
                                if (((Fragment)object).getActivity() instanceof IChannel) {
                                    channelID = ((IChannel)((Fragment)object).getActivity()).getChannelID();
                                }
                            } else if (object instanceof AActivity) {
                                channelID = ((AActivity)object).getChannelID();
                            }
                            break;
                        // Self uses the object's own channel, which requires the object itself to
                        // implement IChannel.
                        case Self:
                            if (object instanceof IChannel) {
                                channelID = ((IChannel)object).getChannelID();
                            }
                            break;
                        // -1 is the "no channel" marker that the check below uses to skip the
                        // attach.
                        default:
                            channelID = -1;
                            break;
                    }
                    // 从 bus 的 channel 上 attach
                    if (-1 != channelID) {
                        // The bus is given the handler's method name and event class together with
                        // the owning object.
                        AApplication.getInstance().getBus().attachListener(channelID, object, tmpListener.method(), tmpListener.eventClass());
                    }
                }
            }
        }
    }

    /**
     * Repeats the channel lookup of initAEventInjector, so the ID passed to detach matches the
     * attached one only if the lookup gives the same result now as it did at attach time.
     */
    public static void destroyAEventInjector(Object object) {
        if (null != object) {
            InjectAEvent injectAEvent = object.getClass().getAnnotation(InjectAEvent.class);
            int len = (null != injectAEvent && null != injectAEvent.value()) ? injectAEvent.value().length : 0;
            int channelID = -1;
            for (int index = 0; index < len; index++) {
                InjectAEvent.Listener tmpListener = injectAEvent.value()[index];
                if (null != tmpListener.eventClass() && !TextUtils.isEmpty(tmpListener.method())) {
                    switch (tmpListener.channel()) {
                        case Broadcast:
                            channelID = AApplication.getInstance().getBroadcastChannelID();
                            break;
                        case Activity:
                            if (object instanceof Fragment) {
                                if (((Fragment)object).getActivity() instanceof IChannel) {
                                    channelID = ((IChannel)((Fragment)object).getActivity()).getChannelID();
                                }
                            } else if (object instanceof Fragment) {
                                if (((Fragment)object).getActivity() instanceof IChannel) {
                                    channelID = ((IChannel)((Fragment)object).getActivity()).getChannelID();
                                }
                            } else if (object instanceof AActivity) {
                                channelID = ((AActivity)object).getChannelID();
                            }
                            break;
                        case Self:
                            if (object instanceof IChannel) {
                                channelID = ((IChannel)object).getChannelID();
                            }
                            break;
                        default:
                            channelID = -1;
                            break;
                    }
                    if (-1 != channelID) {
                        // Detach is keyed by channel, object and event class; the method name is
                        // not passed.
                        AApplication.getInstance().getBus().detachListener(channelID, object, tmpListener.eventClass());
                    }
                }
            }
        }
    }

    /**
     * 下行命令注册
     */
    public static void initDownstreamListenerInjector(Object object) {
        if (null != object) {
            Class<?> cls = object.getClass();
            // getDeclaredFields covers only fields declared on the runtime class itself, so
            // annotated fields inherited from a superclass are not scanned.
            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields) {
                if (field.isAnnotationPresent(InjectDownstreamListener.class)) {
                    InjectDownstreamListener injectDownstreamListener = field.getAnnotation(InjectDownstreamListener.class);
                    if (null != injectDownstreamListener) {
                        Object tmpListener = null;
                        try {
                            // setAccessible lets private fields be read; a field that cannot be
                            // read is logged and skipped, and the loop goes on.
                            field.setAccessible(true);
                            tmpListener = field.get(object);
                        } catch (Exception e) {
                            ALog.e(TAG, "initDownstreamListenerInjector()", e);
                            continue;
                        }
                        // A null field or a value that is not an IWSFNetDownstreamCommandListener
                        // is ignored; the annotation's needUISafety flag is passed through
                        // unchanged.
                        if (null != tmpListener && tmpListener instanceof IWSFNetDownstreamCommandListener) {
                            WsfNetClient.getInstance().registerDownstreamCommandListener((IWSFNetDownstreamCommandListener)tmpListener,
                                injectDownstreamListener.needUISafety());
                        }
                    }
                }
            }
        }
    }

    public static void destroyDownstreamListenerInjector(Object object) {
        if (null != object) {
            Class<?> cls = object.getClass();
            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields) {
                if (field.isAnnotationPresent(InjectDownstreamListener.class)) {
                    InjectDownstreamListener injectDownstreamListener =
                        field.getAnnotation(InjectDownstreamListener.class);
                    if (null != injectDownstreamListener) {
                        Object tmpListener = null;
                        try {
                            field.setAccessible(true);
                            // The field is read again at destroy time, so if it was reassigned
                            // after init, the new value is the one that gets unregistered.
                            tmpListener = field.get(object);
                        } catch (Exception e) {
                            ALog.e(TAG, "initDownstreamListenerInjector()", e);
                            continue;
                        }
                        if (null != tmpListener && tmpListener instanceof IWSFNetDownstreamCommandListener) {
                            WsfNetClient.getInstance()
                                .unregisterDownstreamCommandListener((IWSFNetDownstreamCommandListener)tmpListener);
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据 InjectTBS 注解进行页面统计
     */
    public static void enterPage(Object object) {
        if (null != object) {
            InjectTBS injectTBS = object.getClass().getAnnotation(InjectTBS.class);
            if (null != injectTBS) {
                String pagekey = injectTBS.pageKey();
                String pagename = injectTBS.pageName();
                // pageKey only decides whether the page is tracked; it is never passed to the
                // tracker.
                if (!TextUtils.isEmpty(pagekey)) {
                    try {
                        // An empty pageName picks the one-argument pageAppear; otherwise the name
                        // is given explicitly.
                        if (TextUtils.isEmpty(pagename)) {
                            UTAnalytics.getInstance().getDefaultTracker().pageAppear(object);
                        } else {
                            UTAnalytics.getInstance().getDefaultTracker().pageAppear(object, pagename);
                        }
                    } catch (Exception e) {
                        ALog.e(TAG, "enterPage()", e);
                    }
                }
            }
        }
    }

    public static void exitPage(Object object) {
        if (null != object) {
            InjectTBS injectTBS = object.getClass().getAnnotation(InjectTBS.class);
            if (null != injectTBS) {
                String pagekey = injectTBS.pageKey();
                // Gated on pageKey like enterPage; pageName is not used when leaving.
                if (!TextUtils.isEmpty(pagekey)) {
                    try {
                        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(object);
                    } catch (Exception e) {
                        ALog.e(TAG, "exitPage()", e);
                    }
                }
            }
        }
    }

    public static void skipPage(Object object) {
        // Only an AActivity whose InjectFragmentContainer has isFragmentContainer true is told to
        // skip.
        if (null != object && object instanceof AActivity) {
            InjectFragmentContainer injectFragmentContainer = object.getClass().getAnnotation(InjectFragmentContainer.class);
            if (null != injectFragmentContainer && injectFragmentContainer.isFragmentContainer()) {
                UTAnalytics.getInstance().getDefaultTracker().skipPage(object);
            }
        }
    }

    /**
     * Same gate as skipPage, but records the container activity as disappeared.
     */
    public static void disAppearPage(Object object) {
        if (null != object && object instanceof AActivity) {
            InjectFragmentContainer injectFragmentContainer = object.getClass().getAnnotation(InjectFragmentContainer.class);
            if (null != injectFragmentContainer && injectFragmentContainer.isFragmentContainer()) {
                UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(object);
            }
        }
    }

    /**
     * @TBS 先离开 Activity 的当前 Fragment，进入新 Fragment
     */
    public static void fragmentAppearPage(Object object) {
        // Events are recorded against the fragment's hosting activity rather than the fragment, so
        // a fragment switch is seen as that activity's page changing.
        if (null != object && object instanceof AFragment) {
            InjectTBS injectTBS = object.getClass().getAnnotation(InjectTBS.class);
            if (null != injectTBS) {
                String pagekey = injectTBS.pageKey();
                String pagename = injectTBS.pageName();
                if (!TextUtils.isEmpty(pagekey)) {
                    try {
                        if (TextUtils.isEmpty(pagename)) {
                            // Disappear comes before appear, so the previous page is closed before
                            // the new one opens.
                            UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(((AFragment)object).getActivity());
                            UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(((AFragment)object).getActivity());
                        } else {
                            UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(((AFragment)object).getActivity());
                            UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(((AFragment)object).getActivity(), pagename);
                            // With a pageName, the name is also pushed through updatePageName
                            // after the appear call.
                            UTAnalytics.getInstance().getDefaultTracker().updatePageName(((AFragment)object).getActivity(), pagename);
                        }
                    } catch (Exception e) {
                        ALog.e(TAG, "exitPage()", e);
                    }
                }
            }
        }
    }

    /**
     * 在广播 channel 上注册 FinishActivityEvent 监听
     */
    public static void initFinishDeviceHomePage(Object object) {
        if (null != object) {
            InjectDeviceHomePage injectDeviceHomePage = object.getClass().getAnnotation(InjectDeviceHomePage.class);
            if (null != injectDeviceHomePage && injectDeviceHomePage.isDeviceBasePage()) {
                // The handler name is the fixed string onFinishActivityEvent rather than a value
                // taken from the annotation.
                AApplication.getInstance().getBus().attachListener(
                    AApplication.getInstance().getBroadcastChannelID(), object, "onFinishActivityEvent",
                    FinishActivityEvent.class);
            }
        }
    }

    public static void destroyFinishDeviceHomePage(Object object) {
        if (null != object) {
            InjectDeviceHomePage injectDeviceHomePage = object.getClass().getAnnotation(InjectDeviceHomePage.class);
            // This detach uses the two-argument form, without an event class.
            if (null != injectDeviceHomePage && injectDeviceHomePage.isDeviceBasePage()) {
                AApplication.getInstance().getBus()
                    .detachListener(AApplication.getInstance().getBroadcastChannelID(), object);

            }
        }
    }

    public static void initBroadCastInjector(Object object) {
        try {
            Class<?> cls = object.getClass();
            // The fields are copied into a HashSet, so the registration order does not follow
            // declaration order.
            Set<Field> tmpFields = new HashSet<Field>();
            tmpFields.addAll(Arrays.asList(cls.getDeclaredFields()));
            for (Field field : tmpFields) {
                int actionlength = 0;
                InjectBroadcast mInjectBroadcast = field.getAnnotation(InjectBroadcast.class);
                if (null != mInjectBroadcast && null != mInjectBroadcast.action()) {
                    actionlength = mInjectBroadcast.action().length;
                }
                if (actionlength > 0) {
                    // All actions of one field go into a single filter, so {"a","b"} registers the
                    // receiver once for both actions.
                    IntentFilter filter = new IntentFilter();
                    for (int i = 0; i < actionlength; i++) {
                        filter.addAction(mInjectBroadcast.action()[i]);
                    }
                    Object tmpListener = null;
                    try {
                        field.setAccessible(true);
                        tmpListener = field.get(object);
                    } catch (Exception e) {
                        ALog.e(TAG, "initBroadCastInjector()", e);
                        continue;
                    }
                    if (null != tmpListener && tmpListener instanceof BroadcastReceiver) {
                        // The object is cast to Context here; if it is not one, or is null, the
                        // exception reaches the outer catch, which logs it and ends the method,
                        // leaving the remaining fields unregistered.
                        LocalBroadcastManager.getInstance((Context)object)
                            .registerReceiver((BroadcastReceiver)tmpListener, filter);
                    }
                }
            }
        } catch (Exception e) {
            TBSdkLog.e(TAG, "initBroadCastInjector failed.", e);
        }
    }

    public static void destoryBroadCastInjector(Object object) {
        try {
            Class<?> cls = object.getClass();
            Set<Field> tmpFields = new HashSet<Field>();
            tmpFields.addAll(Arrays.asList(cls.getDeclaredFields()));
            for (Field field : tmpFields) {
                InjectBroadcast mInjectBroadcast = field.getAnnotation(InjectBroadcast.class);
                // Unlike init, the action list is not checked: every InjectBroadcast field holding
                // a BroadcastReceiver is unregistered.
                if (null != mInjectBroadcast) {
                    Object tmpListener = null;
                    try {
                        field.setAccessible(true);
                        tmpListener = field.get(object);
                    } catch (Exception e) {
                        ALog.e(TAG, "initBroadCastInjector()", e);
                        continue;
                    }
                    // Uses the same Context cast as init, so a non-Context object ends in the
                    // outer catch.
                    if (null != tmpListener && tmpListener instanceof BroadcastReceiver) {
                        LocalBroadcastManager.getInstance((Context)object)
                            .unregisterReceiver((BroadcastReceiver)tmpListener);
                    }
                }
            }
        } catch (Exception e) {
            TBSdkLog.e(TAG, "destoryBroadCastInjector failed.", e);
        }
    }
}
