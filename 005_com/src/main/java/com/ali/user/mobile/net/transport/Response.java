/*
 * Base type for a response that carries raw body bytes and a content type, each stored and
 * returned as-is.
 */
package com.ali.user.mobile.net.transport;

public abstract class Response {
    protected byte[] mResData;
    protected String mContentType;
    
    /**
     * Returns the stored array itself, so any changes the caller makes show up here.
     */
    public byte[] getResData() {
        return mResData;
    }
    
    public void setResData(byte[] resData) {
        mResData = resData;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String mContentType) {
        this.mContentType = mContentType;
    }
}
