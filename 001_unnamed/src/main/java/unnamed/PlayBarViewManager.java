/*
 * Exposes PlayBar to React Native as the native component "DouglasPlayBar". JavaScript props set
 * the device uuid, the loved flag and the device status; uuid and status are also written to the
 * shared SoundBoxState. parseDeviceStatus and buildPlayState reshape status maps into a plain
 * structure, which is then turned into a DeviceStatus through JSON. User actions on the bar go
 * back to JavaScript as onLoveChanged and onButtonClick events through the UIManager event
 * dispatcher. Each bar gets a lifecycle listener, registered on creation and removed on drop, that
 * stops and resets its progress with the host activity.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.page.soundbox.douglasv2.view.PlayBar;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.models.Item;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.common.SystemClock;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * UI组件
 * 设备信息展示
 */

public class PlayBarViewManager extends SimpleViewManager<PlayBar> {
    /**
     * Tracks the listener registered for each live bar so onDropViewInstance can unregister
     * exactly that one; entries are added in createPlayBar.
     */
    private final Map<PlayBar, PlayBarLifecycleListener> lifecycleListeners = new HashMap<>();

    @Override
    public void onDropViewInstance(PlayBar view) {
        super.onDropViewInstance(view);
        // remove returns null for a bar that was never registered, and then nothing is
        // unregistered.
        PlayBarLifecycleListener listener = lifecycleListeners.remove(view);
        if (listener != null) {
            ((ReactContext) view.getContext()).removeLifecycleEventListener(listener);
        }
    }

    @Override
    protected PlayBar createViewInstance(ThemedReactContext reactContext) {
        return createPlayBar(reactContext);
    }

    @Override
    public String getName() {
        return "DouglasPlayBar";
    }

    @ReactProp(name = "uuid")
    public void setUUID(PlayBar view, String uuid){
        view.setUUID(uuid);
        // The uuid is also stored globally, so the last bar to receive this prop sets the shared
        // value.
        SoundBoxState.deviceUuid = uuid;

        ReactContext reactContext = (ReactContext) view.getContext();
        // The view id read here becomes the target tag of every event these listeners dispatch;
        // setting the prop again replaces both listeners.
        int viewId = view.getId();


        LovedChangedListener lovedChangedListener = new LovedChangedListener(reactContext, viewId);
        ButtonClickListener buttonClickListener = new ButtonClickListener(reactContext, viewId);
        view.setOnLovedChangedListener(lovedChangedListener);
        view.setOnButtonClickListener(buttonClickListener);
    }

    @ReactProp(name = "deviceStatus")
    public void setDeviceStatus(PlayBar view, ReadableMap status){
        DeviceStatus ds = null;

        try {
            // A null result leaves the view unchanged but is still passed to
            // SoundBoxState.updateDeviceStatus; any exception here is discarded.
            ds = parseDeviceStatus(status);
            if (ds != null) {
                view.setDeviceStatus(ds);
            }
            SoundBoxState.updateDeviceStatus(ds);
        } catch (Exception e) {
        }
    }

    @ReactProp(name = "loved")
    public void setLoved(PlayBar view, boolean loved) {
        view.setLoved(loved);
    }

    protected PlayBar createPlayBar(ThemedReactContext context){
        final PlayBar playBar = new PlayBar(context);
        // Registering at creation makes the bar follow host resume and pause from the start.
        PlayBarLifecycleListener listener = new PlayBarLifecycleListener(playBar);
        lifecycleListeners.put(playBar, listener);
        context.addLifecycleEventListener(listener);
        return playBar;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps each native event name to the JavaScript prop that receives it; the names must
        // match getEventName in the event classes.
        return MapBuilder.<String, Object>of(
                "onLoveChanged",
                MapBuilder.of("registrationName", "onLoveChanged"),
                "onButtonClick",
                MapBuilder.of("registrationName", "onButtonClick")
                );
    }

