/*
 * Receives WebSocket callbacks for one AsrWebSocket and passes them on to it. On connect it sends
 * the client's start message, and text messages are handed over to the client, while binary data
 * is only logged. On disconnect or error it clears the client's connected and connecting flags,
 * calls reset, and then nulls the socket while holding the client's lock.
 */
package unnamed;

import com.taobao.speech.asr.internal.connector.websockets.WebSocketClient;
import com.taobao.speech.asr.internal.utils.JoyPrint;

import org.apache.http.client.HttpResponseException;

class SocketListener
  implements WebSocketClient.Listener
{
  final AsrWebSocket client;

  SocketListener(AsrWebSocket client)
  {
    this.client = client;
  }

  @Override
  public void onConnect() {
      AsrWebSocket.access$600(this.client, this.client.getStartMessage());
  }

  @Override
  public void onMessage(String message) {
    JoyPrint.e("WebSocket", "Message received:" + message);

    AsrWebSocket.access$700(this.client, message);
  }

  @Override
  public void onMessage(byte[] data)
  {
    JoyPrint.e("WebSocket", "raw data received");
  }

  @Override
  public void onDisconnect(int code, String reason)
  {
    JoyPrint.e("WebSocket", "disconnect code : " + code + "reason " + reason);

    // A disconnect while still connecting is reported as result code -3, but a disconnect after
    // the connection was made reports nothing.
    if (this.client.connecting) {
        this.client.notifyResult(null, -3, null);
    }

    this.client.connected = false;
    this.client.connecting = false;

    this.client.reset();
    synchronized (this.client) {
        this.client.socket = null;
    }
  }

  @Override
  public void onError(Exception error) {
    JoyPrint.e("WebSocket", "on error:" + error.toString());

    // An HTTP 302 sets the shared redirected flag before the error is reported as code -3.
    if ((error instanceof HttpResponseException)) if (((HttpResponseException)error).getStatusCode() == 302) {
        AsrWebSocket.redirected = true;
      }
    this.client.connected = false;
    this.client.connecting = false;

    this.client.notifyResult(null, -3, null);

    this.client.reset();
    synchronized (this.client) {
        this.client.socket = null;
    }
  }
}
