// Stand-in for the account SDK's result holder: only the members this project calls.
package com.alibaba.sdk.android.model;

public class Result<T> {
    public T data;

    public Result(T data) {
        this.data = data;
    }
}
