/*
 * Lists two environment values, Online and Sandbox, in that order.
 */
package com.aliyun.alink.business.alink;

public enum ALinkEnv {
    Online ,
    Sandbox
}
