/*
 * Sends statistics events to com.taobao.statistic.TBS$Ext through reflection, so this code does
 * not need that class at compile time. Each of the three lookups finds one commitEvent overload
 * once, caches the Method in a static field and sets its flag. Later calls reuse the cached
 * result, even a null one from a failed lookup, until unInit clears the flags. All lookups write
 * the shared cls field, and every commit checks that both its method and cls are non-null, logging
 * rather than throwing on any error.
 */
package mtopsdk.common.util;

import java.lang.reflect.Method;

/**
 * 通过反射调用 com.taobao.statistic.TBS$Ext 的 commitEvent 上报 MTOPSDK 事件
 */
public class UTAdapter {

    /**
     * UT统计模块MTOP定义的 mtopsdk错误code事件类型
     */
    public static final int MTOPSDK_EVENT_ERROR = 64391;
    /**
     * UT统计模块MTOP定义的 mtopsdk错误code事件类型
     */
    public static final int MTOPSDK_EVENT_ERROR_COMMON = 64390;
    /**
     * UT统计模块MTOP定义的 mtopsdk性能统计事件类型
     */
    public static final int MTOPSDK_EVENT_PERFORMANCE = 64301;
    /**
     * UT统计模块MTOP定义的 mtopsdk缓存统计事件类型
     */
    public static final int MTOPSDK_EVENT_CACHE =  64302;
    /**
     * UT统计模块MTOP定义的 mtopsdk文件上传统计事件类型
     */
    public static final int MTOPSDK_EVENT_FILE_UPLOAD = 64303;
    /**
     * UT统计模块MTOP定义的 mtopsdk链接复用率统计事件类型
     */
    public static final int MTOPSDK_EVENT_LINK_MULTIPLEXING = 64350;
    /**
     * UT统计模块MTOP定义的 mtopsdk性能统计事件类型
     */
    public static final int MTOPSDK_EVENT_PERFORMANCE_STATISTICS = 64351;


    private static final String TAG              = "mtopsdk.UTAdapter";
    private static final String MTOPSDK_UT_TAG_PREFIX = "MTOPSDK.";
    private static final String MTOPSDK_UT_TAG        = "MTOPSDK";

    /**
     * Loaded class shared by all three lookups; whichever getter runs assigns it.
     */
    private static Class<?> cls;

    private static Method commitMethod = null;

    private static Method netPerfCommitMethod = null;

    private static Method netExcepCommitMethod = null;

    /**
     * Set once getMethod has tried the lookup, whether or not it found the method; the two flags
     * below do the same for their own lookups.
     */
    private static boolean getMethod = false;

    private static boolean netPerfGetMethod = false;

    private static boolean netExcepGetMethod = false;

    /**
     *  发送 MTOPSDK事件
     * @param eventId  事件ID
     * @param multiKey 事件KEY
     */
    public static void commit(int eventId, String multiKey) {
        try {
            // The page is the fixed tag "MTOPSDK", and multiKey fills the Object parameter of
            // commitEvent(String, int, Object).
            Object[] params = {MTOPSDK_UT_TAG, eventId, multiKey};
            if (getMethod() != null && cls != null) {
                commitMethod.invoke(cls, params);
            }
        } catch (Exception e) {
            TBSdkLog.w(TAG, StackTraceUtil.getCustomStackTrace(e, "UTAdapter commit(int eventId, String msg) failed ---"));
        }
    }

    /**
     * 发送 MTOPSDK事件
     * @param pageName 页面名，会加上 MTOPSDK. 前缀
     * @param eventId  事件ID
     * @param multiKey 事件KEY
     */
    public static void commit(String pageName, int eventId, String multiKey) {
        try {
            // For example, pageName "Cache" is sent as page "MTOPSDK.Cache".
            Object[] params = {MTOPSDK_UT_TAG_PREFIX + pageName, eventId, multiKey};
            if (getMethod() != null && cls != null) {
                commitMethod.invoke(cls, params);
            }
        } catch (Exception e) {
            TBSdkLog.w(TAG, StackTraceUtil.getCustomStackTrace(e, "UTAdapter commit(String pageName,int eventId, String msg) failed ---"));
        }
    }

