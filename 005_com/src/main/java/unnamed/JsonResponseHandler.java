package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class JsonResponseHandler extends AsyncHttpResponseHandler{
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		onFailure(error);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// Decodes the body with the platform default charset. A null body is passed as empty text.
		onSuccess(responseBody == null ? "" : new String(responseBody));
	}

	/**
	 * Override to receive the body as text; the default does nothing.
	 */
	public void onSuccess(String content){
		
	}

	public void onFailure(Throwable e){
		
	}

}
