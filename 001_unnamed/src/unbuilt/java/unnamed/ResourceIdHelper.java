/*
 * Static lookups that resolve resource ids by type and name through YWChannelManager.getIdByName,
 * and read string and color values from YWChannelManager.getResources().
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public class ResourceIdHelper{

	/**
	 * The context argument is ignored, so both overloads give the same id.
	 */
	public static int getIdByName(Context context, String className, String name) {
		return YWChannelManager.getIdByName(className, name);
	}

	public static int getIdByName(String className, String name) {
		return YWChannelManager.getIdByName(className, name);
}

	public static int getRIdByName(String name) {
		int id = getIdByName("id", name);
		return id;
	}
	
	public static int getLayoutIdByName(String name){
		return getIdByName("layout", name);
	}
	
	public static int getStringIdByName(String name){
		return getIdByName("string", name);
	}
	
	/**
	 * The id is resolved first and then read; Resources.getString throws
	 * Resources.NotFoundException when that id does not exist.
	 */
	public static String getStringByName(String name){
		Resources res = YWChannelManager.getResources();
		return res.getString(getIdByName("string", name));
	}
	
	public static int getDrawableIdByName(String name){
		return getIdByName("drawable", name);
	}
	
	public static int getColorIdByName(String name){
		return getIdByName("color", name);
	}
	
	public static int getColorByName(String name){
		Resources res = YWChannelManager.getResources();
		return res.getColor(getColorIdByName(name));
	}
}
