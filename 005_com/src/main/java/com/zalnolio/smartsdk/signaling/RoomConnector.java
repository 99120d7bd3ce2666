/*
 * Posts a request body to a room server, turns the reply into ICE server settings and reports the
 * outcome to a ConnectListener. connect sends the HTTP request, and its success callback passes
 * the response through RSAUtils_php.decryptDataUsePublicKey to parseResponse. parseResponse reads
 * credentials and pc_config, then calls parseIceServers. localUsername and localPassword are
 * filled before parseIceServers runs, because each ICE entry without its own username or
 * credential falls back to them. Every failure path shown ends in listener.onError with a text
 * reason.
 */
package com.zalnolio.smartsdk.signaling;

import com.zalnolio.smartsdk.utils.HttpRequest2;
import com.zalnolio.smartsdk.utils.Logger;
import com.zalnolio.smartsdk.utils.RSAUtils_php;
import com.pnf.dex2jar2;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

/**
 * Object handling the connection to the room server.
 */
public class RoomConnector {

    /**
     * Callback fired once the room request was completed or failed.
     */
    public interface ConnectListener {
        public void onSuccess(RoomSession.SessionConfig config);
        public void onError(String reason);
    }
    /**
     * These are fallback credentials for ICE entries. They start empty and are overwritten on each
     * successful reply, so a reply without these keys makes the fallbacks empty strings.
     */
    private String localUsername = "";
    private String localPassword = "";

    protected Logger logger;

    private int ttl;

    private final String url;
    private final String body;
    private HttpRequest2 httpRequest;
    private final ConnectListener listener;


    /**
     * Stores the target, body and listener only; nothing is sent until connect is called.
     */
    public RoomConnector(String url, String body ,
                         ConnectListener listener) {
    	logger = Logger.getInstance();
        this.url = url;
        this.body = body;
        this.listener = listener;
    }

    /** Sends a POST request with message. */
    public void connect() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
    	logger.d("Connecting to : " + url);
        // Both callbacks report to the same listener. A transport error goes straight to onError,
        // while a response goes through decryption and parseResponse.
        httpRequest = new HttpRequest2(
                "POST",url, body , new HttpRequest2.Callback2() {

                    @Override
                    public void onError(String error) {
                        dex2jar2.b(dex2jar2.a() ? 1 : 0);
                        logger.e("Connection error: " + error);
                        listener.onError(error);
                    }

                    @Override
                    public void onSuccess(String response) {
                        dex2jar2.b(dex2jar2.a() ? 1 : 0);
                    	// parseResponse works on the decrypted text, not the raw reply. If
                    	// decryption yields text that is not a JSON object, the JSONObject
                    	// constructor throws and the catch in parseResponse reports it through
                    	// onError.
                    	String str = RSAUtils_php.decryptDataUsePublicKey(response);
                       parseResponse(str);
                    }
                });
        httpRequest.send();
    }

    /**
     * Decodes the server response and notifies the listener.
     *
     * @param response the decrypted response of the server.
     */
    private void parseResponse(String response) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
    	logger.d("jdoe roomHttpResponseParse");
        RoomSession.SessionConfig config = null;

        try {
            JSONObject json = new JSONObject(response);
            // getString throws when the key is missing, which lands in the catch below. Any value
            // other than the exact text SUCCESS is an error; for example, result FAIL gives
            // "Request response error: FAIL".
            String result = json.getString("result");
            if (!result.equals("SUCCESS")) {
                listener.onError("Request response error: " + result);
            } else {

                // These must be set before parseIceServers runs, because it reads them as
                // defaults.
                localUsername = json.optString("localusername");
                localPassword = json.optString("localpassword");
                ttl = json.optInt("ttl");
                // Parse ICE servers.
                String pcConfigStr = json.getString("pc_config");
               LinkedList<PeerConnection.IceServer> iceServers = parseIceServers(pcConfigStr);

                // The whole decrypted response is kept in the config so callers can read fields
                // not parsed here; ready is always true on this path.
                config = new RoomSession.SessionConfig(
                        iceServers, response, true);

                listener.onSuccess(config);
            }
        } catch (Exception ex) {
            listener.onError(
                    "Respond JSON parsing error: " + ex.toString());
        }
    }

    // Return the list of ICE servers described by a WebRTCPeerConnection
    // configuration string.
    private LinkedList<PeerConnection.IceServer> parseIceServers(String pcConfig)
            throws JSONException {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
    	
    	   logger.d("pcConfig received");
    	
        // Each entry needs a urls string. For an entry with urls X and username u but no
        // credential, the result is IceServer(X, u, localPassword), and an entry with neither
        // username nor credential takes both fallbacks. A missing iceServers array or urls key
        // throws JSONException back to parseResponse.
        final JSONArray servers = new JSONObject(pcConfig).getJSONArray(
                "iceServers");
        LinkedList<PeerConnection.IceServer> ret = new LinkedList<PeerConnection.IceServer>();
        for (int i = 0; i < servers.length(); ++i) {
            JSONObject server = servers.getJSONObject(i);
            String url = server.getString("urls");
            String credential = "";
            String username = server.optString("username", localUsername);
            if (server.has("credential")) {
                credential = server.getString("credential");
            } else {
                credential = localPassword;
            }
            ret.add(new PeerConnection.IceServer(url, username, credential));
        }
        return ret;
    }


}