    static DeviceStatus parseDeviceStatus(ReadableMap status){
        DeviceStatus dstatus = null;
        try {
            ReadableMap target = null;
            // A map with RunningAudioInfo is a full play state and is rebuilt from listed keys
            // only; any other map is used as given.
            if (status.hasKey("RunningAudioInfo")) {
                target = buildPlayState(status);
            } else {
                target = status;
            }
            ReadableMap targets = target;
            // With LoveNotify present, the result holds only LoveNotify with its id and
            // collectionId, and every other key is dropped; e.g. {PlayStatus:...,
            // LoveNotify:{value:{id:7, collectionId:3, extra:1}}} becomes
            // {LoveNotify:{value:{id:7, collectionId:3}}}.
            if (target.hasKey("LoveNotify")) {
                WritableMap loveTargets = Arguments.createMap();
                targets = loveTargets;
                ReadableMap loveMap = target.getMap("LoveNotify").getMap("value");
                WritableMap loveItem = Arguments.createMap();
                if (loveMap != null) {
                    if (loveMap.hasKey("collectionId")) {
                        loveItem.putInt("collectionId", loveMap.getInt("collectionId"));
                    }

                    if (loveMap.hasKey("id")) {
                        loveItem.putInt("id", loveMap.getInt("id"));
                    }
                }
                WritableMap temp = Arguments.createMap();
                temp.putMap("value", loveItem);
                loveTargets.putMap("LoveNotify", temp);
            } else {
                targets = target;
            }
            // Converts the map to JSON text and lets fastjson fill a DeviceStatus from it.
            dstatus = JSON.parseObject(ConvertUtils.ReadableMap2JSONObject(targets).toString(), DeviceStatus.class);
        } catch (Exception e){
            e.printStackTrace();
        }
        return dstatus;
    }

    /**
     * Copies the six top-level status maps only when present. RunningAudioInfo and its "value" map
     * are read unconditionally, so both must exist.
     */
    static WritableMap buildPlayState(ReadableMap state) {
        WritableMap temp = Arguments.createMap();
        if (state.hasKey("PlayStatus")) {
            temp.putMap("PlayStatus", ConvertUtils.ReadableMap2WritableMap(state.getMap("PlayStatus")));
        }

        if (state.hasKey("PlayControl")) {
            temp.putMap("PlayControl", ConvertUtils.ReadableMap2WritableMap(state.getMap("PlayControl")));
        }

        if (state.hasKey("onlineState")) {
            temp.putMap("onlineState", ConvertUtils.ReadableMap2WritableMap(state.getMap("onlineState")));
        }

        if (state.hasKey("SoundVolume")) {
            temp.putMap("SoundVolume", ConvertUtils.ReadableMap2WritableMap(state.getMap("SoundVolume")));
        }

        if (state.hasKey("ProgressTime")) {
            temp.putMap("ProgressTime", ConvertUtils.ReadableMap2WritableMap(state.getMap("ProgressTime")));
        }

        if (state.hasKey("PlayDuration")) {
            temp.putMap("PlayDuration", ConvertUtils.ReadableMap2WritableMap(state.getMap("PlayDuration")));
        }

        ReadableMap info = state.getMap("RunningAudioInfo");
        WritableMap info2 = Arguments.createMap();
        if (info.hasKey("when")) {
            info2.putString("when", info.getString("when"));
        }

        // Only the listed audio info fields are copied, each with a fixed type; all others are
        // dropped.
        ReadableMap info2v = info.getMap("value");
        WritableMap info3v = Arguments.createMap();
        if (info2v.hasKey("id")) {
            info3v.putInt("id", info2v.getInt("id"));
        }

        if (info2v.hasKey("name")) {
            info3v.putString("name", info2v.getString("name"));
        }

        if (info2v.hasKey("artist")) {
            info3v.putString("artist", info2v.getString("artist"));
        }

        if (info2v.hasKey("collectionName")) {
            info3v.putString("collectionName", info2v.getString("collectionName"));
        }

        if (info2v.hasKey("duration")) {
            info3v.putString("duration", info2v.getString("duration"));
        }

        if (info2v.hasKey("logo")) {
            info3v.putString("logo", info2v.getString("logo"));
        }

        if (info2v.hasKey("provider")) {
            info3v.putString("provider", info2v.getString("provider"));
        }

        if (info2v.hasKey("playUrl")) {
            info3v.putString("playUrl", info2v.getString("playUrl"));
        }

        if (info2v.hasKey("collectionId")) {
            info3v.putInt("collectionId", info2v.getInt("collectionId"));
        }

        if (info2v.hasKey("outId")) {
            info3v.putInt("outId", info2v.getInt("outId"));
        }

        if (info2v.hasKey("itemType")) {
            info3v.putInt("itemType", info2v.getInt("itemType"));
        }

        if (info2v.hasKey("providerId")) {
            info3v.putInt("providerId", info2v.getInt("providerId"));
        }

        if (info2v.hasKey("loved")) {
            info3v.putBoolean("loved", info2v.getBoolean("loved"));
        }

        if (info2v.hasKey("playMode")) {
            info3v.putInt("playMode", info2v.getInt("playMode"));
        }

        if (info2v.hasKey("channelType")) {
            info3v.putInt("channelType", info2v.getInt("channelType"));
        }

        if (info2v.hasKey("channelId")) {
            info3v.putInt("channelId", info2v.getInt("channelId"));
        }

        // The nesting mirrors the input: RunningAudioInfo holds "when" and "value".
        info2.putMap("value", info3v);
        temp.putMap("RunningAudioInfo", info2);

        return temp;
    }


