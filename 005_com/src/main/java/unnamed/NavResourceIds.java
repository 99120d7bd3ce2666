/*
 * Looks up the view ids of a navigation bar by resource name through ResourceIdHelper.getIdByName,
 * which throws when a name is missing unless SdkConfig.debugMode is set, in which case it returns
 * 0.
 */
package unnamed;

import android.content.Context;

public class NavResourceIds
{
    
    
    public static int getRightImageButtonId(Context context){
        
        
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
    
    public static int getContainerRelativeLayoutId(Context context){
        
        return ResourceIdHelper.getIdByName(context, "kakalib_nav_container");
        
    }
    

}
