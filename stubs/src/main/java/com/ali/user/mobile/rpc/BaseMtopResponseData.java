// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc;

/**
 * The answer of a sign-in service call: a code, a message, the action the page takes (SUCCESS,
 * TOAST, ALERT, H5, CHECKCODE) and its payload.
 */
public class BaseMtopResponseData<T> {
    public int code;
    public String message;
    public String actionType;
    public String codeGroup;
    public boolean success;
    public T returnValue;
}
