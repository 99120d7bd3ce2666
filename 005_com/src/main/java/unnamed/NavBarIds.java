/*
 * Resolves the ids of navigation bar views at runtime by looking up fixed resource names through
 * ResourceIdHelper in the given context.
 */
package unnamed;

import android.content.Context;

public class NavBarIds
{
    /**
     * Each getter only forwards a fixed resource name, and returns whatever
     * ResourceIdHelper.getIdByName yields for that name.
     */
    public static int getRightImageButtonId(Context context)
    {
        return ResourceIdHelper.getIdByName(context, "kakalib_button_nav_right");
    }

    public static int getLeftButtonId(Context context)
    {
        return ResourceIdHelper.getIdByName(context, "kakalib_button_nav_left");
    }

    public static int getTitleTextId(Context context)
    {
        return ResourceIdHelper.getIdByName(context, "kakalib_textview_nav_title");
    }

    public static int getContainerRelativeLayoutId(Context context)
    {
        return ResourceIdHelper.getIdByName(context, "kakalib_nav_container");
    }
}
