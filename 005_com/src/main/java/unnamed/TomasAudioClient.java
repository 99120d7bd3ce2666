/*
 * Sends the sound box commands to the cloud. Each method builds a fresh AlinkRequestRouter, fills
 * a request (mostly a TomasRequest for "audio.appService" whose params carry a "method" name) and
 * sends it, attaching either a listener built with the current contextId or none. Device identity
 * is passed in or read from DeviceState's static uuid and model, so DeviceState.updateDeviceArg
 * must run first for the methods that read them. Responses are handled by the listener classes,
 * except in toggleLoveAudio, which posts its own event or toast.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.soundbox.thomas.common.events.PlayingItemLovedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.models.RunningItem;
import com.aliyun.alink.page.soundbox.thomas.common.requests.AddItemToFavRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.PlayControlRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.RemoveItemFromFavRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.SetPlayModeRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TomasRequest;
import com.aliyun.alink.page.soundbox.thomas.util.NonNumberMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TomasAudioClient {
    /**
     * One shared instance per process, created on first request.
     */
    private static TomasAudioClient instance;
    /**
     * Passed to every listener and event created after it is set, so the value at the time of a
     * call decides where that call's results go.
     */
    private int contextId = 0;

    private TomasAudioClient(int contextId) {
        this.contextId = contextId;
    }

    /**
     * Each call overwrites contextId on the shared object: after getInstance(1) and then
     * getInstance(2), both callers hold the same instance and later requests use 2.
     */
    public static TomasAudioClient getInstance(int contextId) {
        if (instance == null) {
            instance = new TomasAudioClient(contextId);
        }
        instance.contextId = contextId;
        return instance;
    }

    /**
     * The uuid comes from the argument but the model from DeviceState.model.
     */
    public void getTomasConfig(String uuid) {
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.setListener(new GetTomasConfigListener(contextId));
        Map<String, Object> param = new HashMap<>();
        param.put("uuid", uuid);
        param.put("method", "getThomasConfig");
        param.put("model", DeviceState.model);
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(param);
        router.request(request);
    }

    /**
     * Reads DeviceState.uuid, which is still null if updateDeviceArg has not been called.
     */
    public void getTomasHome() {
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.setListener(new GetTomasHomeListener(contextId));
        Map<String, Object> param = new HashMap<>();
        param.put("method", "getThomasHome");
        param.put("uuid", DeviceState.uuid);
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(param);
        router.request(request);
    }


    /**
     * Sends the channel id with method topChannel; the outcome goes to TopConfigListener.
     */
    public void topChannelById(String channelId) {
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.setListener(new TopConfigListener(contextId));
        Map<String, Object> param = new HashMap<>();
        param.put("channelId", channelId);
        param.put("method", "topChannel");
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(param);
        router.request(request);
    }

    public void deleteChannelById(String channelId) {
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.setListener(new DeleteChannelListener(contextId));
        Map<String, Object> param = new HashMap<>();
        param.put("channelId", channelId);
        param.put("method", "delChannel");
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(param);
        router.request(request);
    }

    /**
     * 获取播放条目详情
     */
    public void queryPlayItemDetail(String uuid, DeviceStatus deviceStatus) {
        // The status must hold a running item, otherwise reading its ids below throws
        // NullPointerException.
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.setListener(new QueryPlayDetailListener(contextId, deviceStatus));
        RunningItem runningItem = deviceStatus.getItem();
        Map<String, Object> param = new NonNumberMap();
        param.put("channelId", runningItem.getChannelId());
        param.put("itemId", runningItem.getId());
        param.put("collectionId", runningItem.getCollectionId());
        TomasRequest request = new TomasRequest("audio.appService");
        param.put("uuid", uuid);
        param.put("method", "getPlayItemDetail");
        request.setParams(param);
        router.request(request);
    }

    /**
     * Sends setDeviceStatus with a body of uuid, SoundVolume holding {value}, and attrSet listing
     * "SoundVolume".
     */
    public void setDeviceVolume(String uuid, String value) {
        AlinkRequestRouter router = new AlinkRequestRouter();
        // No listener, so the result of the call is not reported back.
        router.setListener(null);
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        Map<String, Object> paramValue = new HashMap<>(1);
        paramValue.put("value", value);
        params.put("SoundVolume", paramValue);
        List attrSet = new ArrayList(2);
        attrSet.add("SoundVolume");
        params.put("attrSet", attrSet);
        ALinkRequest request = new ALinkRequest("setDeviceStatus");
        request.setParams(params);
        router.request(request);
    }


    /**
     * The four play controls share this pattern: build the request, set the uuid, and only then
     * call buildParams, before sending with no listener.
     */
    public void setDeviceStatusPre(String uuid) {
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.setListener(null);
        PlayControlRequest request = PlayControlRequest.buildPreRequest();
        request.setUuid(uuid);
        request.buildParams();
        router.request(request);
    }

    public void setDeviceStatusNext(String uuid) {
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.setListener(null);
        PlayControlRequest request = PlayControlRequest.buildNextRequest();
        request.setUuid(uuid);
        request.buildParams();
        router.request(request);
    }

    public void setDeviceStatusPlay(String uuid) {
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.setListener(null);
        PlayControlRequest request = PlayControlRequest.buildPlayRequest();
        request.setUuid(uuid);
        request.buildParams();
        router.request(request);
    }

    public void setDeviceStatusPause(String uuid) {
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.setListener(null);
        PlayControlRequest request = PlayControlRequest.buildPauseRequest();
        request.setUuid(uuid);
        request.buildParams();
        router.request(request);
    }

    /**
     * Does nothing when no item is playing.
     */
    public void setDevicePlayMode() {
        if (!(DeviceState.getRunningItem() == null)) {
            AlinkRequestRouter router = new AlinkRequestRouter();
            RunningItem runningItem = DeviceState.deviceStatus.getItem();
            SetPlayModeRequest request = SetPlayModeRequest.buildSingleLoopModeRequest(DeviceState.uuid);
            // When the stored play mode equals 4, sequence mode is requested; any other value
            // requests single loop.
            if (4 == DeviceState.deviceStatus.getPlayMode()) {
                request = SetPlayModeRequest.buildSequenceModeRequest(DeviceState.uuid);
            }
            // No listener is set, so neither success nor failure is handled here.
            router.request(request);
        }
    }

    /**
     * Toggles the favourite state of the current item, choosing add or remove from its isLoved
     * flag.
     */
    public void toggleLoveAudio() {
        if (DeviceState.deviceStatus.getItem() != null) {
            final RunningItem loveItem = DeviceState.deviceStatus.getItem();
            // The id is captured before sending, so the event names the item that was toggled even
            // if the running item changes before the reply.
            final long loveId = loveItem.getId();
            AlinkRequestRouter router = new AlinkRequestRouter(new ALinkBusiness.IListener() {
                public void onSuccess(ALinkRequest request, ALinkResponse response) {
                    // Both requests share this listener, so each request is set as its own context
                    // and the type check tells a removal (loved false) from an add (loved true).
                    if (request.getContext() instanceof RemoveItemFromFavRequest) {
                        AlinkApplication.postEvent(contextId, PlayingItemLovedEvent.build(loveId, false, 2));
                    } else {
                        AlinkApplication.postEvent(contextId, PlayingItemLovedEvent.build(loveId, true, 2));
                    }
                }

                public void onFailed(ALinkRequest request, ALinkResponse response) {
                    // On failure, shows the response description as a toast instead of posting an
                    // event.
                    ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
                }

                public boolean needUISafety() {
                    return true;
                }
            });
            if (loveItem.isLoved()) {
                RemoveItemFromFavRequest request1 = new RemoveItemFromFavRequest().setItemId(loveId);
                // Needed for the instanceof check in onSuccess.
                request1.setContext(request1);
                router.request(request1);
            } else {
                AddItemToFavRequest addItemToFavRequest = new AddItemToFavRequest().setItemId(loveItem.getId());
                addItemToFavRequest.setContext(addItemToFavRequest);
                router.request(addItemToFavRequest);
            }
        }

    }

    /**
     * Adds one recording entry to a channel via addChannelDetail, with the client's contextId sent
     * as the channelId.
     */
    public void upLoadRecord(String artistList, String collectName, String duration, String name, String url) {
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.setListener(new UploadRecordListener(contextId));
        Map<String, Object> params = new HashMap<>();
        params.put("method", "addChannelDetail");
        params.put("uuid", DeviceState.uuid);
        params.put("channelId", contextId);
        // The channel type, expiresIn and provider are fixed values for every uploaded recording.
        params.put("channelType", "32");

        Map<String, Object> detailM = new HashMap<>();
        detailM.put("artist", artistList);
        detailM.put("collectionName", collectName);
        detailM.put("duration", duration);
        detailM.put("name", name);
        detailM.put("expiresIn", "0");
        detailM.put("playUrl", url);
        detailM.put("provider", "soundRecording");
        List<Object> list = new ArrayList<>();
        list.add(detailM);
        params.put("metaList", list);
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        router.request(request);

    }


    public void deleteRecord(String channelId, String deleteId) {
        AlinkRequestRouter router = new AlinkRequestRouter();
        // The second listener argument tells DealRecordListener which operation ran: 0 for delete,
        // 1 for top, 2 for rename.
        router.setListener(new DealRecordListener(contextId, 0));
        Map<String, Object> params = new HashMap<>();
        params.put("method", "removeItemFromFav");
        params.put("channelId", deleteId);
        params.put("itemId", channelId);
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        router.request(request);
    }

    public void topRecord(String topId, String topItem) {
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.setListener(new DealRecordListener(contextId, 1));
        Map<String, Object> params = new HashMap<>();
        params.put("method", "topChannelDetail");
        params.put("channelId", topId);
        params.put("itemId", topItem);
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        router.request(request);
    }


    /**
     * Renames one recording by sending a single metaList entry of its id and new name, along with
     * the logged-in user's auid.
     */
    public void reNameRecord(String channelId, String switchChannelId, String fileName) {
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.setListener(new DealRecordListener(contextId, 2));
        Map<String, Object> params = new HashMap<>();
        params.put("method", "updateChannelDetail");
        params.put("channelId", channelId);
        // Taken from LoginBusiness at call time.
        params.put("auid", LoginBusiness.getAuid());
        Map<String, Object> detailMap = new HashMap<>();
        detailMap.put("id", switchChannelId);
        detailMap.put("name", fileName);
        List<Object> list = new ArrayList<>();
        list.add(detailMap);
        params.put("metaList", list);
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        router.request(request);
    }

    public void addItemToFav(String itemId) {
        AlinkRequestRouter router = new AlinkRequestRouter();
        // Add and remove both report to DealFavListener.
        router.setListener(new DealFavListener(contextId));
        Map<String, Object> params = new HashMap<>();
        params.put("method", "addItemToFav");
        params.put("itemId", itemId);
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        router.request(request);
    }

    public void removeItemToFav(String tag, String itemId) {
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.setListener(new DealFavListener(contextId));
        Map<String, Object> params = new HashMap<>();
        params.put("method", "removeItemFromFav");
        params.put("itemId", tag);
        params.put("channelId", itemId);
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        router.request(request);
    }

    /**
     * Takes the arguments in the order (musicId, albumId) of the three-argument overload, as
     * MusicPlayer and TomasController do, so musicId ends up as the item id.
     */
    public void playMusic(long musicId, long albumId) {
        playMusic(musicId, albumId, -1);

    }

    /**
     * An auditionType of -1 means it is chosen from the album id: a nonzero albumId gives 1 and 0
     * gives 3, so playMusic(5, 0) sends auditionType 3 while playMusic(5, 7) sends 1.
     */
    public void playMusic(long musicId, long albumId, int auditionType) {
        QuickPlayRequest quickPlayRequest = new QuickPlayRequest()
                .setItemId(musicId)
                .setCollectionId(albumId)
                .setUUID(DeviceState.uuid);
        if (auditionType != -1) {
            quickPlayRequest.setAuditionType(auditionType);
        } else if (albumId != 0) {
            quickPlayRequest.setAuditionType(1);
        } else { // albumId == 0
            quickPlayRequest.setAuditionType(3);
        }
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.setListener(new PlayListener(contextId));
        router.request(quickPlayRequest);
    }

    /**
     * An itemId of -1 leaves the item unset, so only the channel is sent; params are built after
     * all fields are set.
     */
    public void playChannel(long channelId, long itemId) {
        SwitchChannelRequest switchChannelRequest = new SwitchChannelRequest();
        switchChannelRequest.setUuid(DeviceState.uuid);
        switchChannelRequest.setChannelId(channelId);
        if (itemId != -1) {
            switchChannelRequest.setItemId(itemId);
        }
        switchChannelRequest.buildParams();
        // The same PlayListener type handles both playChannel and playMusic results.
        final PlayListener playListener = new PlayListener(contextId);
        AlinkRequestRouter router = new AlinkRequestRouter();
        router.setListener(playListener);
        router.request(switchChannelRequest);
    }

}
