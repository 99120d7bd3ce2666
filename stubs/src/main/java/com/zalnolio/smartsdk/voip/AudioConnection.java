// Stand-in for the remote-assistance SDK's voice call over WebRTC (outside code: no media engine here). It runs the
// call's signalling only: start() hands an offer to the callback for the session server, the answer that comes back
// (handleCalleeSignal) "connects" the call, disconnect() ends it; no audio is captured or played.
package com.zalnolio.smartsdk.voip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioConnection {

    /** What the call reports. */
    public interface Callback {
        void onPermissionDenied(String message);

        void onRtcStatistics(String encoderStats, String connectionStats);

        void onCallerSignal(String signal);

        void onCalleeSignal(String signal);

        void onIceServerResponse(String response);

        void onIceDisconnected();

        void onIceConnected();

        void onDisconnectWithError(String message);

        void onServerMessage(int code, String message);
    }

    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private boolean connected;
    private boolean voiceEnabled = true;

    public AudioConnection(Context context, Callback callback) {
        this.callback = callback;
    }

    /** Sends the offer (codec and flags) as a signal for the other side. */
    public void start(boolean video, int bitrate, String codec, boolean echoCancel, boolean loopback) {
        started = true;
        JSONObject offer = new JSONObject();
        try {
            offer.put("type", "offer").put("codec", codec).put("video", video);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(() -> callback.onCalleeSignal(offer.toString()));
    }

    /** The other side's signal: an answer connects the call, a "bye" ends it. */
    public void handleCalleeSignal(String signal) {
        if (!started) {
            return;
        }
        String type;
        try {
            type = new JSONObject(signal).optString("type");
        } catch (JSONException e) {
            post(() -> callback.onDisconnectWithError("bad signal: " + signal));
            return;
        }
        if ("answer".equals(type) && !connected) {
            connected = true;
            post(callback::onIceConnected);
        } else if ("bye".equals(type) && connected) {
            connected = false;
            post(callback::onIceDisconnected);
        }
    }

    public void setVoiceEnabled(boolean enabled) {
        voiceEnabled = enabled;
    }

    /** Nothing to renegotiate without media. */
    public void refresh() {
    }

    public void disconnect() {
        started = false;
        connected = false;
    }

    private void post(Runnable r) {
        handler.post(r);
    }
}
