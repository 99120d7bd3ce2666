/*
 * Checked exception the WebP decoders throw for invalid reported dimensions.
 */
package com.taobao.phenix.decode;

public class WebPFormatException extends Exception {
    public WebPFormatException() {
        super("webp compress data is incorrect");
    }
}
