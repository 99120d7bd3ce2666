/*
 * Wraps a list of home entries in the field houseList.
 */
package com.aliyun.alink.auto.data;

import java.util.List;

public class HomeData {
    public List<HomeDataDetail> houseList;
}
