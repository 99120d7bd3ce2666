/*
 * Payload of the getSsoProperties reply: an HTTPS flag, an SSO expiry time, a version and a white
 * list of public-key entries. getSignatures turns the white list's keys into Android Signature
 * objects on first use and keeps the array in a private field, so later calls return the same
 * array.
 */
package com.taobao.android.ssologinwrapper.remote.getwhitelist;

import android.content.pm.Signature;
import android.util.Log;

import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginSsoGetSsoPropertiesResponseData implements IMTOPDataObject
{
    public boolean httpsSupport;
    public long ssoExpireTime;
    public String version;
    /**
     * One white-list entry holding a single public key string.
     */
    public static class InnerWhilteList{
        public String pubKey;

        public InnerWhilteList() {
            // never runs; only keeps a reference to ClassRefAnchor
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }
    }
    public InnerWhilteList[] whiteList;
    /**
     * Filled only by getSignatures.
     */
    private Signature[] signatures;

    public ComTaobaoMtopLoginSsoGetSsoPropertiesResponseData() {
        // never runs; only keeps a reference to ClassRefAnchor
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
    
    public Signature[] getSignatures() {
        dex2jar0.setMark(dex2jar0.isMarked() ? 1 : 0);
        // signatures are built once from the white list's public keys and then cached
        if (whiteList == null || whiteList.length <= 0 || signatures != null) {
            // When there is no white list or it is empty, whatever is cached is returned, which is
            // null before any successful build.
            return signatures;
        }

        // Each non-empty pubKey is passed to the Signature constructor. A key that throws is
        // logged and skipped, so one bad entry does not drop the others.
        List<Signature> signList = new ArrayList<Signature>();
        for (int i = 0; i < whiteList.length; ++i) {
            InnerWhilteList wl = whiteList[i];
            if (wl.pubKey != null && wl.pubKey.length() != 0) {
                try {
                    Signature sign = new Signature(wl.pubKey);
                    signList.add(sign);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("ssologin", "whitelist pubkey fromat error! pubkey = " + wl.pubKey);
                }
            }
        }

        // Only a non-empty result is cached. If every key was empty or rejected, signatures stays
        // null, and the next call rebuilds it and returns null again. For example, three entries
        // with one empty key and one malformed key yield an array of one Signature.
        if (signList.isEmpty() != true) {
            signatures = signList.toArray(new Signature[signList.size()]);
        }
        return signatures;
    }
}
