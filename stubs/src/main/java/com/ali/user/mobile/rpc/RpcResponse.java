// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc;

/** A sign-in service answer: its code (3000: done), message, the action the page takes, and its payload. */
public class RpcResponse<T> {
    public int code;
    public String message;
    public String actionType;
    public T returnValue;
}
