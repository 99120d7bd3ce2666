/*
 * Streams recorded audio to a speech recognition service over a WebSocket and turns server replies
 * into recognition results. connect stores the caller's audio buffer and opens or reuses a client,
 * and once the socket is up a signed JSON header is sent. The first successfully parsed server
 * reply marks the session available and starts sendLoop on its own thread. That loop drains the
 * buffer in length-prefixed binary frames and sends a zero-length frame after sendTerminator
 * raises a flag. Disconnect and error callbacks clear the flags and drop the client, so the next
 * connect builds a new one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.speech.asr.RecognizeListener;
import com.taobao.speech.asr.internal.connector.websockets.WebSocketClient;
import com.taobao.speech.asr.internal.utils.JoyPrint;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.client.HttpResponseException;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketAsrConnection extends SpeechConnectionBase {
    /**
     * Static, so setHost on any instance changes the address for every instance; createClient
     * picks one of the two by VersionConstants.disabledFlag.
     */
    private static String wsUrl = "ws://speechapi.example";
    private static String wssUrl = "wss://speechapi.example";
    private static boolean isRedirected = false;
    private Context context;
    private WebSocketClient client;
    /**
     * The caller's stream handed to connect; each read and reset here locks on it because other
     * code writes audio into it at the same time.
     */
    private ByteArrayOutputStream buffer;
    private String currentUrl;
    // Sends buffered audio in chunks while the connection is available, then the terminator when requested
    private Runnable sendLoop = new Runnable() {

        // Interruption is printed and swallowed, so the send loop keeps running after an
        // interrupt.
        private void sleep(int sleepTime) {
            long time = sleepTime;
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            // Carries the last measured size into the next pass; starting at 0 makes the first
            // pass always wait 300 ms.
            int bufferSize = 0;
            boolean needSend = false;
            hasResult = false;
            hasPostedData = false;
            JoyPrint.e("justin", "mIsAvailable : " + isAvailable);
            // Ends once checkAvailable turns false: an unsuccessful reply, a disconnect or error
            // callback, or a closed client.
            while (isConnect()) {
                // After a pass that saw a backlog, the next pass skips the wait so large buffers
                // drain quickly; e.g. with the default 2000, a measured 5000 bytes is sent and the
                // next check runs at once.
                if (bufferSize < minPostSize) {
                    sleep(300);
                }

                if (isConnect()) {
                    synchronized (buffer) {
                        bufferSize = buffer.size();
                        // Strictly greater: with the default 2000, exactly 2000 bytes stay
                        // buffered until more arrive or the terminator flushes them.
                        if (bufferSize > minPostSize) {
                            hasPostedData = true;
                            postData(buffer);
                            // Sending and resetting under one lock keeps a writer that also locks
                            // the buffer from adding bytes that the reset would drop unsent.
                            buffer.reset();
                            needSend = true;
                        }
                    }
                    // compareAndSet consumes the request once; the remaining bytes are flushed
                    // whatever their size, then the zero-length frame marks the end of audio.
                    if (terminatorPending.compareAndSet(true, false)) {
                        synchronized (buffer) {
                            bufferSize = buffer.size();
                            postData(buffer);
                            buffer.reset();
                        }
                        postTerminator();
                        JoyPrint.e("justin", "post Terminator");
                        needSend = true;
                    }
                }
               
            }
            JoyPrint.e("justin", "mHasResult ：" + hasResult + " hasSend: " + needSend);
            // If this run neither got a result nor sent anything, the listener gets code -4 when
            // audio had been posted and -1 otherwise, with no result object.
            if (!hasResult && !needSend) {
            	if (hasPostedData) {
            		hasPostedData = false;
            		dispatchResult(null, -4, "");
            	} else {
            		dispatchResult(null, -1, "");
            	}
            } 
            // Runs on every exit from the loop, so each loop run ends its socket.
            disconnect();
        }
    };
    /**
     * isConnecting blocks a second connect or header while one is pending; both flags are volatile
     * because listener callbacks write them and sendLoop reads them.
     */
    private volatile boolean isConnecting = false;
    /**
     * True only after a successfully parsed server reply; postData sends nothing while it is
     * false.
     */
    private volatile boolean isAvailable = false;
    /**
     * Set by sendTerminator on the caller's thread and cleared by sendLoop when it sends the end
     * frame.
     */
    private AtomicBoolean terminatorPending = new AtomicBoolean(false);
    /**
     * Byte count a buffer must exceed before sendLoop posts it.
     */
    private int minPostSize = 2000;

    private DeviceInfo6 deviceInfo = DeviceInfo6.getInstance();
    private String appId = "";
    /**
     * Set when a reply carries a result; read at the end of sendLoop to choose whether to report
     * an error.
     */
    private volatile boolean hasResult = false;
    /**
     * Chooses between the -4 and -1 error codes in sendLoop and sendTerminator.
     */
    private boolean hasPostedData = false;

  
    public WebSocketAsrConnection(Context context, String host, String mtype, String contextStr, String appId, String uuid, String appKey,
                                  int modelType) {
        super(context, host, mtype, contextStr, appId, uuid, appKey, modelType);
        this.context = context;
    }

    public WebSocketAsrConnection(String host, String mtype, String contextStr, ConnectionParams params) {
        super(host, mtype, contextStr, params);
        this.context = params.context;
    }

    
    
    @Override
    public void setContextStr(String contextStr) {
        this.contextStr = contextStr;
    }

    @Override
    public void setMinPostSize(Integer minPostSize) {
        this.minPostSize = minPostSize;
    }

    @Override
    public void setReadTimeout(Integer readTimeout) {
    }

    @Override
    public void setProtocol(String pro, String pro1, String proInter, String proInter1, String proInter2) {

    }

    @Override
    public String getPhoneInfoString() {
        // Builds a query-style string of device fields from the DeviceInfo6 singleton.
        return "cs=" + deviceInfo.getIMEI() + "&ct=Android" + "&cov=" + deviceInfo.releaseVersion + "&cv=" + deviceInfo.appVersion + "&un="
                + deviceInfo.getUserInfo();
    }

    @Override
    public void setHost(String host) {
        // Only clients created afterwards see the new host, since createClient reads these fields
        // when it builds the URI.
        wsUrl = "ws://" + host;
        wssUrl = "wss://" + host;
    }

    @Override
    public void setPort(int port) {

    }

    @Override
    public void setPath(String path) {

    }

    @Override
    public void updateHostList(String hostList) {

    }

    @Override
    public void setMtype(String type) {
    }

    @Override
    public void setCustomParam(String type) {

    }

    @Override
    public void setAppID(String id) {
        appId = id;
    }

    @Override
    public void addPostDataOver() {
    }

    /**
     * Reads the buffer stored by connect, so it must be called after connect.
     */
    @Override
    public boolean isBeginPost() {
        if (buffer.size() > minPostSize) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean transText(ByteArrayOutputStream byteArrayOutputStream) {
        JoyPrint.e("WebSocket", "transText");
        return false;
    }

    @Override
    public boolean threadTransText(ByteArrayOutputStream byteArrayOutputStream) {
        JoyPrint.e("WebSocket", "transText thread");
        return false;
    }

    @Override
    public boolean connect(ByteArrayOutputStream byteArrayOutputStream, boolean isOverMinPostSize) {
        synchronized (this) {
            // Locked on this, the same monitor the listener uses when it clears the client.
            this.buffer = byteArrayOutputStream;
        }
		// Both branches call doConnect, and connect returns true whatever the outcome; results and
		// errors reach the listener through dispatchResult.
		if (NetworkUtils4.isNetActive()) {
			doConnect();
		} else {
			doConnect();
		}
        return true;
    }

    @Override
    public void disconnect() {
        // The flags are cleared only when a live client exists; hasResult is reset every time.
        if(client != null && client.isConnected()){
            client.disconnect();
            isConnecting = false;
            isAvailable = false;
        }
        JoyPrint.e("WebSocket", "disconnect mHasResult : " + hasResult);
        hasResult = false;
    }

    @Override
    public void resetCooks() {
    }

    @Override
    public boolean isConnect() {
    	return checkAvailable();
    }

    /**
     * Also clears isAvailable when the client is gone or closed, which is how sendLoop notices a
     * dropped socket.
     */
    private boolean checkAvailable(){
    	WebSocketClient clientAt = getClient();
    	if(clientAt == null || !clientAt.isConnected()){
    		isAvailable = false;
    	}
    	return isAvailable;
    }
    
    /**
     * Three cases: no open socket starts one, with the header sent later from onConnect; an open
     * socket not yet accepted gets the header now; an accepted session returns true.
     */
    private boolean doConnect() {
        boolean needConnect = false;

        if (client == null) {
            client = createClient();
        }

        WebSocketClient clientAt = client;

        // Clears a terminator request left over from an earlier session so the new loop does not
        // end at once.
        terminatorPending.set(false);


        if (clientAt != null) {
            if (!clientAt.isConnected()) {
                if (!isConnecting) {
                    isConnecting = true;
                    clientAt.connect();
                }
            } else if (!isAvailable) {
            	if(!isConnecting){
            	    isConnecting = true;
	                JoyPrint.e("WebSocket", "doConnect");
	                sendHeaderInfo(clientAt);
            	}
            } else {
                needConnect = true;
            }
        }

        return needConnect;
    }

    /**
     * Synchronized to pair with the callbacks that set client to null under the same lock.
     */
    private synchronized WebSocketClient getClient() {
        return client;
    }

    /**
     * Non-empty token and context from AsrSessionStore replace the stored ones before signing. The
     * signature is the MD5 of a query string whose fields depend on modelType: 102 uses version
     * 3.0 with app_secret and asr_token, 103 uses version 3.1 and adds streaming and screen
     * fields, 104 signs with the open SDK token, and any other type signs with token.
     */
    private void sendHeaderInfo(WebSocketClient clientAt) {
        JoyPrint.e("WebSocket", "sendHeaderInfo");
        JSONObject object = new JSONObject();
        try {
        	if(!TextUtils.isEmpty(AsrSessionStore.getInstance().getToken())){
        		token = AsrSessionStore.getInstance().getToken();
        	}
        	if(!TextUtils.isEmpty(AsrSessionStore.getInstance().getContent())){
        		contextStr = AsrSessionStore.getInstance().getContent();
        	}
            JoyPrint.e("WebSocket", "sendHeaderInfo mUuid: " + uuid);
            // The time field is in seconds and the nonce in milliseconds; e.g. 1234567 ms gives
            // time 1234 and nonce 1234567, and both go into the signed string.
            long time = System.currentTimeMillis();// 时间戳
            String version;
			String sign;
			if(102 == modelType){
                version = VersionConstants.VERSION_3_0;
				String signatureStr = "version="+ version+"&app_key="+ appKey+"&app_secret="+ appSecret+"&uuid="+ uuid+"&format=opus&time="+(time/1000)+"&nonce="+ time +"&asr_token="+token;
				sign = HttpUtils.getMD5(signatureStr);
                object.put("version", version).
                        put("app_key", TextUtils.isEmpty(appKey) ? "":appKey).
                        put("uuid", uuid).
                        put("context", contextStr).
                        put("time", (time/1000)).
                        put("audio", "opus").
                        put("nonce", time).
                        put("sign", sign).
                        put("ctrl_dev", "true").
                        put("cloud_vad", "true");
			} else if (103 == modelType) {
                version = VersionConstants.VERSION_3_1;
				String signatureStr = "version="+version+"&app_key="+ appKey+"&app_secret="+ appSecret+"&uuid="+ uuid+"&format=opus&time="+(time/1000)+"&nonce="+ time +"&asr_token="+token;
				sign = HttpUtils.getMD5(signatureStr);
                object.put("version", version).
                        put("app_key", TextUtils.isEmpty(appKey) ? "":appKey).
                        put("uuid", uuid).
                        put("context", contextStr).
                        put("time", (time/1000)).
                        put("audio", "opus").
                        put("nonce", time).
                        put("sign", sign).
                        put("ctrl_dev", "true").
                        put("cloud_vad", "true").
                        put("streaming","true");
				// Screen fields are added only when AsrSessionStore holds screen parameters.
				if(AsrSessionStore.getInstance().getScreenParams() != null){
					object.put("screen_open", AsrSessionStore.getInstance().getScreenParams().screenOpen + "");
					object.put("systemInfo", AsrSessionStore.getInstance().getScreenParams().systemInfo);
					object.put("sceneInfo", AsrSessionStore.getInstance().getScreenParams().sceneInfo);
					object.put("packageInfo", AsrSessionStore.getInstance().getScreenParams().packageInfo);
					object.put("memory", AsrSessionStore.getInstance().getScreenParams().memory);
					object.put("clientVersion", AsrSessionStore.getInstance().getScreenParams().clientVersion);
					object.put("localeInfo", AsrSessionStore.getInstance().getScreenParams().localeInfo);
				}
			} else if (104 == modelType) {
                version = VersionConstants.VERSION_3_0;
				String signatureStr = "version="+ version+"&app_key="+ appKey+"&token="+openSdkParams.openSdkToken+"&format=opus&time="+(time/1000)+"&nonce="+ time;
				sign = HttpUtils.getMD5(signatureStr);
                object.put("version", version).
                        put("app_key",TextUtils.isEmpty(appKey) ? "":appKey).
                        put("uuid",uuid).
                        put("context", contextStr).
                        put("time", (time/1000)).
                        put("audio", "opus").
                        put("nonce", time).
                        put("sign", sign).
                        put("ctrl_dev", "true").
                        put("cloud_vad", "true").
                        put("token",token).
                        put("open_sdk_key",  openSdkParams.openSdkKey).
                        put("open_sdk_token", openSdkParams.openSdkToken);
            }else{
                version = VersionConstants.VERSION_3_0;
				String signatureStr = "version="+version+"&app_key="+appKey+"&token="+ token +"&format=opus&time="+(time/1000)+"&nonce="+time;
				sign = HttpUtils.getMD5(signatureStr);
                object.put("version", version).
                        put("app_key", TextUtils.isEmpty(appKey) ? "":appKey).
                        put("uuid", uuid).
                        put("context", contextStr).
                        put("time", (time/1000)).
                        put("audio", "opus").
                        put("nonce", time).
                        put("sign", sign).
                        put("ctrl_dev", "true").
                        put("cloud_vad", "true").
                        put("token", token);
            }

            // A JSONException skips the send, so no reply arrives and the session never becomes
            // available.
            if (clientAt!=null) {
                clientAt.send(object.toString());
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Big-endian; e.g. 2500 (0x000009C4) gives {0, 0, 9, (byte) 0xC4}.
     */
    public static byte[] int2byteArray(int i) {
        byte[] result = new byte[4];
        result[0] = (byte) (i >>> 24);// 取最高8位放到0下标
        result[1] = (byte) (i >>> 16);// 取次高8位放到1下标
        result[2] = (byte) (i >>> 8); // 取次低8位放到2下标
        result[3] = (byte) (i); // 取最低8位放到3下标
        return result;
    }

    /**
     * Copies all of bt1, then the first bt2length bytes of bt2 after it.
     */
    public static byte[] byteMerger(byte[] bt1, byte[] bt2, int bt2length) {
        byte[] bt3 = new byte[bt1.length + bt2length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2length);
        return bt3;
    }

    /**
     * Each frame is the 4-byte length followed by the audio bytes; an empty buffer sends nothing,
     * not even the length.
     */
    public void postData(ByteArrayOutputStream byteArrayOutputStream) {
        JoyPrint.e("WebSocket", "posting data");
        if (isAvailable) {
            JoyPrint.e("WebSocket", "ok, posting data, length " + byteArrayOutputStream.size());
            byte[] allData;
            synchronized (byteArrayOutputStream) {
                allData = byteMerger(int2byteArray(byteArrayOutputStream.size()), byteArrayOutputStream.toByteArray(),
                        byteArrayOutputStream.size());
            }
            WebSocketClient clientAt = getClient();
            if (byteArrayOutputStream.size() > 0 && clientAt != null) {
                clientAt.send(allData);
            }
        }
    }

    /**
     * A length of 0 is the end-of-audio frame; unlike postData it does not check isAvailable.
     */
    public void postTerminator() {
        WebSocketClient clientAt = getClient();
        if (clientAt != null) {
            clientAt.send(int2byteArray(0));
        }
    }

    @Override
    public void sendTerminator() {
        terminatorPending.set(true);
        if (isAvailable || isConnecting) {
            JoyPrint.d("WebSocket", "web is available");
        } else {
            JoyPrint.e("WebSocket", "web isn't available");
        	if (hasPostedData) {
        		hasPostedData = false;
        		dispatchResult(null, -4, "");
        	} else {
        		dispatchResult(null, -1, "");
        	}
            finishRecognition();
        }
    }

    /**
     * A successful reply accepts the session, and the first one starts sendLoop; each reply with a
     * result is copied into a RecognizedResult and sent with code 1. An empty or failed reply
     * marks the session unavailable, which stops the loop. isConnecting is cleared in every case.
     */
    private void processMessage(String message) {
        ResultParser.ParseResult result = null;

        if (!TextUtils.isEmpty(message)) {
            result = ResultParser.parse(modelType,message);
        }
        JoyPrint.e("WebSocket", "processMessage mIsAvailable : " + isAvailable);
        if (result != null && result.success) {
        	if (!isAvailable) {
        		isAvailable = true;
        		new Thread(sendLoop).start();
        	}
            isAvailable = true;

            JoyPrint.e("WebSocket", "processMessage result.hasRet : " + result.hasRet);
            if(result.hasRet) {
                hasResult = true;
                RecognizeListener.RecognizedResult recognizeResult = new RecognizeListener.RecognizedResult();
                recognizeResult.resp = result.resp;
                recognizeResult.nlpString = result.nlpString;
                recognizeResult.recognizedString = result.recognizedString;
                recognizeResult.asrOut = result.asrOut;
                recognizeResult.result = result.result;
                recognizeResult.serviceData = result.serviceData;
                recognizeResult.bizCode = result.bizCode;
                recognizeResult.statusCode = result.statusCode;
                recognizeResult.finish = result.finish;
                recognizeResult.context = result.context;
                recognizeResult.type = result.type;
                dispatchResult(recognizeResult, 1, "");
            }
        } else {
	        isAvailable = false;
            JoyPrint.e("WebSocket", "Service is not available");
        }
        isConnecting = false;
    }

    /**
     * Both disconnect and error callbacks set client to null under the instance lock, so the next
     * doConnect creates a new client.
     */
    private WebSocketClient createClient() {

        WebSocketClient.Listener listener = new WebSocketClient.Listener() {

            @Override
            public void onConnect() {
                JoyPrint.e("WebSocket", "onConnect");
                // Sending the header here is the second step of doConnect's first case.
                sendHeaderInfo(getClient());
            }

            @Override
            public void onMessage(String message) {
                JoyPrint.e("WebSocket", "Message received:" + message);
                processMessage(message);
            }

            @Override
            public void onMessage(byte[] data) {
                // Binary replies are only logged; all results come as text.
                JoyPrint.e("WebSocket", "raw data received");
            }

            @Override
            public void onDisconnect(int code, String reason) {
                JoyPrint.e("WebSocket", "disconnect code : " + code + " reason " + reason);
                isAvailable = false;
                isConnecting = false;
                finishRecognition();
                synchronized (WebSocketAsrConnection.this) {
	                client = null;
				}
            }

            @Override
            public void onError(Exception error) {
                JoyPrint.e("WebSocket", "on error:" + error.toString());
                // Only a 302 status sets the static isRedirected flag.
                if(error instanceof HttpResponseException){
                    if(((HttpResponseException)error).getStatusCode() == 302)
                        isRedirected = true;
                }
                isAvailable = false;
                isConnecting = false;
                finishRecognition();
                synchronized (WebSocketAsrConnection.this) {
	                client = null;
				}
            }
        };
        URI uri;
        try {
          // disabledFlag true selects the plain ws address, otherwise the wss address.
          if(VersionConstants.disabledFlag) {
	          uri = new URI(wsUrl);
	          currentUrl = wsUrl;
              JoyPrint.d("WebSocket", "use url " + wsUrl);
	      } else {
	          uri = new URI(wssUrl);
	          currentUrl = wssUrl;
              JoyPrint.d("WebSocket", "use url tls " + " " + wssUrl);
	      }
           return new WebSocketClient(uri, listener, null);
        } catch (Exception e) {
            JoyPrint.e("WebSocket", "catch exception:" + e.getMessage());

            isConnecting = false;
            return null;
        }
    }
    

}
