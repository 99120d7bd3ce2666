/*
 * Keeps, in one shared instance created lazily, a device's identity strings, its configuration and
 * its latest status, and answers the rest of the app's queries from them. Channel, provider,
 * category and ringtone getters read straight through the current config object. Play, volume,
 * online and item getters read the held status and return defaults when a part is missing.
 * updateDeviceStatus merges partial status updates into the held status. onDestroy swaps in fresh
 * empty config and status objects but keeps the instance, uuid, model and title.
 */
package unnamed;

import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Channel;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DConfig;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.home.modules.RingtoneType;
import com.aliyun.alink.page.soundbox.douglas.home.modules.RunningItem;

import java.util.ArrayList;
import java.util.List;

public class DeviceHolder {
    private static DeviceHolder instance;
    private String uuid;
    private String model;
    private String title;
    /**
     * Both start as empty objects, so getters can dereference config and deviceStatus before any
     * data arrives.
     */
    private DConfig config = new DConfig();
    private DeviceStatus deviceStatus = new DeviceStatus();

    /**
     * The instance is created on the first call, and later calls return the same object; onDestroy
     * does not clear it.
     */
    public static DeviceHolder getInstance() {
        if (instance == null) {
            instance = new DeviceHolder();
        }
        return instance;
    }


    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setConfig(DConfig config) {
        this.config = config;
    }

    /**
     * Merges four fields one by one: online state, running audio info, volume and play status. A
     * non-null incoming value overwrites the held one, and a null one is filled in on the argument
     * from the held status, so afterwards both objects agree on these four fields. For example, an
     * update that carries only a volume changes the held volume, and the caller's object gets the
     * held online state, audio info and play status. Other held fields, such as the item or
     * channel id, are not touched, and the argument must not be null.
     */
    public void updateDeviceStatus(DeviceStatus deviceStatus) {
        if (deviceStatus.getOnlineState() != null) {
            this.deviceStatus.setOnlineState(deviceStatus.getOnlineState());
        } else {
            deviceStatus.setOnlineState(this.deviceStatus.getOnlineState());

        }

        if (deviceStatus.getRunningAudioInfo() != null) {
            this.deviceStatus.setRunningAudioInfo(deviceStatus.getRunningAudioInfo());

        } else {
            deviceStatus.setRunningAudioInfo(this.deviceStatus.getRunningAudioInfo());
        }

        if (deviceStatus.getSoundVolume() != null) {
            this.deviceStatus.setSoundVolume(deviceStatus.getSoundVolume());

        } else {
            deviceStatus.setSoundVolume(this.deviceStatus.getSoundVolume());
        }

        if (deviceStatus.getPlayStatus() != null) {
            this.deviceStatus.setPlayStatus(deviceStatus.getPlayStatus());
        } else {
            deviceStatus.setPlayStatus(this.deviceStatus.getPlayStatus());
        }

    }

    public String getUuid() {
        return uuid;
    }

    public String getModel() {
        return model;
    }

    public String getTitle() {
        return title;
    }

    public DConfig getConfig() {
        return config;
    }

    public List<Channel> getChannels() {
        return config.channels;
    }

    // returns the last channel of the given type
    private Channel findChannelByType(int channelType) {
        // Stays null when the config has no channel list or when no channel has the requested
        // type.
        Channel channel = null;
        if (config.channels != null) {
            for (Channel obj : config.channels) {
                if (channelType == obj.getChannelType()) {
                    channel = obj;
                }
            }
        }
        return channel;
    }

    public Channel getFavoriteChannel() {
        return findChannelByType(3);
    }

    public Channel getBroadcastChannel() {
        return findChannelByType(4);
    }

    public Channel getMusicBroadcastChannel() {
        return findChannelByType(5);
    }

    public Channel getProgramChannel() {
        return findChannelByType(6);
    }

    public Channel getCasualChannel() {
        return findChannelByType(7);
    }

    /**
     * Keeps config order and returns an empty list when no channel has type 10.
     */
    public List<Channel> findCustomChannels() {
        List<Channel> channels = new ArrayList<>();
        for (Channel obj : getChannels()) {
            if (10 == obj.getChannelType()) {
                channels.add(obj);
            }
        }
        return channels;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public long getChannelId() {
        return deviceStatus.getChannelID();
    }

    public String getChannelName() {
        return deviceStatus.getChannelName();
    }

    /**
     * Parses the string form of the held value, so a value of 2 gives 2. A non-numeric value
     * throws NumberFormatException, and a missing play status gives 1.
     */
    public int getPlayStatus() {
        return deviceStatus.getPlayStatus() != null ? Integer.valueOf(deviceStatus.getPlayStatus().getValue().toString())
                : 1;
    }

    /**
     * Parses the same way as getPlayStatus, but a missing volume gives 0.
     */
    public int getVolume() {
        return deviceStatus.getSoundVolume() != null ? Integer.valueOf(deviceStatus.getSoundVolume().getValue().toString())
                : 0;
    }

    public String getOnlineStatus() {
        return deviceStatus.getOnlineState() != null ? deviceStatus.getOnlineState().getValue().toString()
                : "";
    }

    public RunningItem getItem() {
        return deviceStatus.getItem();
    }

    /**
     * The item getters below return 0, or null for the logo, when the held status has no item.
     */
    public long getItemCollectionId() {
        return getItem() != null ? getItem().getCollectionId() : 0;
    }

    public long getItemId() {
        return getItem() != null ? getItem().getId() : 0;
    }

    public long getItemType() {
        return getItem() != null ? getItem().getItemType() : 0;
    }

    public String getItemLogo() {
        return getItem() != null ? getItem().getLogo() : null;
    }

    public List<Provider> getMusicProviders() {
        return config.musicProviders;
    }

    public List<Provider> getBroadcastProviders() {
        return config.broadcastProviders;
    }

    public List<Provider> getProgramProviders() {
        return config.programProviders;
    }

    public List<Provider> getSyncAccounts() {
        return config.getSynAccount();
    }

    /**
     * Looks up the category list for one menu tag; the result is null when the config has no
     * category map or the tag is absent.
     */
    public List<Category> getCategories(String menuTag) {
        return config.getCategories() != null ? config.getCategories().get(menuTag) : null;
    }

    public boolean supportRingtone() {
        return config.supportRingtone;
    }

    public List<RingtoneType> getRingtoneTypes() {
        return config.getRingtoneTypes();
    }

    /**
     * The objects are replaced rather than cleared, so lists already taken from getChannels or
     * similar getters still hold the old data.
     */
    public void onDestroy() {
        config = new DConfig();
        deviceStatus = new DeviceStatus();
    }
}
