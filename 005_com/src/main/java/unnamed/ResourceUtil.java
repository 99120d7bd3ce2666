/*
 * Looks up Android resource ids and values by name, delegating each call to YWChannelManager with
 * a resource type such as "id", "layout", "string", "drawable" or "color".
 */
package unnamed;

import android.content.Context;

public class ResourceUtil {

	public static int getIdByName(String className, String name) {
		return YWChannelManager.getIdByName(className, name);
	}
	
	/**
	 * The context is not passed on, so the result matches the two-argument form.
	 */
	public static int getIdByName(Context context, String className, String name) {
		return YWChannelManager.getIdByName(className, name);
	}

    public static int getRIdByName(String name) {
        return YWChannelManager.getIdByName("id", name);
    }

    public static int getLayoutIdByName(String name) {
        return YWChannelManager.getIdByName("layout", name);
    }

	public static int getStringIdByName(String name) {
		return YWChannelManager.getIdByName("string", name);
	}

	/**
	 * Resolves the string's id first, then reads its text from YWChannelManager's Resources.
	 */
	public static String getStringByName(String name) {
		return YWChannelManager.getResources().getString(YWChannelManager.getIdByName("string", name));
	}
	
	public static int getDrawableIdByName(String name) {
		return YWChannelManager.getIdByName("drawable", name);
	}
	
	public static int getColorIdByName(String name) {
		return YWChannelManager.getIdByName("color", name);
	}
	
	public static int getColorByName(String name) {
        return YWChannelManager.getResources().getColor(getColorIdByName(name));
    }
}
