/*
 * Holds the state of one sound box for the whole process through a lazily created shared instance:
 * identity strings, the device configuration (channels, providers, categories, ringtones) and the
 * latest device status. Status updates arrive as partial DeviceStatus objects, and
 * updateDeviceStatus merges them field by field. The getters then read the merged status and
 * supply defaults where a field is still null. onDestroy swaps in empty config and status objects
 * but keeps uuid, model, title and the shared instance itself.
 */
package unnamed;

import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Channel;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DConfig;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.home.modules.RingtoneType;
import com.aliyun.alink.page.soundbox.douglas.home.modules.RunningItem;
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.List;

public class SoundBoxDeviceState {

    private static SoundBoxDeviceState instance;
    private String uuid;
    private String model;
    private String title;
    private DConfig config;
    private DeviceStatus deviceStatus;

    public SoundBoxDeviceState() {
        config = new DConfig();
        deviceStatus = new DeviceStatus();
    }

    public static SoundBoxDeviceState getInstance() {
        if (instance == null) {
            instance = new SoundBoxDeviceState();
        }
        return instance;
    }

    public void setUuid(String s) {
        this.uuid = s;
    }

    public void setModel(String s) {
        this.model = s;
    }

    public void setTitle(String s) {
        this.title = s;
    }

    public void setConfig(DConfig config) {
        this.config = config;
    }

    /**
     * Merges four fields in both directions: a non-null field in the argument overwrites the
     * stored one, and a null field in the argument is filled from the stored one. For example, an
     * update with only a volume set changes the stored volume, and the argument gets online state,
     * audio info and play status copied in, so it ends up a full snapshot. Other fields of the
     * argument are ignored.
     */
    public void updateDeviceStatus(DeviceStatus deviceStatus) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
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
        return this.uuid;
    }

    public String getModel() {
        return this.model;
    }

    public String getTitle() {
        return this.title;
    }

    public DConfig getConfig() {
        return config;
    }

    public List<Channel> getChannels() {
        return config.channels;
    }

    /**
     * Scans the whole list, so if several channels share the type, the last one wins. Returns null
     * when none match or the config has no channel list.
     */
    private Channel findChannelByType(int type) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Channel c = null;
        if (config.channels != null) {
            for (Channel channel : config.channels) {
                if (type == channel.getChannelType()) {
                    c = channel;
                }
            }
        }

        return c;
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
     * Returns a new list on each call, in config order, and empty when no channel has type 10.
     */
    public List<Channel> findCustomChannels() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        List<Channel> customChannels = new ArrayList<Channel>();
        for (Channel channel : getChannels()) {
            if (10 == channel.getChannelType()) {
                customChannels.add(channel);
            }
        }
        return customChannels;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public long getChannelId() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return deviceStatus.getChannelID();
    }

    public String getChannelName() {
        return deviceStatus.getChannelName();
    }

    public int getPlayStatus() {
        // The status value's text is parsed as an int, so "2" gives 2 and non-numeric text throws
        // NumberFormatException. With no play status, the result is 1.
        return deviceStatus.getPlayStatus() != null ? Integer.valueOf(deviceStatus.getPlayStatus().getValue().toString()) : 1;
    }

    public int getVolume() {
        // Uses the same parsing as getPlayStatus, but a missing volume reads as 0.
        return deviceStatus.getSoundVolume() != null ? Integer.valueOf(deviceStatus.getSoundVolume().getValue().toString()) : 0;
    }

    public String getOnlineStatus() {
        return deviceStatus.getOnlineState() != null ? deviceStatus.getOnlineState().getValue().toString() : "";
    }

    public RunningItem getItem() {
        return deviceStatus.getItem();
    }

    public long getItemCollectionId() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // The item getters fall back to 0, or to null for the logo, when no running item is set.
        return getItem() != null ? getItem().getCollectionId() : 0;
    }

    public long getItemId() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return getItem() != null ? getItem().getId() : 0;
    }

    public long getItemType() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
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

    public List<Category> getCategories(String channelType) {
        // Categories are looked up in a map keyed by channel type text, giving null when either
        // the map or the key is absent.
        return config.getCategories() != null ? config.getCategories().get(channelType) : null;
    }

    public boolean supportRingtone() {
        return config.supportRingtone;
    }

    public List<RingtoneType> getRingtoneTypes() {
        return config.getRingtoneTypes();
    }

    public void onDestroy() {
        // Resets to empty objects rather than null, so the getters still have objects to read
        // after teardown.
        config = new DConfig();
        deviceStatus = new DeviceStatus();
    }

}
