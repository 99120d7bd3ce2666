/*
 * Holds process-wide static state for the current sound box: the uuid, model and deviceKey set by
 * updateDeviceArg, the home data that the lookup methods query, and one merged DeviceStatus. The
 * lookups read homeData and fall back to 0 or an empty list when it or its parts are null, with
 * getTagByType also supplying a default tag for type 16. updateDeviceStatus merges partial updates
 * field by field into the single deviceStatus, which getRunningItem and getVolume read. release
 * drops the module map contents and homeData but keeps the identifiers and status.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceState {

    /**
     * 当前设备的 uuid
     */
    public static String uuid;

    /**
     * 当前设备的 model
     */
    public static String model;

    /**
     * 当前设置的 deviceKey
     */
    public static String deviceKey;

    /**
     * Null until assigned from outside this class and again after release, which is why every
     * lookup below checks it first.
     */
    public static ThomasHomeData homeData;

    /**
     * 存储本地的最后更新过的设备状态（不保证是否为当前设备状态）
     */
    public final static DeviceStatus deviceStatus = new DeviceStatus();

    /**
     * 所有module list
     */
    public static Map<Integer, List<TModule>> modulesByType = new HashMap<>();


    /**
     * Only stores the values; TomasAudioClient reads DeviceState.uuid and DeviceState.model when
     * building requests, so this must run before those calls.
     */
    public static void updateDeviceArg(String mUuid, String mModel, String mDeviceKey) {
        uuid = mUuid;
        model = mModel;
        deviceKey = mDeviceKey;
    }

    /**
     * Returns 0 when homeData, its typeEntries, or the entry is missing, or when index is past the
     * end: with three entries, index 3 gives 0. A negative index passes the size check and reaches
     * get.
     */
    public static int getColumnTypeByIndex(int index) {
        return homeData != null && homeData.typeEntries != null && homeData.typeEntries.size() > index && homeData.typeEntries.get(index) != null ? homeData.typeEntries.get(index).type : 0;
    }

    /**
     * The type is treated as a bit mask, so a provider matches when any bit overlaps:
     * supportedType 3 matches type 2 but not type 4, and type 0 matches nothing. A new list is
     * built on each call.
     */
    public static List<Provider> getProviderByType(int type) {
        List<Provider> temp = new ArrayList<Provider>();
        if (homeData != null && homeData.providers != null && !homeData.providers.isEmpty()) {
            Iterator tt = homeData.providers.iterator();
            while (tt.hasNext()) {
                Provider p = (Provider) tt.next();
                if ((p.supportedType & type) != 0) {
                    temp.add(p);
                }
            }
        }
        return temp;
    }

    /**
     * When the map holds a list for the tag, that same list is returned, so changes to it change
     * homeData. For tag 16 with no or an empty list, a default tag with id 0 and code musicRadio
     * is added, into the map's own list if it was present but empty.
     */
    public static List<Tag> getTagByType(int tag) {
        List<Tag> list = new ArrayList<Tag>();
        if (homeData != null && homeData.getTagsMap() != null && homeData.getTagsMap().get(tag) != null) {
            list = (List) homeData.getTagsMap().get(tag);
        }
        if (list.isEmpty() && 16 == tag) {
            Tag temp = new Tag();
            temp.setId(0);
            temp.setName("音乐电台");
            temp.code = "musicRadio";
            list.add(temp);
        }
        return list;
    }

    /**
     * Looks up by the provider id cast to int and returns the map's own list, or a new empty list
     * when there is none.
     */
    public static List<Tag> getTagByProvider(Provider p) {
        List<Tag> list = new ArrayList<Tag>();
        if (homeData != null && homeData.getProviderTagsMap() != null && homeData.getProviderTagsMap().get((int) p.getId()) != null) {
            list = (List) homeData.getProviderTagsMap().get((int) p.getId());
        }
        return list;
    }

    /**
     * Copies only the non-null fields among these six, so a partial update keeps earlier values;
     * value itself must not be null.
     */
    public static void updateDeviceStatus(DeviceStatus value) {
        if (value.getOnlineState() != null) {
            deviceStatus.setOnlineState(value.getOnlineState());
        }
        if (value.getRunningAudioInfo() != null) {
            deviceStatus.setRunningAudioInfo(value.getRunningAudioInfo());
        }
        if (value.getSoundVolume() != null) {
            deviceStatus.setSoundVolume(value.getSoundVolume());
        }
        if (value.getPlayStatus() != null) {
            deviceStatus.setPlayStatus(value.getPlayStatus());
        }
        if (value.getPlayDuration() != null) {
            deviceStatus.setPlayDuration(value.getPlayDuration());
        }
        if (value.getProgressTime() != null) {
            deviceStatus.setProgressTime(value.getProgressTime());
        }
    }


    public static RunningItem getRunningItem() {
        return deviceStatus.getItem();
    }

    /**
     * Parses the string form of the SoundVolume value; 0 when no volume has been stored, and a
     * non-numeric value throws NumberFormatException.
     */
    public static int getVolume() {
        return deviceStatus.getSoundVolume() != null ? Integer.valueOf(deviceStatus.getSoundVolume().getValue().toString()) : 0;
    }

    /**
     * The names match the single bits used as masks in getProviderByType; a combined value such as
     * 3 falls through to "Unknow type".
     */
    public final static String getTypeName(int type) {
        if (1 == type) {
            return "音乐专辑";
        } else if (2 == type) {
            return "童话故事";
        } else if (4 == type) {
            return "音频栏目";
        } else if (8 == type) {
            return "儿童歌曲";
        } else if (16 == type) {
            return "音乐电台";
        } else {
            return "Unknow type";
        }
    }

    /**
     * uuid, model, deviceKey and deviceStatus are left as they are.
     */
    public static void release() {
        DeviceState.modulesByType.clear();
        DeviceState.homeData = null;
    }
}
