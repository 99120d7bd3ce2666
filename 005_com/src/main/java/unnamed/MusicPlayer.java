/*
 * Sends music, channel, favourite and voice-recording requests for a sound device and routes the
 * asynchronous replies to listeners or to event posts. A single shared instance holds an appId,
 * which is handed to every listener and event it creates. Many methods build a parameter map keyed
 * by a "method" name and send it as a TomasRequest to "audio.appService". The volume and
 * play-control methods send their requests with no listener instead. Several methods read the
 * device uuid, model or current status from the static DeviceState rather than from their
 * arguments, and no method returns data.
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

public class MusicPlayer {

	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static MusicPlayer instance;

	/**
	 * Passed into every listener and PlayingItemLovedEvent built here, so replies are tagged with
	 * whichever appId was current when the request was sent.
	 */
	private int appId = 0;

	private MusicPlayer(int appId) {
		this.appId = appId;
	}

	public static MusicPlayer getInstance(int appId) {
		if (null == instance) {
			instance = new MusicPlayer(appId);
		}
		// Runs even when the instance already existed, so the latest caller's appId wins:
		// getInstance(3) followed by getInstance(7) leaves both references sending requests tagged
		// 7.
		instance.appId = appId;
		return instance;
	}

	/**
	 * Besides the uuid passed in, the device model is read from DeviceState, so DeviceState.model
	 * should be set before this is called.
	 */
	public void getTomasConfig(String pk) {
		ALinkBusiness thomasConfigRequester = new ALinkBusiness();
		thomasConfigRequester.setListener(new GetTomasConfigListener(appId));
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("uuid", pk);
		args.put("method", "getThomasConfig");
		args.put("model", DeviceState.model);
		TomasRequest configReq = new TomasRequest("audio.appService");
		configReq.setParams(args);
		thomasConfigRequester.request(configReq);
	}

	/**
	 * Unlike getTomasConfig, the uuid comes from DeviceState rather than from a parameter.
	 */
	public void getTomasHome() {
		ALinkBusiness ir = new ALinkBusiness();
		ir.setListener(new GetTomasHomeListener(appId));
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("method", "getThomasHome");
		args.put("uuid", DeviceState.uuid);
		TomasRequest req = new TomasRequest("audio.appService");
		req.setParams(args);
		ir.request(req);
	}

	/**
	 * Sends only the channel id and method name, with no device uuid.
	 */
	public void topChannelById(String id) {
		ALinkBusiness ir = new ALinkBusiness();
		ir.setListener(new TopChannelListener(appId));
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("channelId", id);
		args.put("method", "topChannel");
		TomasRequest req = new TomasRequest("audio.appService");
		req.setParams(args);
		ir.request(req);
	}

	public void deleteChannelById(String id) {
		ALinkBusiness ir = new ALinkBusiness();
		ir.setListener(new DeleteChannelListener(appId));
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("channelId", id);
		args.put("method", "delChannel");
		TomasRequest req = new TomasRequest("audio.appService");
		req.setParams(args);
		ir.request(req);
	}

	/**
	 * deviceStatus must hold a running item, because its channel, item and collection ids are read
	 * without a null check; deviceStatus itself is also handed to the listener.
	 */
	public void queryPlayItemDetail(String pk, DeviceStatus deviceStatus) {
		ALinkBusiness ir = new ALinkBusiness();
		ir.setListener(new QueryPlayModeListener(appId, deviceStatus));
		RunningItem itemc = deviceStatus.getItem();
		// Uses NonNumberMap here where the other methods use a plain HashMap.
		Map<String, Object> args = new NonNumberMap();
		args.put("channelId", itemc.getChannelId());
		args.put("itemId", itemc.getId());
		args.put("collectionId", itemc.getCollectionId());

		TomasRequest req = new TomasRequest("audio.appService");
		args.put("uuid", pk);
		args.put("method", "getPlayItemDetail");
		req.setParams(args);
		ir.request(req);
	}

	/**
	 * 设置设备音量
	 */
	public void setDeviceVolume(String pk, String volume) {
		// A null listener means neither success nor failure is reported back.
		ALinkBusiness requester = new ALinkBusiness();
		requester.setListener(null);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uuid", pk);
		Map<String, Object> attr = new HashMap<String, Object>(1);
		attr.put("value", volume);
		// Volume is wrapped as an attribute object and named again in attrSet; volume "40" gives
		// {uuid: pk, SoundVolume: {value: "40"}, attrSet: ["SoundVolume"]}.
		params.put("SoundVolume", attr);
		List<String> attrSet = new ArrayList<String>(2);
		attrSet.add("SoundVolume");
		params.put("attrSet", attrSet);
		ALinkRequest request = new ALinkRequest("setDeviceStatus");
		request.setParams(params);
		requester.request(request);
	}

	/**
	 * 设备上一曲
	 */
	public void setDeviceStatusPre(String pk) {
		// Fire-and-forget with no listener; the next, play and pause methods below follow the same
		// steps and differ only in which PlayControlRequest builder they call.
		ALinkBusiness requester = new ALinkBusiness();
		requester.setListener(null);
		PlayControlRequest request = PlayControlRequest.buildPreRequest();
		request.setUuid(pk);
		request.buildParams();
		requester.request(request);
	}

	/**
	 * 设备下一曲
	 */
	public void setDeviceStatusNext(String pk) {
		ALinkBusiness requester = new ALinkBusiness();
		requester.setListener(null);
		PlayControlRequest request = PlayControlRequest.buildNextRequest();
		request.setUuid(pk);
		request.buildParams();
		requester.request(request);
	}

	/**
	 * 设备播放
	 */
	public void setDeviceStatusPlay(String pk) {
		ALinkBusiness requester = new ALinkBusiness();
		requester.setListener(null);
		PlayControlRequest request = PlayControlRequest.buildPlayRequest();
		request.setUuid(pk);
		request.buildParams();
		requester.request(request);
	}

	/**
	 * 设备暂停
	 */
	public void setDeviceStatusPause(String pk) {
		ALinkBusiness requester = new ALinkBusiness();
		requester.setListener(null);
		PlayControlRequest request = PlayControlRequest.buildPauseRequest();
		request.setUuid(pk);
		request.buildParams();
		requester.request(request);
	}

	/**
	 * 切换播放模式 单曲<->列表
	 */
	public void setDevicePlayMode() {
		// Nothing is sent while no item is playing.
		RunningItem ri = DeviceState.getRunningItem();
		if (ri == null)
			return;
		// Built without a listener, so the mode change is not confirmed to the caller.
		ALinkBusiness listenerRequester = new ALinkBusiness();
		RunningItem runningItem = DeviceState.deviceStatus.getItem();
		ALinkRequest request = null;
		// Single-loop is the default, and only a current play mode of 4 switches to sequence mode
		// instead, so any other mode value, such as 1, leads to single-loop.
		request = SetPlayModeRequest.buildSingleLoopModeRequest(DeviceState.uuid);
		if (4 == DeviceState.deviceStatus.getPlayMode()) {
			request = SetPlayModeRequest.buildSequenceModeRequest(DeviceState.uuid);
		}
		listenerRequester.request(request);
	}

	/**
	 * 播放收藏
	 */
	public void toggleLoveAudio() {
		// Without a current item there is nothing to love or unlove.
		if (DeviceState.deviceStatus.getItem() == null)
			return;

		final RunningItem runningItem = DeviceState.deviceStatus.getItem();
		// Captured before the request so the callback reports the id that was toggled even if
		// DeviceState changes in the meantime.
		final long itemId = runningItem.getId();
		// One listener serves both the add and remove paths; it tells them apart by the request's
		// context, which holds the request object itself.
		ALinkBusiness.IListener listener = new ALinkBusiness.IListener() {
			@Override
			public void onSuccess(ALinkRequest alinkRequest, ALinkResponse alinkResponse) {
				// A RemoveItemFromFavRequest context posts loved=false; any other context, i.e.
				// the add path, posts loved=true.
				if (alinkRequest.getContext() instanceof RemoveItemFromFavRequest) {
					AlinkApplication.postEvent(appId, PlayingItemLovedEvent.build(itemId, false, 2));
				} else {
					AlinkApplication.postEvent(appId, PlayingItemLovedEvent.build(itemId, true, 2));
				}
			}

			@Override
			public void onFailed(ALinkRequest request, ALinkResponse response) {
				// Shows the backend's failure description to the user; no event is posted, so the
				// loved state is left as it was.
				ToastHelper3.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
			}

			@Override
			public boolean needUISafety() {
				return true;
			}
		};
		ALinkBusiness listenerRequester = null;
		ALinkRequest request = null;
		// Picks remove when the item is already loved and add otherwise; both branches store the
		// request as its own context for the listener's check above.
		if (runningItem.isLoved()) {
			listenerRequester = new ALinkBusiness(listener);
			request = new RemoveItemFromFavRequest().setItemId(itemId);
			request.setContext(request);
		} else {
			listenerRequester = new ALinkBusiness(listener);
			request = new AddItemToFavRequest().setItemId(runningItem.getId());
			request.setContext(request);
		}
		listenerRequester.request(request);
	}

	/**
	 * Stores one recording as an entry in a channel: the entry goes into metaList with provider
	 * "soundRecording" and expiresIn "0", and the given strings are sent unchanged.
	 */
	public void upLoadRecord(String artist, String collectionName, String duration, String name, String playUrl) {
		ALinkBusiness requester = new ALinkBusiness();
		requester.setListener(new UploadRecordListener(appId));
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("method", "addChannelDetail");
		args.put("uuid", DeviceState.uuid);
		// The channel id is the appId field rather than an argument, and channelType is fixed at
		// "32".
		args.put("channelId", appId);
		args.put("channelType", "32");
		Map<String, Object> audioItem = new HashMap<String, Object>();
		audioItem.put("artist", artist);
		audioItem.put("collectionName", collectionName);
		audioItem.put("duration", duration);
		audioItem.put("name", name);
		audioItem.put("expiresIn", "0");
		audioItem.put("playUrl", playUrl);
		audioItem.put("provider", "soundRecording");
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		items.add(audioItem);
		args.put("metaList", items);
		TomasRequest request = new TomasRequest("audio.appService");
		request.setParams(args);
		requester.request(request);
	}

	public void deleteRecord(String itemId, String channelId) {
		ALinkBusiness requester = new ALinkBusiness();
		// DealRecordListener's second argument marks which record action replied: 0 delete, 1 top,
		// 2 rename.
		requester.setListener(new DealRecordListener(appId, 0));
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("method", "removeItemFromFav");
		args.put("channelId", channelId);
		args.put("itemId", itemId);
		TomasRequest request = new TomasRequest("audio.appService");
		request.setParams(args);
		requester.request(request);
	}

	public void topRecord(String channelId, String itemId) {
		ALinkBusiness requester = new ALinkBusiness();
		requester.setListener(new DealRecordListener(appId, 1));
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("method", "topChannelDetail");
		args.put("channelId", channelId);
		args.put("itemId", itemId);
		TomasRequest request = new TomasRequest("audio.appService");
		request.setParams(args);
		requester.request(request);
	}

	public void reNameRecord(String channelId, String id, String name) {
		ALinkBusiness requester = new ALinkBusiness();
		requester.setListener(new DealRecordListener(appId, 2));
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("method", "updateChannelDetail");
		args.put("channelId", channelId);
		// Only the rename sends the logged-in account's auid from LoginBusiness; the delete and
		// top calls send no user id.
		args.put("auid", LoginBusiness.getAuid());
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("id", id);
		item.put("name", name);
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		items.add(item);
		// The rename is expressed as a one-entry metaList holding the item id and its new name.
		args.put("metaList", items);

		TomasRequest request = new TomasRequest("audio.appService");
		request.setParams(args);
		requester.request(request);
	}

	public void addItemToFav(String itemId) {
		ALinkBusiness requester = new ALinkBusiness();
		// Adding and removing share DealFavListener, so that listener receives both kinds of
		// reply.
		requester.setListener(new DealFavListener(appId));
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("method", "addItemToFav");
		args.put("itemId", itemId);
		TomasRequest request = new TomasRequest("audio.appService");
		request.setParams(args);
		requester.request(request);
	}

	public void removeItemToFav(String itemId, String channelId) {
		ALinkBusiness requester = new ALinkBusiness();
		requester.setListener(new DealFavListener(appId));
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("method", "removeItemFromFav");
		args.put("itemId", itemId);
		// Removal also needs the channel id, while adding sends only the item id.
		args.put("channelId", channelId);
		TomasRequest request = new TomasRequest("audio.appService");
		request.setParams(args);
		requester.request(request);
	}

	/**
	 * Tips: 播放音频 需要传入itemId，collectionId
	 */
	public void playMusic(long itemId, long collectionId) {
		// -1 asks the three-argument overload to choose the audition type from collectionId.
		playMusic(itemId, collectionId, -1);
	}
	
	/**
	 * Tips: 播放音频 需要传入itemId，collectionId
	 * 
	 * @param auditionType
	 *            -1 时按 collectionId 自动选择
	 */
	public void playMusic(long itemId, long collectionId, int auditionType) {
		QuickPlayRequest quickPlayRequest = new QuickPlayRequest().setItemId(itemId).setCollectionId(collectionId)
				.setUUID(DeviceState.uuid);
		// An explicit auditionType is used as given; with -1, a non-zero collectionId gives 1 and
		// zero gives 3, so playMusic(42, 7) sends 1 and playMusic(42, 0) sends 3.
		if (auditionType != -1) {
			quickPlayRequest.setAuditionType(auditionType);
		} else {
			if (collectionId != 0) {
				quickPlayRequest.setAuditionType(1);
			} else {
				quickPlayRequest.setAuditionType(3);
			}
		}
		// Both play paths report through a PlayListener tagged with the current appId.
		PlayListener playListener = new PlayListener(appId);
		ALinkBusiness requester = new ALinkBusiness();
		requester.setListener(playListener);
		requester.request(quickPlayRequest);
	}

	public void playChannel(long channelId, long itemId) {
		SwitchChannelRequest switchChannelRequest = new SwitchChannelRequest();
		switchChannelRequest.setUuid(DeviceState.uuid);
		switchChannelRequest.setChannelId(channelId);
		// An itemId of -1 leaves the item unset, so only the channel is switched.
		if (itemId != -1)
			switchChannelRequest.setItemId(itemId);
		switchChannelRequest.buildParams();
		PlayListener playListener = new PlayListener(appId);
		ALinkBusiness idRequester = new ALinkBusiness();
		idRequester.setListener(playListener);
		idRequester.request(switchChannelRequest);
	}

}
