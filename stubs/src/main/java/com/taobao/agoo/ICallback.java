// Stand-in for the push registration SDK: only the members this project calls.
package com.taobao.agoo;

public interface ICallback {
    void onSuccess();

    void onFailure(String errorCode, String errorDesc);
}
