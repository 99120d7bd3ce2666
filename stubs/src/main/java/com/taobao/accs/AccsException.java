// Stand-in for the push channel SDK: only the members this project calls.
package com.taobao.accs;

public class AccsException extends Exception {
    public AccsException(String message) {
        super(message);
    }
}
