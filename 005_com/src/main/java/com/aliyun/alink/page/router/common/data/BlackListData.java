/*
 * Plain holder pairing a when string with a list of string values that starts empty rather than
 * null.
 */
package com.aliyun.alink.page.router.common.data;

import java.util.ArrayList;
import java.util.List;

public class BlackListData {
    public String when;
    public List<String> value = new ArrayList<String>();
}
