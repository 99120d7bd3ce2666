/*
 * Resolves resource ids at run time from type and name strings through Resources.getIdentifier in
 * the app's own package. Each typed helper only fixes the type string and forwards to one of two
 * core lookups. A missing resource is logged and then throws a RuntimeException unless
 * SdkConfig.debugMode is true, in which case 0 is returned, so callers running in debug mode must
 * handle 0.
 */
package unnamed;

import android.content.Context;

public class ResourceIdHelper
{
    public static int getResourseIdByName(Context context, String _resType,
            String id)
    {
        // getIdentifier returns 0 when no resource matches; a null context throws a
        // NullPointerException here.
        int pId = context.getResources().getIdentifier(id, _resType,
                context.getPackageName());
        if (pId == 0)
        {

            HuoYanLog.Loge("Res", "res:" + _resType + " " + id
                    + " not found,put check the res folder");
            // In debug mode a missing resource does not stop the app, and the caller gets 0.
            if (!SdkConfig.debugMode)
            {
                throw new RuntimeException("res:" + _resType + " " + id
                        + " not found,put check the res folder");
            }
        }
        return pId;
    }

    public static int getResourseIdByName(Context context, String _resType,
            String id, int defaultValue)
    {
        // Unlike the three-argument form, a null context yields 0 instead of an exception;
        // otherwise lookup and failure handling are the same.
        if (context == null)
        {
            return 0;
        }
        int pId = context.getResources().getIdentifier(id, _resType,
                context.getPackageName());
        if (pId == 0)
        {

            HuoYanLog.Loge("Res", "res:" + _resType + " " + id
                    + " not found,put check the res folder");
            if (!SdkConfig.debugMode)
            {
                throw new RuntimeException("res:" + _resType + " " + id
                        + " not found,put check the res folder");
            }
        }

        return pId;
    }

    /**
     * The overloads that take a default value all go through the null-safe core lookup.
     */
    public static int getIdByName(Context context, String id, int defaultValue)
    {
        return getResourseIdByName(context, "id", id, defaultValue);
    }

    public static int getAnimByName(Context context, String id, int defaultValue)
    {
        return getResourseIdByName(context, "anim", id, defaultValue);
    }

    public static int getColorByName(Context context, String id, int defaultValue)
    {
        return getResourseIdByName(context, "color", id, defaultValue);
    }

    public static int getLayoutIdByName(Context context, String id, int defaultValue)
    {
        return getResourseIdByName(context, "layout", id, defaultValue);
    }

    public static int getRawIdByName(Context context, String id, int defaultValue)
    {
        return getResourseIdByName(context, "raw", id, defaultValue);
    }

    public static int getStyleableIdByName(Context context, String id,
            int defaultValue)
    {
        return getResourseIdByName(context, "styleable", id, defaultValue);
    }

    public static int getStringIdByName(Context context, String id, int defaultValue)
    {
        return getResourseIdByName(context, "string", id, defaultValue);
    }

    public static int getDrawableIdByName(Context context, String id, int defaultValue)
    {
        return getResourseIdByName(context, "drawable", id, defaultValue);
    }

    /**
     * The overloads without a default value go through the three-argument core lookup, which needs
     * a non-null context.
     */
    public static int getIdByName(Context context, String id)
    {
        return getResourseIdByName(context, "id", id);
    }

    public static int getAnimByName(Context context, String id)
    {
        return getResourseIdByName(context, "anim", id);
    }

    public static int getColorByName(Context context, String id)
    {
        return getResourseIdByName(context, "color", id);
    }

    public static int getLayoutIdByName(Context context, String id)
    {
        return getResourseIdByName(context, "layout", id);
    }

    public static int getRawIdByName(Context context, String id)
    {
        return getResourseIdByName(context, "raw", id);
    }

    public static int getStyleableIdByName(Context context, String id)
    {
        return getResourseIdByName(context, "styleable", id);
    }

    public static int getStringIdByName(Context context, String id)
    {
        return getResourseIdByName(context, "string", id);
    }

    public static int getDrawableIdByName(Context context, String id)
    {
        return getResourseIdByName(context, "drawable", id);
    }

}
