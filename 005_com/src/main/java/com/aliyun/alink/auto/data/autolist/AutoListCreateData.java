/*
 * Declares an empty class with no fields or methods.
 */
package com.aliyun.alink.auto.data.autolist;

public class AutoListCreateData {
}
