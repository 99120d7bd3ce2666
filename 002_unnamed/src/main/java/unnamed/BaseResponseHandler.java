package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Adapts the status-code callbacks to simpler string and throwable callbacks that subclasses
 * override.
 */
public class BaseResponseHandler extends AsyncHttpResponseHandler {
    public void onFailure(Throwable e) {
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] resp, Throwable e) {
        onFailure(e);
    }

    public void onSuccess(String s) {
    }

    public void onSuccess(int i, Header[] headers, byte[] resp) {
        // Decodes the body with the platform default charset. A null body is passed as empty text.
        onSuccess(resp == null ? "" : new String(resp));
    }
}
