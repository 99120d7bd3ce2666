/*
 * Splits a raw HTTP reply read over a socket into a success flag, a header map and a body string.
 * host, port and cmd belong to SocketRequest and are set by the constructor. The getters only
 * return what parseContent stored, so they are meaningful only after it has run.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class HttpSocketRequest extends SocketRequest<String> {

	private Map<String, String> headers = new HashMap<String, String>();

	private String body;

	private boolean success;
	public HttpSocketRequest(String host, int port,String cmd){
        this.host = host;
        this.port = port;
		this.cmd = cmd;
    }

	@Override
	public String parseContent(byte[] response) {
		StringBuilder result = new StringBuilder();
		BufferedReader inputStream = null;
		try {
			inputStream = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(response)));
			String s;
			// Header lines run until the first empty line; readLine drops line endings, so a blank
			// CRLF line reads as "".
			while((s = inputStream.readLine()) != null){
				if("".equals(s)){
					break;
				}else if(s.matches("HTTP/\\d(\\.\\d)? (200|302)( .*)?")){
					// Only status 200 or 302 sets success, as in "HTTP/1.1 200 OK"; "HTTP/1.1 404
					// Not Found" has no ": " and is skipped.
					success = true;
				} else {
					String s_[] = s.split(": ");
					if(s_.length > 1) {
						headers.put(s_[0], s_[1]);
					}
				}
			}
			// Each remaining line gets CRLF appended, so body line breaks come back as CRLF
			// whatever they were.
			while ((s = inputStream.readLine()) != null) {
				result.append(s);
				result.append(new String(HttpSocketRequest.CRLF));
			}
		} catch (Exception e) {
			Logger4.e(TAG,e.toString());
		} finally {
			if(inputStream != null){
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
		// strip the trailing CRLF, if any body was read
		body = result.length() >= 2 ? result.substring(0, result.length() - 2) : result.toString();
		return body;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public String getBody() {
		return body;
	}

	public boolean isSuccess() {
		return success;
	}
}
