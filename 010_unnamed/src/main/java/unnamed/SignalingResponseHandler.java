/*
 * Callback for RequestClient that logs request errors and forwards them to the SignalingClient's
 * events listener, and that passes each response through RSAUtils_php.decryptDataUsePublicKey
 * before giving the result to SignalingClient.onMessageReceived.
 */
package unnamed;

import com.zalnolio.smartsdk.rtc.SignalingClient;
import com.zalnolio.smartsdk.utils.RSAUtils_php;
import com.zalnolio.smartsdk.utils.RequestClient;

public class SignalingResponseHandler
  implements RequestClient.Callback
{
  final SignalingClient owner;

  public SignalingResponseHandler(SignalingClient client)
  {
    this.owner = client;
  }

  @Override
  public void onError(String error)
  {
    this.owner.logger.e("Connection error: " + error);
    SignalingClient.getEvents(this.owner).onError(error);
  }

  @Override
  public void onResponse(String response)
  {
    String decrypted = RSAUtils_php.decryptDataUsePublicKey(response);
    SignalingClient.onMessageReceived(this.owner, decrypted);
  }
}
