// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.client.android;

/** Makes the secret key a session uses. */
public interface ISecretKeyGennerator {
    String gennerate();
}
