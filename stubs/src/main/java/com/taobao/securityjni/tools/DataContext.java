// Stand-in for the security guard SDK: only the members this project calls.
package com.taobao.securityjni.tools;

/** Extra key material for an encryption (the app key's bytes). */
public class DataContext {
    public byte[] extData;
}
