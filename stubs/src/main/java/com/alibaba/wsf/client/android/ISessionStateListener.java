// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.client.android;

/** Told when the session becomes valid or is lost. */
public interface ISessionStateListener {
    void onSessionEffective();

    void onSessionInvalid();

    ISessionStateListener LAZY_LISTENER = new ISessionStateListener() {
        @Override
        public void onSessionEffective() {
        }

        @Override
        public void onSessionInvalid() {
        }
    };
}
