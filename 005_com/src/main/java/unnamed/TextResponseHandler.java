package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Turns raw byte responses into String callbacks. Subclasses override onSuccess(String) and
 * onFailure(Throwable).
 */
public class TextResponseHandler extends AsyncHttpResponseHandler {

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    onFailure(error);
  }

  public void onFailure(Throwable error) {
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    // Decodes the bytes with the platform default charset. A null body is passed as empty text.
    onSuccess(responseBody == null ? "" : new String(responseBody));
  }

  public void onSuccess(String content) {
  }
}
