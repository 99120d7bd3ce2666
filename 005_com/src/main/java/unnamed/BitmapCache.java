/*
 * Keeps one process-wide in-memory cache of bitmaps keyed by string, and each method passes
 * straight through to an LruCache.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapCache {
	private static final BitmapCache instance = new BitmapCache();
	/**
	 * sizeOf is not overridden, so the limit of 40 counts entries, not bytes: putting a 41st
	 * distinct key evicts the least recently used entry.
	 */
	private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			40);

	private BitmapCache() {
	}

	public static BitmapCache getInstance() {
		return instance;
	}

	/**
	 * 添加
	 * 
	 * @param key
	 * @param data
	 */
	public void put(String key, Bitmap data) {
		cache.put(key, data);
	}

	/**
	 * 移除
	 * 
	 * @param key
	 */
	public void remove(String key) {
		cache.remove(key);
	}

	/**
	 * 取得bitmap
	 * 
	 * @param key
	 * @return
	 */
	public Bitmap get(String key) {
		return cache.get(key);
	}

	/**
	 * 缓存数量
	 * 
	 * @return
	 */
	public int size() {
		return cache.size();
	}

	/**
	 * 清除缓存
	 */
	public void evictAll() {
		cache.evictAll();
	}
}