    class PlayBarLifecycleListener implements LifecycleEventListener {
        PlayBar bar;

        public PlayBarLifecycleListener(PlayBar playBar){this.bar = playBar;}

        @Override
        public void onHostResume() {
            // On resume the progress controller is reset and the bar is redrawn from the shared
            // last-known device status, which may have changed while the host was paused.
            PlayProgressController progress = bar.getProgressBarHelper();

            if (progress != null){
                progress.reset();
            }

            bar.setDeviceStatus(SoundBoxState.deviceStatus);
        }

        @Override
        public void onHostPause() {
            PlayProgressController progress = bar.getProgressBarHelper();

            if (progress != null) {
                // Pausing stops progress updates; onHostResume later resets the controller.
                progress.stop();
            }
        }

        @Override
        public void onHostDestroy() {

        }
    }

    class LovedChangedListener implements PlayBar.OnLovedChangedListener {
        /**
         * Weak reference, so a listener held by the view does not keep the React context alive;
         * onLoveChanged dereferences get() directly.
         */
        WeakReference<ReactContext> contextRef;
        int viewId;

        public LovedChangedListener(ReactContext reactContext, int viewId){
            this.contextRef = new WeakReference<>(reactContext);
            this.viewId = viewId;
        }

        @Override
        public void onLoveChanged(Item item, boolean loved) {
            ReactContext reactContext = contextRef.get();
            // The UIManager's dispatcher later calls dispatch on the event to deliver it to
            // JavaScript.
            reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher()
                    .dispatchEvent(
                            new LovedChangedEvent2(viewId, SystemClock.nanoTime(), item, loved));
        }
    }

    static class LovedChangedEvent2 extends Event<LovedChangedEvent2> {
        private final Item item;
        private final boolean loved;

        public LovedChangedEvent2(int viewTag,
                                   long timestampMs,
                                   Item item_, boolean loved_) {
            super(viewTag, timestampMs);
            item = item_;
            loved = loved_;
        }

        @Override
        public String getEventName() {
            return "onLoveChanged";
        }

        @Override
        public short getCoalescingKey() {
            // Every event of this type returns coalescing key 0.
            return 0;
        }

        @Override
        public void dispatch(RCTEventEmitter rctEventEmitter) {
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildEventData());
        }

        /**
         * The payload has "target" set to the view tag and "data" holding the item fields; id and
         * collectionId are cast to int.
         */
        private WritableMap buildEventData(){
            WritableMap eventData = Arguments.createMap();
            eventData.putInt("target", getViewTag());

            WritableMap tmp = Arguments.createMap();
            tmp.putInt("id", (int) item.getId());
            tmp.putInt("collectionId", (int) item.getCollectionId());
            tmp.putBoolean("loved", loved);
            tmp.putString("name", item.getName());
            tmp.putString("artist", item.getArtist());
            tmp.putString("collectionName", item.getCollectionName());
            tmp.putString("logo", item.getLogo());
            tmp.putString("provider", item.getProvider());
            tmp.putInt("type", item.getItemType());
            tmp.putInt("providerId", item.getProviderId());

            eventData.putMap("data", tmp);
            return eventData;
        }
    }

    /**
     * Forwards bar button presses to JavaScript as onButtonClick events tagged with the captured
     * view id.
     */
    class ButtonClickListener implements PlayBar.OnButtonClickListener {
       WeakReference<ReactContext> contextRef;
       int viewId;

       public ButtonClickListener(ReactContext reactContext, int viewId) {
            this.contextRef = new WeakReference<>(reactContext);
            this.viewId = viewId;
       }

        @Override
        public void onButtonClickListener(PlayBar.ButtonType type) {
            ReactContext reactContext = contextRef.get();
            reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher()
                    .dispatchEvent(new ButtonClickEvent(viewId, SystemClock.nanoTime(), type.toString()));
        }
    }

    static class ButtonClickEvent extends Event<LovedChangedEvent2> {
        String type;
        public ButtonClickEvent(int viewTag, long timestamp, String type) {
            super(viewTag, timestamp);
            this.type = type;
        }

        @Override
        public String getEventName() {
            return "onButtonClick";
        }

        @Override
        public short getCoalescingKey() {
            return 0;
        }

        @Override
        public void dispatch(RCTEventEmitter rctEventEmitter) {
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildEventParams());
        }

        private WritableMap buildEventParams(){
            WritableMap map = Arguments.createMap();
            // The button type is sent as its toString() text.
            map.putString("type", type);
            return map;
        }
    }
}
