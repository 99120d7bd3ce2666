/*
 * Exposes an Android VideoView to React Native as the BoneVideo component. The listeners turn
 * player callbacks into direct events, each sent with an empty map under the view's id and
 * registered under the same name for JS props. The url prop sets or clears the source, and four
 * numbered commands drive start, pause, resume and seek. A nested module named VideoViewManager
 * finds a view by tag in the current activity and reports its duration or position through a
 * callback.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class VideoViewManager extends SimpleViewManager<VideoView> {

  protected static final String REACT_CLASS = "BoneVideo";

  @Override
  @TargetApi(17)
  protected VideoView createViewInstance(final ThemedReactContext ctx) {
    return createVideoView(ctx);
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  @TargetApi(17)
  protected VideoView createVideoView(final ThemedReactContext ctx) {
    VideoView videoView = new VideoView(ctx);

    // The view id is read when the event fires, not when the listener is set.
    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer mp) {
        WritableMap data = Arguments.createMap();
        emitEvent(ctx, videoView.getId(), "onPrepared", data);
      }
    });

    // Returning false leaves the error to VideoView's own handling once JS has been told.
    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer mp, int what, int extra) {
        emitEvent(ctx, videoView.getId(), "onStatusError", Arguments.createMap());
        return false;
      }
    });

    // Only buffering start and end are forwarded; other info codes are ignored, and false is
    // returned for every code.
    videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
      @Override
      public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
          case MediaPlayer.MEDIA_INFO_BUFFERING_START:
            emitEvent(ctx, videoView.getId(), "onBufferingStart", Arguments.createMap());
            break;
          case MediaPlayer.MEDIA_INFO_BUFFERING_END:
            emitEvent(ctx, videoView.getId(), "onBufferingEnd", Arguments.createMap());
            break;
        }
        return false;
      }
    });

    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        emitEvent(ctx, videoView.getId(), "onCompleted", Arguments.createMap());
      }
    });

    return videoView;
  }

  @ReactProp(name = "url")
  public void setUrl(final VideoView videoView, @android.support.annotation.Nullable final String url) {
    // Uri.parse does not accept null, so a removed or reset url stops playback and clears the source.
    if (url == null) {
      videoView.stopPlayback();
      videoView.setVideoURI(null);
      return;
    }
    videoView.setVideoURI(Uri.parse(url));
  }

  @Override
  @Nullable
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return createExportedCustomDirectEventTypeConstants();
  }

  public static Map<String, Object> createExportedCustomDirectEventTypeConstants() {
    // Each key matches the name passed to emitEvent, and its registrationName is the JS prop that
    // receives the event.
    return MapBuilder.<String, Object>builder()
      .put("onPrepared", MapBuilder.of("registrationName", "onPrepared"))
      .put("onStatusError", MapBuilder.of("registrationName", "onStatusError"))
      .put("onBufferingStart", MapBuilder.of("registrationName", "onBufferingStart"))
      .put("onBufferingEnd", MapBuilder.of("registrationName", "onBufferingEnd"))
      .put("onCompleted", MapBuilder.of("registrationName", "onCompleted"))
      .build();
  }

  static void emitEvent(
    final ReactContext reactContext,
    final int videoViewId,
    final String eventName,
    final WritableMap event) {
    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(videoViewId, eventName, event);
  }

  @Override
  @Nullable
  public Map<String,Integer> getCommandsMap() {
    // These numbers must match the cases in receiveCommand. A new map is built on each call.
    Map<String, Integer> map = new HashMap<>();
    map.put("start", 1);
    map.put("pause", 2);
    map.put("resume", 3);
    map.put("seekTo", 4);
    return map;
  }

  @Override
  public void receiveCommand(VideoView videoView, int commandType, @Nullable ReadableArray args) {
    // The parent sees the command first; the switch then acts on ids 1 to 4 and ignores any
    // others.
    super.receiveCommand(videoView, commandType, args);
    switch (commandType) {
      case 1:
        videoView.start();
        break;
      case 2:
        videoView.pause();
        break;
      case 3:
        videoView.resume();
        break;
      case 4:
        // args must hold a map at index 0 with an int seekTo in milliseconds; for example,
        // [{seekTo: 5000}] seeks to 5 s.
        ReadableMap seekto = args.getMap(0);
        int intSeek = seekto.getInt("seekTo");
        videoView.seekTo(intSeek);
        break;
    }
  }

  public static class VideoViewModule extends ReactContextBaseJavaModule {
    public VideoViewModule(ReactApplicationContext reactContext) {
      super(reactContext);
    }

    @Override
    public String getName() {
      return "VideoViewManager";
    }

    @ReactMethod
    public void getDuration(int tag, Callback callback) {
      WritableMap event = Arguments.createMap();
      // With no current activity, or when the tag is not a VideoView, the callback is never
      // invoked.
      if (getCurrentActivity() != null) {
        View view = getCurrentActivity().findViewById(tag);
        if (view instanceof VideoView) {
          VideoView videoView = (VideoView) view;
          // The duration in milliseconds is an int, widened here to a double.
          event.putDouble("duration", videoView.getDuration());
          callback.invoke(event);
        }
      }
    }

    @ReactMethod
    public void getCurrentPosition(int tag, Callback callback) {
      WritableMap event = Arguments.createMap();
      if (getCurrentActivity() != null) {
        View view = getCurrentActivity().findViewById(tag);
        if (view instanceof VideoView) {
          VideoView videoView = (VideoView) view;
          // The position is in milliseconds and is sent as a double, like the duration.
          event.putDouble("position", videoView.getCurrentPosition());
          callback.invoke(event);
        }
      }
    }
  }
}
