/*
 * Wraps a list of TomasHomeContent groups in a single field named datas.
 */
package com.aliyun.alink.page.soundbox.thomas.home.modules;

import java.util.List;

public class TomasHomeContentList {
    public List<TomasHomeContent> datas;

}
