/*
 * Reports storage sizes in bytes. Internal total and free space come from StatFs on the data
 * directory, using the byte-count calls from JELLY_BEAN_MR2 on and block count times block size
 * before that. External volumes are listed by calling StorageManager's getVolumeList through
 * reflection, and each volume's path and emulated flag are read through StorageVolume methods
 * looked up by name. Caught reflection and StatFs failures are printed or logged and become 0, an
 * empty string, false or the starting empty array.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.Log;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StorageUtils2 {
    @SuppressLint("NewApi")
    public static long getInternalTotalSize(Context context) {
    	File dataDir = Environment.getDataDirectory();
    	long totalSize = 0;
    	if (dataDir == null
    			|| context == null) {
    		return 0;
    	}
    	LogUtil.d("StorageUtils", "getInternalTotalSizeLong " + dataDir.getPath());
        try {
            StatFs sf = new StatFs(dataDir.getPath());
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			long blockSize = sf.getBlockSize();
			// blockSize is a long, so the product is computed in long: 2,000,000 blocks of 4096
			// bytes give 8,192,000,000 without int overflow.
			totalSize = sf.getBlockCount() * blockSize;
			} else {
				totalSize = sf.getTotalBytes();
			}
        } catch (Exception e) {
			LogUtil.e("StorageUtils", "getInternalTotalSizeLong error:" + e.getMessage());
        }
        return totalSize;
    }

    public static Object[] getVolumeList(Context context) {
    	// Starts as an empty array, so a caught reflection failure returns zero volumes.
    	Object[] volumes = new String[]{};
    	if (context == null) {
    		return new String[]{};
    	}
        StorageManager  mStorageManager =
                (StorageManager )context.getSystemService(Context.STORAGE_SERVICE);

        try {
			// getVolumeList is reached by name through reflection rather than called directly.
			java.lang.reflect.Method getVolumeList =
			        mStorageManager.getClass().getMethod("getVolumeList");
			if (getVolumeList != null) {

				volumes  = (Object[])getVolumeList.invoke(mStorageManager);
			} else {
				volumes = new String[]{};
			}
        } catch (NoSuchMethodException e) {
        	e.printStackTrace();
        } catch (IllegalArgumentException e) {
        	e.printStackTrace();
        } catch (IllegalAccessException e) {
        	e.printStackTrace();
        } catch (InvocationTargetException e) {
        	e.printStackTrace();
        }

        return volumes;
    }

    /**
     * Looks up a public no-argument StorageVolume method by name on every call, and returns null
     * when the class or the method is missing.
     */
    public static Method getVolumeMethod(String methodName) {
    	try {
    		Class<?> mStorageVolumeInstance  = Class.forName("android.os.storage.StorageVolume");
			if (mStorageVolumeInstance != null) {
				return mStorageVolumeInstance.getMethod(methodName);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

    	return null;
    }

    /**
     * Returns "" for a null volume or a failed lookup or call.
     */
    public static String getVolumePath(Object mStorageVolume) {
    	if (mStorageVolume != null) {
    	Method mGetPath = getVolumeMethod("getPath");
    	if (mGetPath != null) {
		try {
			return (String)mGetPath.invoke(mStorageVolume);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
    	}
    	}

    	return "";
    }

    /**
     * Returns false for a null volume or a failed lookup or call; otherwise it unboxes the
     * method's own answer.
     */
    public static boolean isEmulated(Object mStorageVolume) {
    	if (mStorageVolume != null) {
        	Method mIsEmulated = getVolumeMethod("isEmulated");
        	if (mIsEmulated != null) {
    		try {
    			return (Boolean)mIsEmulated.invoke(mStorageVolume);
    		} catch (IllegalArgumentException e) {
    			e.printStackTrace();
    		} catch (IllegalAccessException e) {
    			e.printStackTrace();
    		} catch (InvocationTargetException e) {
    			e.printStackTrace();
    		}
        	}
    	}

    	return false;
    }

    @SuppressLint("NewApi")
	public static long getAvailableDataSize(Context context) {
    	File dataDir = Environment.getDataDirectory();
    	long freeSize = 0;
    	if (dataDir == null
    			|| context == null) {
    		return 0;
    	}
    	LogUtil.d("StorageUtils", "longsize data directory is " + dataDir.getPath());
        try {
            StatFs sf = new StatFs(dataDir.getPath());
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				long blockSize = sf.getBlockSize();
				// The same long widening as in getInternalTotalSize applies here to the free
				// blocks.
				freeSize = blockSize * sf.getAvailableBlocks();
			} else {
				freeSize = sf.getAvailableBytes();
			}
        } catch (Exception e) {
			LogUtil.e("StorageUtils", "get data direcotory long size error:"
					+ e.getMessage());
        }
		return freeSize;
    }

	public static long[] getExternalStorageSizes(Context context) {
        // Slots [0] and [1] hold total and available bytes for a path ending in sdcard0, and [2]
        // and [3] the same for a path ending in sdcard1. Slots stay 0 when no such volume is
        // measured.
        long[] sizes = {0, 0, 0, 0};

        Object[] volumes = getVolumeList(context);
        if (volumes == null || volumes.length <= 0) {
            return sizes;
        }

        for (Object volume : volumes) {
            if (volume == null
                    || StorageUtils2.isEmulated(volume)) {
                continue;
            }
            String path = StorageUtils2.getVolumePath(volume);
            Log.d("zalnolio", "storage volume path is " + path);
            StatFs sf = null;
            try {
                sf = new StatFs(path);
            } catch (Exception e) {
                Log.e("zalnolio", "" + e.getMessage());
                // When StatFs throws for a path, such as an empty one, that volume is logged and
                // skipped.
                continue;
            }
            long blockCount = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockCount = sf.getBlockCountLong();
            } else {
                blockCount = sf.getBlockCount();
            }
            // A volume with zero blocks leaves its slots untouched.
            if (blockCount == 0) {
                continue;
            }

            long totalSize = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                totalSize = blockCount * sf.getBlockSizeLong();
            } else {
                totalSize = blockCount * sf.getBlockSize();
            }

            long availableSize = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                availableSize = sf.getAvailableBlocksLong() * sf.getBlockSizeLong();
            } else {
                // The cast widens to long before multiplying, so 3,000,000 blocks of 4096 bytes
                // give 12,288,000,000 instead of an overflowed int.
                availableSize = (long) sf.getAvailableBlocks() * sf.getBlockSize();
            }

            // The path ending is matched case-insensitively, and a later volume with the same
            // ending overwrites an earlier one.
            if (path.toLowerCase().endsWith("sdcard0")) {
                sizes[0] = totalSize;
                sizes[1] = availableSize;
            } else if (path.toLowerCase().endsWith("sdcard1")) {
                sizes[2] = totalSize;
                sizes[3] = availableSize;
            }
        }

        return sizes;
    }
}
