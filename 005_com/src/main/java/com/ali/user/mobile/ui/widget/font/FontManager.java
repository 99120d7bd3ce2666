/*
 * Loads typefaces from the app's assets and caches them. A lazily created singleton, built from
 * the application context that DataProviderFactory supplies, holds the AssetManager. getFont turns
 * a FontType into a Typeface and reads the asset file only on the first request, because the
 * static map keeps the result. FLFont is the static entry point: it goes through the singleton and
 * returns null rather than passing on a NullPointerException, for example one raised when the
 * application context is null.
 */
package com.ali.user.mobile.ui.widget.font;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 字库加载类
 * 
 * 用法: 获取某种字体，把字体和相应得枚举类作为参数，FontManager.FLFont.getFont(), 例如:
 * 获取唐相思字体：Typeface tangSHFont = FontManager.FLFont.getFont(TANG_SH);
 * 
 * 
 */
public class FontManager {

	/** 缓存字库字体集合. */
	private static final Map<String, Typeface> CACHE_FONT_MAP = new HashMap<String, Typeface>();

	/**
	 * Taken once in the constructor and used for every asset load.
	 */
	private AssetManager mAssetManager;

	public static enum FontType {
		/** 唐相思(中文). */
		TANG_SH("tang_sh");

		String value;

		FontType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/** 单例（双重锁定）. */
	private static FontManager FONT_MANAGER;

	public static FontManager getInstance() {
		if (FONT_MANAGER == null) {
			// 最多的执行到它的时候也不为空了，这里可以避免不必要的锁
			synchronized (FontManager.class) {
				// 加锁后再次检查，避免重复创建
				if (FONT_MANAGER == null) {
					FONT_MANAGER = new FontManager(
							DataProviderFactory.getApplicationContext());
				}
			}
		}
		return FONT_MANAGER;
	}

	private FontManager(Context context) {
		mAssetManager = context.getAssets();
	}

	/**
	 * 获取某种字体.
	 * 
	 * @param fontType
	 *            字体类型: TANG_SH("tang_sh")
	 * @return the font
	 */
	public Typeface getFont(FontType fontType) {
		// Stays null for a null fontType or for any type without a case below.
		Typeface typeface = null;
		if (fontType != null) {
			String fontTypeName = fontType.getValue();
			switch (fontType) {
			case TANG_SH:
				// Cached under the enum's value string, so TANG_SH is stored as "tang_sh".
				if (CACHE_FONT_MAP.containsKey(fontTypeName)) {
					typeface = CACHE_FONT_MAP.get(fontTypeName);
				} else {
					// TANG_SH loads this asset file; the cache entry below keeps later calls from
					// reading it again.
					typeface = Typeface.createFromAsset(mAssetManager,
							"alimember_iconfont.ttf"); // 加载字体
					CACHE_FONT_MAP.put(fontTypeName, typeface);
				}
				break;
			default:
				break;
			}
		}
		return typeface;
	}

	/** 供SDK使用的UI外观管理类. */
	public static class FLFont {

		/**
		 * 获取字体.
		 * 
		 * @param fontType
		 *            字体类型: TANG_SH("tang_sh")
		 * @return the font
		 */
		public static Typeface getFont(FontType fontType) {
			Typeface tangSHFont = null;
			// Catching here turns a failed singleton or font lookup into a null result for
			// callers.
			try {
				tangSHFont = FontManager.getInstance().getFont(fontType);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			return tangSHFont;
		}
	}

}
