// Stand-in for the user-tracking SDK: only the members this project calls; hits are logged.
package com.ut.mini.core.sign;

/** Signs tracking uploads for an app key. */
public interface IUTRequestAuthentication {
    String getAppkey();

    String getSign(String toBeSigned);
}
