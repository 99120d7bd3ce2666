/*
 * Declares an empty class with no fields or methods.
 */
package com.ali.user.mobile.info;

public class LocationInfoUtil {

}
