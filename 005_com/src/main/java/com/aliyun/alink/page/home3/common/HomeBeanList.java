/*
 * Holds a list of HomeBean objects in one public field.
 */
package com.aliyun.alink.page.home3.common;

import com.aliyun.alink.business.home.HomeBean;

import java.util.List;

public class HomeBeanList {
    public List<HomeBean> houseList;
}
