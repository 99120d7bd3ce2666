/*
 * Storage helpers that test whether a path or an external-storage subdirectory exists and whether
 * external storage is mounted. The mount check decides between the external and the internal cache
 * directory.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class StorageUtils {
	/**
	 * 查询文件夹是否存在
	 */
	public static boolean isExist(String path) {
		if (TextUtils.isEmpty(path))
			return false;
		File f = new File(path);
		return f.exists();
	}

	/**
	 * 查询SD卡上目录是否存在
	 */
	public static boolean isExistSDCard(String dirName) {
		if (TextUtils.isEmpty(dirName))
			return false;
		// The name is resolved relative to the external storage root.
		File f = new File(Environment.getExternalStorageDirectory(), dirName);
		return isExist(f.getPath());
	}

	/**
	 * SDCard是否可读
	 */
	public static boolean isReadySDCard() {
		String state = Environment.getExternalStorageState();
		// The empty check keeps equals from being called on a null state.
		return !TextUtils.isEmpty(state) && state.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取cache目录。如果SDCard可用，则返回外部存储缓存目录，否则返回本应用缓存目录
	 */
	public static File getCacheDir(Context context) {
		return isReadySDCard() ? context.getExternalCacheDir() : context.getCacheDir();
	}
}
