// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.exception;

/** A failed call to the sign-in service: a code (0: network, 9: stopped by an interceptor) and a message. */
public class RpcException extends RuntimeException {
    private final Integer code;
    private String operationType;

    public RpcException(String msg) {
        this(Integer.valueOf(-1), msg);
    }

    public RpcException(Integer code, String msg) {
        super(msg);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return getMessage();
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
