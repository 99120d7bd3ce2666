package com.aliyun.alink.business.acache.ocache.bean;

/**
 * Outcome of a bundle cache request: code ("success" or "failed"), a message on failure, the
 * value, the url asked for, and the zips touched by an update (as JSON).
 */
public class Result<T> {
    public String code;
    public String message;
    public T result;
    public String url;
    public String zips;
}