    /**
     * 发送 MTOPSDK性能事件
     */
    public static void commit(String pageName, int eventId, Object arg1, Object arg2, Object arg3 , String ... values) {
        try {
            // values stays a single String[] element so it matches the String[] parameter of the
            // looked-up method, instead of being spread into separate arguments.
            Object[] params = {pageName, eventId, arg1, arg2, arg3, values};
            Class<?>[] paramTypes = { String.class, int.class, Object.class, Object.class, Object.class, String[].class};
            // paramTypes only matters for the first lookup; after that the cached method is
            // returned whatever types are passed.
            if (getNetPerfMethod(paramTypes) != null && cls != null) {
                netPerfCommitMethod.invoke(cls, params);
            }
        } catch (Exception e) {
            TBSdkLog.w(TAG, StackTraceUtil.getCustomStackTrace(e, "UTAdapter commit(String pageName,int eventId, Object arg1,Object arg2,Object arg3,String ... kvs) failed ---"));
        }
    }

    /**
     * 发送 MTOPSDK异常事件
     */
    public static void commit(int eventId, Object arg1, Object arg2, Object arg3) {
        try {
            // No page is sent on this path; eventId is boxed here and unboxed by reflection for
            // the int parameter.
            Object[] params = {eventId, arg1, arg2, arg3};
            Class<?>[] paramTypes = { int.class, Object.class, Object.class, Object.class };
            if (getNetExcepMethod(paramTypes) != null && cls != null) {
                netExcepCommitMethod.invoke(cls, params);
            }
        } catch (Exception e) {
            TBSdkLog.w(TAG, StackTraceUtil.getCustomStackTrace(e, "UTAdapter commit(int eventId, Object arg1,Object arg2,Object arg3) failed---"));
        }
    }

    /**
     * 获取com.taobao.statistic.TBS$Ext 的 commitEvent(page, eventId, multiKey) 接口
     */
    public static Method getMethod() {
        if (getMethod) {
            return commitMethod;
        }
        try {
            //com.taobao.statistic.TBS$Ext.commitEvent(page, eventId, multiKey)
            Class<?>[] paramTypes = { String.class, int.class, Object.class };
            // A missing class throws ClassNotFoundException, which is caught below and leaves the
            // method null.
            cls = UTAdapter.class.getClassLoader().loadClass("com.taobao.statistic.TBS$Ext");
            if (cls != null) {
                commitMethod = cls.getDeclaredMethod("commitEvent", paramTypes);
            }
        } catch (Exception e) {
            TBSdkLog.w(TAG, StackTraceUtil.getCustomStackTrace(e, "Connot Found \"TBS.Ext.commitEvent(String, int, Object)\" Method ---"));
        }
        // The flag is set even after a failure, so a failed lookup is not retried until unInit.
        getMethod = true;

        return commitMethod;
    }

    /**
     * 获取性能事件的commit方法，只查找一次
     */
    public static Method getNetPerfMethod(Class<?>[] paramTypes) {
        if (netPerfGetMethod) {
            return netPerfCommitMethod;
        }
        try {
            //com.taobao.statistic.TBS$Ext.commitEvent(pageName,eventId, arg1, arg2, arg3 , multiKey...)
            cls = UTAdapter.class.getClassLoader().loadClass("com.taobao.statistic.TBS$Ext");
            if (cls != null) {
                netPerfCommitMethod = cls.getDeclaredMethod("commitEvent", paramTypes);
            }
        } catch (Exception e) {
            TBSdkLog.w(TAG, StackTraceUtil.getCustomStackTrace(e, "Connot Found \"TBS.Ext.commitEvent(String, int, Object, Object, Object, String...)\" Method ---"));
        }
        netPerfGetMethod = true;

        return netPerfCommitMethod;
    }

    /**
     * 获取异常事件的commit方法，只查找一次
     */
    public static Method getNetExcepMethod(Class<?>[] paramTypes) {
        if (netExcepGetMethod) {
            return netExcepCommitMethod;
        }
        try {
            //com.taobao.statistic.TBS$Ext.commitEvent(eventId, arg1, arg2, arg3)
            cls = UTAdapter.class.getClassLoader().loadClass("com.taobao.statistic.TBS$Ext");
            if (cls != null) {
                netExcepCommitMethod = cls.getDeclaredMethod("commitEvent", paramTypes);
            }
        } catch (Exception e) {
            TBSdkLog.w(TAG, StackTraceUtil.getCustomStackTrace(e, "Connot Found \"TBS.Ext.commitEvent(int, Object, Object, Object)\" Method ---"));
        }
        netExcepGetMethod = true;

        return netExcepCommitMethod;
    }

    /**
     * 重置查找状态，下次调用时重新查找方法
     */
    public static void unInit() {
        // Only the flags are reset; the cached methods and cls stay as they are until a later
        // lookup assigns new ones.
        getMethod = false;
        netPerfGetMethod = false;
        netExcepGetMethod = false;
    }

}
