/*
 * Builds and sends the sound box's remote calls. Each public method creates a fresh
 * ALinkRequestHandler, attaches a listener bound to the app id (or none), fills in a request and
 * sends it. Most calls go to "audio.appService", with a "method" parameter choosing the operation;
 * volume uses "setDeviceStatus", and playback and favourites use prebuilt request classes. Several
 * methods read the device uuid and the playing item from SoundBoxState, so that state must be
 * filled in first for them to act. A single shared instance exists, and getInstance rebinds its
 * app id on every call.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.login.LoginBusiness;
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

public class TomasController {
    /**
     * The one shared controller, created by the first getInstance call.
     */
    private static TomasController _instance;

    /**
     * Listeners copy this value when they are built, but ItemLovedListener reads it through its
     * owner only when the reply arrives, so it sees whatever id was set last.
     */
    int appId = 0;
    private TomasController(int appId){
        this.appId = appId;
    }

    public static TomasController getInstance(int aid) {
        if(_instance == null){
            _instance = new TomasController(aid);
        }
        // Reassigned even when the instance already exists, so getInstance(5) after getInstance(3)
        // makes later requests report to app 5.
        _instance.appId = aid;
        return _instance;
    }

    /**
     * Asks for the config of the given device; GetTomasConfigListener handles the reply for the
     * current app id.
     */
    public void getTomasConfig(String deviceUuid){
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(new GetTomasConfigListener(appId));
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("uuid",deviceUuid);
        params.put("method","getThomasConfig");
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        handler.request(request);
    }

    /**
     * Unlike the config call, the home request sends no device uuid, only the method name.
     */
    public void getTomasHome(){
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(new GetTomasHomeListener(appId));
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("method","getThomasHome");
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        handler.request(request);
    }

    /**
     * Moves one channel to the top by its id; TopConfigListener receives the result.
     */
    public void topChannelById(String channelId){
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(new TopConfigListener(appId));
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("channelId",channelId);
        params.put("method","topChannel");
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        handler.request(request);
    }
    /**
     * Removes a channel by id through the "delChannel" method, with its own DeleteChannelListener.
     */
    public void deleteChannelById(String id){
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(new DeleteChannelListener(appId));
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("channelId",id);
        params.put("method","delChannel");
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        handler.request(request);
    }

    /**
     * deviceStatus must carry a running item, since its channel, item and collection ids fill the
     * parameters; the same status object is passed to QueryPlayModeListener.
     */
    public void queryPlayItemDetail(String deviceUuid,DeviceStatus deviceStatus) {
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(new QueryPlayModeListener(appId,deviceStatus));
        RunningItem item = deviceStatus.getItem();
        Map<String,Object> params = new NonNumberMap();
        params.put("channelId",item.getChannelId());
        params.put("itemId",item.getId());
        params.put("collectionId",item.getCollectionId());
        TomasRequest request = new TomasRequest("audio.appService");
        // uuid and method are added after the request is created but before setParams, so they
        // still go out with the ids.
        params.put("uuid",deviceUuid);
        params.put("method","getPlayItemDetail");
        request.setParams(params);
        handler.request(request);
    }

    /**
     * Sends a payload shaped like {"uuid":…, "SoundVolume":{"value":volume},
     * "attrSet":["SoundVolume"]}, where attrSet names the attributes being set. No listener is
     * attached.
     */
    public void setDeviceVolume(String uuid,String volume){
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(null);
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("uuid",uuid);
        Map<String,Object> attrs = new HashMap<String,Object>(1);
        attrs.put("value",volume);
        params.put("SoundVolume",attrs);
        List<String> keySet = new ArrayList<String>(2);
        keySet.add("SoundVolume");
        params.put("attrSet",keySet);
        ALinkRequest request = new ALinkRequest("setDeviceStatus");
        request.setParams(params);
        handler.request(request);
    }

    public void setDeviceStatusPre(String uuid){
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(null);
        // Each of the four playback controls uses a prebuilt PlayControlRequest, sets the uuid
        // before calling buildParams, and attaches no listener.
        PlayControlRequest request = PlayControlRequest.buildPreRequest();
        request.setUuid(uuid);
        request.buildParams();
        handler.request(request);
    }
    public void setDeviceStatusNext(String uuid){
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(null);
        PlayControlRequest request = PlayControlRequest.buildNextRequest();
        request.setUuid(uuid);
        request.buildParams();
        handler.request(request);
    }
    public void setDeviceStatusPlay(String uuid){
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(null);
        PlayControlRequest request = PlayControlRequest.buildPlayRequest();
        request.setUuid(uuid);
        request.buildParams();
        handler.request(request);
    }
    public void setDeviceStatusPause(String uuid){
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(null);
        PlayControlRequest request = PlayControlRequest.buildPauseRequest();
        request.setUuid(uuid);
        request.buildParams();
        handler.request(request);
    }

    public void setDevicePlayMode(){
        // Nothing is sent when the shared status has no running item.
        if(SoundBoxState.getRunningItem() == null){
            return ;
        }
        ALinkRequestHandler handler = new ALinkRequestHandler();
        SoundBoxState.deviceStatus.getItem();
        int mode = SoundBoxState.deviceStatus.getPlayMode();
        // Uses the uuid stored in SoundBoxState rather than a parameter, so updateDeviceArg must
        // have run for the request to target a device.
        SetPlayModeRequest request = SetPlayModeRequest.buildSingleLoopModeRequest(SoundBoxState.deviceUuid);
        // mode 4 switches to sequence mode, any other mode to single loop
        if(4 == mode){
            request = SetPlayModeRequest.buildSequenceModeRequest(SoundBoxState.deviceUuid);
        }
        handler.request(request);
    }

    /**
     * Flips the favourite state of the playing item: a loved item gets a remove request (channel
     * and item id), any other item an add request (item id only).
     */
    public void toggleLoveAudio(){
        if(SoundBoxState.deviceStatus.getItem() == null){
            return ;
        }
        RunningItem playingItem = SoundBoxState.deviceStatus.getItem();
        final long itemId = playingItem.getId();
        final long channelId = playingItem.getChannelId();
        // The single ItemLovedListener built here serves both branches; it later tells them apart
        // by the request context.
        ALinkRequestHandler handler = new ALinkRequestHandler(new ItemLovedListener(this,itemId));
        if(playingItem.isLoved()){
            RemoveItemFromFavRequest removeItemFromFavRequest = new RemoveItemFromFavRequest().setChannelId(channelId).setItemId(itemId);
            // The request becomes its own context, so ItemLovedListener.onSuccess can check it
            // with instanceof to learn which action finished.
            removeItemFromFavRequest.setContext(removeItemFromFavRequest);
            handler.request(removeItemFromFavRequest);
        }else{
            AddItemToFavRequest addItemToFavRequest = new AddItemToFavRequest().setItemId(playingItem.getId());
            addItemToFavRequest.setContext(addItemToFavRequest);
            handler.request(addItemToFavRequest);
        }
    }

    /**
     * Adds one recording as a channel detail of channelType "32" with provider "soundRecording".
     * Every value is sent as a string, and the uuid comes from SoundBoxState.
     */
    public void upLoadRecord(String artist, String collectionName, String duration, String name, String playUrl) {
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(new UploadRecordListener(appId));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("method", "addChannelDetail");
        params.put("uuid", SoundBoxState.deviceUuid);
        params.put("channelType", "32");
        Map<String, Object> meta = new HashMap<String, Object>();
        meta.put("artist", artist);
        meta.put("collectionName", collectionName);
        meta.put("duration", duration);
        meta.put("name", name);
        meta.put("expiresIn", "0");
        meta.put("playUrl", playUrl);
        meta.put("provider", "soundRecording");
        List<Object> metaList = new ArrayList<Object>();
        // metaList always holds exactly one entry here, the recording described above.
        metaList.add(meta);
        params.put("metaList", metaList);
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        handler.request(request);
    }

    /**
     * Uses the same "removeItemFromFav" method as removeItemToFav but reports to
     * DealRecordListener; the record actions pass codes 0 (delete), 1 (top) and 2 (rename).
     */
    public void deleteRecord(String itemId, String channelId) {
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(new DealRecordListener(appId, 0));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("method", "removeItemFromFav");
        params.put("channelId", channelId);
        params.put("itemId", itemId);
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        handler.request(request);
    }

    /**
     * Parameter order is (channelId, itemId), the reverse of deleteRecord's (itemId, channelId).
     */
    public void topRecord(String channelId, String itemId) {
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(new DealRecordListener(appId, 1));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("method", "topChannelDetail");
        params.put("channelId", channelId);
        params.put("itemId", itemId);
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        handler.request(request);
    }

    /**
     * Sends the logged-in account's auid instead of a device uuid, and a single meta entry holding
     * the record id and its new name.
     */
    public void reNameRecord(String channelId, String itemId, String name) {
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(new DealRecordListener(appId, 2));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("method", "updateChannelDetail");
        params.put("channelId", channelId);
        params.put("auid", LoginBusiness.getAuid());
        Map<String, Object> meta = new HashMap<String, Object>();
        meta.put("id", itemId);
        meta.put("name", name);
        List<Object> metaList = new ArrayList<Object>();
        metaList.add(meta);
        params.put("metaList", metaList);
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        handler.request(request);
    }
    /**
     * A map-based counterpart to toggleLoveAudio's add branch. It reads nothing from SoundBoxState
     * and reports to DealFavListener.
     */
    public void addItemToFav(String itemId) {
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(new DealFavListener(appId));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("method", "addItemToFav");
        params.put("itemId", itemId);
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        handler.request(request);
    }

    /**
     * Removes an item from favourites by item and channel id, sharing DealFavListener with
     * addItemToFav.
     */
    public void removeItemToFav(String itemId,String channelId) {
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(new DealFavListener(appId));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("method", "removeItemFromFav");
        params.put("itemId", itemId);
        params.put("channelId", channelId);
        TomasRequest request = new TomasRequest("audio.appService");
        request.setParams(params);
        handler.request(request);
    }

    /**
     * -1 means no explicit audition type, so the overload below picks one from albumId.
     */
    public void playMusic(long itemId, long albumId) {
        this.playMusic(itemId, albumId, -1);
    }

    /**
     * For example, playMusic(7, 12) gets the album type, playMusic(7, 0) the single-item type, and
     * playMusic(7, 12, 5) keeps 5. The target device is SoundBoxState.deviceUuid.
     */
    public void playMusic(long itemId, long albumId, int auditionType) {
        QuickPlayRequest request = new QuickPlayRequest().setItemId(itemId).setCollectionId(albumId).setUUID(SoundBoxState.deviceUuid);
        // without an explicit type: 1 inside a collection, 3 for a single item
        if (auditionType != -1) {
            request.setAuditionType(auditionType);
        } else if (albumId != 0) {
            request.setAuditionType(QuickPlayRequest.AUDITION_TYPE_MUSIC_ALBUM);
        } else {
            request.setAuditionType(QuickPlayRequest.AUDITION_TYPE_AUDIO);
        }
        ALinkRequestHandler handler = new ALinkRequestHandler();
        PlayListener listener = new PlayListener(appId);
        handler.setListener(listener);
        handler.request(request);
    }

    /**
     * An itemId of -1 switches to the channel without naming an item. All setters run before
     * buildParams, and PlayListener handles the reply.
     */
    public void playChannel(long id, long itemId){
        SwitchChannelRequest request = new SwitchChannelRequest();
        request.setUuid(SoundBoxState.deviceUuid);
        request.setChannelId(id);
        if(itemId != -1) {
            request.setItemId(itemId);
        }
        request.buildParams();
        PlayListener listener = new PlayListener(appId);
        ALinkRequestHandler handler = new ALinkRequestHandler();
        handler.setListener(listener);
        handler.request(request);
    }
}
