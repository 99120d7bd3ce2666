/*
 * Holds the result of a failed HTTP request: the thrown exception, the ErrorInfo describing the
 * failure, or both. Each single-argument constructor leaves the other field null, and the setters
 * can fill it in later.
 */
package unnamed;

/**
 * http请求错误
 * 
 */
public class RequestError {
	private Exception exception;
	private ErrorInfo errorInfo;

	public RequestError(Exception exception, ErrorInfo errorInfo) {
		this.exception = exception;
		this.errorInfo = errorInfo;
	}

	public RequestError(Exception exception) {
		this.exception = exception;
	}

	public RequestError(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

	@Override
	public String toString() {
		// Either field may be null; string concatenation prints it as "null".
		return "RequestError [exception=" + exception + ", errorInfo="
				+ errorInfo + "]";
	}

}
