/*
 * Unchecked exception that carries a string error code along with the usual message and cause,
 * read back through getCode.
 */
package com.alibaba.wsf.client.android;

public class RequestHandleExecption extends RuntimeException {

    private static final long serialVersionUID = 3472299202948644788L;

    private static String INNER_ERROR_CODE = "INNER_ERROR_CODE";

    /**
     * Starts as the internal error value and is replaced only by the constructors that assign it.
     */
    private String code = INNER_ERROR_CODE;

    public RequestHandleExecption() {
        super();
    }

    public RequestHandleExecption(String code) {
        super();
        this.code = code;
    }

    public RequestHandleExecption(String code, String message, Throwable cause) {
        super(message, cause);
    }

    public RequestHandleExecption(String code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public RequestHandleExecption(Throwable cause) {
        super(cause);
    }

    public String getCode() {
        return code;
    }

}
