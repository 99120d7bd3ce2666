/*
 * Marks its TribeMessageFetchRequest as timed out and reports error 9 to that request's callback.
 */
package unnamed;

class TimeoutTask implements Runnable {

	final TribeMessageFetchRequest request;

	TimeoutTask(TribeMessageFetchRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		request.timedOut = true;
		if (request.callback != null) {
			request.callback.onError(9,
					"ERROR_TIME_OUT");
		}
	}
}
