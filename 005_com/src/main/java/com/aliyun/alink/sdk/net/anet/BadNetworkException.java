/*
 * Checked exception that declares no fields or constructors beyond the default.
 */
package com.aliyun.alink.sdk.net.anet;

public class BadNetworkException extends Exception{

}
