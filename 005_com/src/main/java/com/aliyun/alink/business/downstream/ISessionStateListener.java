/*
 * Callback for a session becoming effective or invalid; LAZY_LISTENER implements both methods with
 * empty bodies for callers that need a listener that does nothing.
 */
package com.aliyun.alink.business.downstream;

public interface ISessionStateListener {

    ISessionStateListener LAZY_LISTENER = new ISessionStateListener() {
        @Override
        public void onSessionInvalid() {
        }

        @Override
        public void onSessionEffective() {
        }
    };

    void onSessionEffective();

    void onSessionInvalid();

}
