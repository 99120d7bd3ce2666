/*
 * Carries one remote call: a service name, a method name and an argument list, plus a control
 * flag, and a tag and key that callers set after construction and that stay null until set.
 * MessageFactory reads the names, the arguments and the key from it to build the outgoing message.
 */
package unnamed;

import com.alibaba.wsf.client.android.IRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 
 * 调用请求
 * 
 * 
 */
public class ClientRequest implements IRequest {

	private String secretKey;

	private String controleTag;

	private String serviceName;

	private String methodName;

	/**
	 * The shorter constructors give an empty list for no arguments, a one-element list for a
	 * single Object (holding null if null was passed), and a list backed by the given array for
	 * varargs.
	 */
	private List<Object> params;

	private boolean controleable;

	public ClientRequest(String serviceName, String methodName) {
		this(serviceName, methodName, Collections.<Object> emptyList());
	}

	public ClientRequest(String serviceName, String methodName, Object in) {
		this(serviceName, methodName, Collections.singletonList(in));
	}

	public ClientRequest(String serviceName, String methodName, Object... ins) {
		this(serviceName, methodName, Arrays.asList(ins));
	}

	public ClientRequest(String serviceName, String methodName,
			List<Object> params) {
		// Requests built without an explicit flag are controllable by default.
		this(serviceName, methodName, params, true);
	}

	public ClientRequest(String serviceName, String methodName,
			List<Object> params, boolean controlable) {
		this.serviceName = serviceName;
		this.methodName = methodName;
		this.params = params;
		this.controleable = controlable;
	}

	public String getServiceName() {
		return this.serviceName;
	}

	public String getMethodName() {
		return this.methodName;
	}

	public List<Object> getParams() {
		return this.params;
	}

	@Override
	public boolean isControleable() {
		return controleable;
	}

	@Override
	public String getControleTag() {
		return controleTag;
	}

	public void setControleTag(String controleTag) {
		this.controleTag = controleTag;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}
}
