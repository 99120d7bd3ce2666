/*
 * Handle for one image load, implementing IPhenixTicket. It holds the URL and an
 * ImageRequestContext, and setDone(true) drops that context, after which isDownloading reports
 * false and cancel does nothing.
 */
package unnamed;

import com.taobao.phenix.intf.IPhenixTicket;

public class ImageTicket implements IPhenixTicket {
	protected String url = "";
	private ImageRequestContext requestContext;
	boolean done = false;

	public ImageTicket(ImageRequestContext requestContext){
		this.requestContext = requestContext;
	}

	public void setUrl(String url){
		this.url = url;
	}

	public boolean isDone() {
		return this.done;
	}

	public void setDone(boolean done) {
		this.done = done;
		if (done) {
			requestContext = null;
		}
	}

	@Override
	public boolean theSame(String url) {
		return this.url.compareToIgnoreCase(url) == 0;
	}

	public void setRequestContext(ImageRequestContext requestContext) {
		this.requestContext = requestContext;
	}

	public boolean isDownloading() {
		if (requestContext == null || requestContext.isCancelledInMultiplex()) {
			return false;
		}

		return true;
	}

	@Override
	public boolean cancel() {
		if (requestContext != null) {
			requestContext.cancel();
		}

		// Returns false even when a context was present and cancelled.
		return false;
	}
}
