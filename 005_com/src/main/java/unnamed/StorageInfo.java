/*
 * Reports total and free space, in bytes, KB or MB, for the external storage volume and the
 * internal data directory. Each byte figure is the block size times a block count read through
 * StatFs. The KB and MB variants divide the byte result by 1024 once or twice. The three helpers
 * at the end use the long-returning StatFs getters on API 18 and newer, and the int ones before
 * that.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * external_total_space_bytes
 * external_available_space_bytes
 * internal_total_space_bytes
 * internal_available_space_bytes
 */
public class StorageInfo {

    /**
     * get external_total_space_bytes
     *
     * @return external_total_space_bytes
     */
    public static long getExternalTotalBytes() {
        long externalTotalSize = 0;
        // External figures are 0 unless the storage state is mounted, so an unmounted or removed
        // card reads as no space rather than failing.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalDir = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(externalDir.getPath());

            long blockSize;
            long totalBlocks;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = getBlockSize(stat);
                totalBlocks = getBlockCount(stat);
            } else {
                // Casting each int to long before multiplying keeps the product from overflowing
                // int: 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, past the int
                // limit.
                blockSize = (long) stat.getBlockSize();
                totalBlocks = (long) stat.getBlockCount();
            }
            externalTotalSize = blockSize * totalBlocks;
        }
        return externalTotalSize;
    }

    /**
     * get external_total_space_kb
     *
     * @return external_total_space_kb
     */
    public static long getExternalTotalKb(){
        // Integer division truncates: 1,572,863 bytes gives 1535 KB, and the MB variant then gives
        // 1.
        return getExternalTotalBytes()/1024;
    }

    /**
     * get external_total_space_mb
     *
     * @return external_total_space_mb
     */
    public static long getExternalTotalMb(){
        return getExternalTotalKb()/1024;
    }

    /**
     * get external_available_space_bytes
     *
     * @return external_available_space_bytes
     */
    public static long getExternalAvailableBytes(){
        long externalAvailableSize = 0;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalDir = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(externalDir.getPath());
            long blockSize;
            long availableBlocks;
            blockSize = getBlockSize(stat);
            availableBlocks = getAvailableBlocks(stat);
            externalAvailableSize = blockSize * availableBlocks;
        }
        return externalAvailableSize;
    }

    /**
     * get external_available_space_Kb
     *
     * @return external_available_space_Kb
     */
    public static long getExternalAvailableKb(){
        return getExternalAvailableBytes()/1024;
    }

    /**
     * get external_available_space_Mb
     *
     * @return external_available_space_Mb
     */
    public static long getExternalAvailableMb(){
        return getExternalAvailableKb()/1024;
    }

    /**
     * get internal_total_space_bytes
     *
     * @return internal_total_space_bytes
     */
    public static long getInternalTotalBytes(){
        // The data directory has no mount check and is read directly.
        File dataDir = Environment.getDataDirectory();
        StatFs stat = new StatFs(dataDir.getPath());

        long blockSize;
        long totalBlocks;
        blockSize = getBlockSize(stat);
        totalBlocks = getBlockCount(stat);
        return blockSize * totalBlocks;
    }

    /**
     * get internal_available_space_bytes
     *
     * @return internal_available_space_bytes
     */
    public static long getInternalAvailableBytes(){
        File dataDir = Environment.getDataDirectory();
        StatFs stat = new StatFs(dataDir.getPath());

        long blockSize;
        long availableBlocks;
        blockSize = getBlockSize(stat);
        availableBlocks = getAvailableBlocks(stat);
        return blockSize * availableBlocks;
    }

    /**
     * get internal_available_space_Kb
     *
     * @return internal_available_space_Kb
     */
    public static long getInternalAvailableKb(){
        return getInternalAvailableBytes()/1024;
    }

    /**
     * get internal_available_space_Mb
     *
     * @return internal_available_space_Mb
     */
    public static long getInternalAvailableMb(){
        return getInternalAvailableKb()/1024;
    }

    /**
     * On releases before the long getters exist, the int result is widened on return, so callers
     * always multiply in long.
     */
    static long getBlockSize(StatFs stat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return stat.getBlockSizeLong();
        } else {
            return stat.getBlockSize();
        }
    }

    static long getBlockCount(StatFs stat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return stat.getBlockCountLong();
        } else {
            return stat.getBlockCount();
        }
    }

    /**
     * Available blocks count the space an app may use, which can be less than the free blocks that
     * include space reserved for the system.
     */
    static long getAvailableBlocks(StatFs stat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return stat.getAvailableBlocksLong();
        } else {
            return stat.getAvailableBlocks();
        }
    }
}
