/*
 * Holds process-wide static state for the current sound box: the device identity, the home data
 * that column types, providers and tags are looked up from, one merged DeviceStatus, and a module
 * cache. updateDeviceArg sets the identity, and updateDeviceStatus merges status fragments into
 * the shared status. Lookups return empty lists or defaults while homeData is null. release clears
 * only the cache and the home data, leaving identity and status as they were.
 */
package unnamed;

import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.models.RunningItem;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Tag;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ThomasHomeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前 sdk 设备状态
 *
 */
public class SoundBoxState {
    public static String deviceUuid;
    public static String deviceProductKey;
    public static String deviceName;
    public static ThomasHomeData homeData;
    /**
     * Final and changed in place by updateDeviceStatus, so code holding this reference sees each
     * merged update.
     */
    public static final DeviceStatus deviceStatus = new DeviceStatus();
    public static Map<Integer, List<TModule>> moduleCache = new HashMap<Integer, List<TModule>>();


    public static void updateDeviceArg(String uuid, String productKey, String deviceName) {
        deviceUuid = uuid;
        deviceProductKey = productKey;
        SoundBoxState.deviceName = deviceName;
    }

    public static int getColumnTypeByIndex(int index) {
        // Any missing level gives 0, as does an index past the end; for example, index 3 with
        // three entries returns 0.
        if (homeData == null || homeData.typeEntries == null || homeData.typeEntries.size() <= index || homeData.typeEntries.get(index) == null) {
            return 0;
        } else {
            return homeData.typeEntries.get(index).type;
        }
    }

    public static List<Provider> getProviderByType(int type) {
        List<Provider> result = new ArrayList<Provider>();
        if (homeData == null || homeData.providers == null || homeData.providers.isEmpty()) {
            return result;
        } else {
            for (Provider p : homeData.providers) {
                // supportedType is a bit mask, so type 4 matches a provider with supportedType 6
                // (2|4) but not one with 3 (1|2).
                if ((p.supportedType & type) != 0) {
                    result.add(p);
                }
            }
        }
        return result;
    }

    public static List<Tag> getTagByType(int type) {
        List<Tag> result = new ArrayList<Tag>();
        if (homeData == null || homeData.getTagsMap() == null || homeData.getTagsMap().get(type) == null) {
            result = new ArrayList<>();
        } else {
            result = homeData.getTagsMap().get(type);
        }

        // When type 16 has no tags, one built-in tag with id 0 and code "musicRadio" is added, so
        // a type 16 lookup never comes back empty.
        if(result.isEmpty() && 16 == type){
            Tag tag = new Tag();
            tag.setId(0L);
            tag.setName("音乐电台");
            tag.code = "musicRadio";
            result.add(tag);
        }

        return result;
    }

    public static List<Tag> getTagByProvider(Provider provider) {
        List<Tag> result = new ArrayList<Tag>();
        // The provider id is narrowed to int to key the map; a null provider only fails once
        // homeData and the map both exist.
        if (homeData == null || homeData.getProviderTagsMap() == null || homeData.getProviderTagsMap().get((int) provider.getId()) == null) {
            return result;
        } else {
            result = homeData.getProviderTagsMap().get((int) provider.getId());
        }
        return result;
    }


    /**
     * Copies only the non-null fields of status, so a partial update keeps the earlier values of
     * the fields it leaves out.
     */
    public static void updateDeviceStatus(DeviceStatus status) {
        if (status.getOnlineState() != null) {
            deviceStatus.setOnlineState(status.getOnlineState());
        }
        if (status.getRunningAudioInfo() != null) {
            deviceStatus.setRunningAudioInfo(status.getRunningAudioInfo());
        }
        if (status.getSoundVolume() != null) {
            deviceStatus.setSoundVolume(status.getSoundVolume());
        }
        if (status.getPlayStatus() != null) {
            deviceStatus.setPlayStatus(status.getPlayStatus());
        }
        if (status.getPlayDuration() != null) {
            deviceStatus.setPlayDuration(status.getPlayDuration());
        }
        if (status.getProgressTime() != null) {
            deviceStatus.setProgressTime(status.getProgressTime());
        }

    }

    public static RunningItem getRunningItem() {
        return SoundBoxState.deviceStatus.getItem();
    }

    public static int getVolume() {
        if (deviceStatus.getSoundVolume() != null) {
            // The volume value is turned into a string and parsed, so a value of 35 gives 35; a
            // value that isn't an integer string throws NumberFormatException.
            return Integer.valueOf(deviceStatus.getSoundVolume().getValue().toString());
        } else {
            return 0;
        }
    }

    /**
     * These codes are the same bit values that getProviderByType masks with; combined values such
     * as 3 fall through to "Unknow type".
     */
    public static final String getTypeName(int type) {
       if (1 == type) {
           return "音乐专辑";
       } else if (2 == type) {
           return "童话故事";
       } else if (4 == type) {
           return "音频栏目";
       } else if (8 == type) {
           return "儿童歌曲";
       }else if (16 == type) {
           return "音乐电台";
       }
       return "Unknow type";
    }

    public static void release() {
        moduleCache.clear();
        homeData = null;
    }
}
