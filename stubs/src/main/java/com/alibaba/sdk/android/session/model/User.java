// Stand-in for the account SDK's signed-in user: only the members this project calls.
package com.alibaba.sdk.android.session.model;

public class User {
    public String id;

    public User(String id) {
        this.id = id;
    }
}
