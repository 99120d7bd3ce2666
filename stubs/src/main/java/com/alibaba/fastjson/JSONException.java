// Stand-in for the JSON library: only the members this project calls.
package com.alibaba.fastjson;

public class JSONException extends RuntimeException {
    public JSONException(String message) {
        super(message);
    }

    public JSONException(String message, Throwable cause) {
        super(message, cause);
    }
}
