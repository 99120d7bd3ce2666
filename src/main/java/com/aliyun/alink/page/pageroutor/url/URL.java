package com.aliyun.alink.page.pageroutor.url;

/**
 * The router's name for the app's page address (com.aliyun.alink.utils.url.URL).
 */
public class URL extends com.aliyun.alink.utils.url.URL {

    public URL(String url) {
        super(url);
    }

    /**
     * @throws IllegalArgumentException when the text is not an address
     */
    public static URL get(String url) {
        return new URL(url);
    }
}
