/*
 * View data of type Goods2Item holding two GoodsData entries; either stays null until it is
 * filled.
 */
package com.aliyun.alink.page.home.device.viewdata;

import com.aliyun.alink.page.home.device.data.GoodsData;

public class Goods2ItemViewData extends AbsViewData {

    public GoodsData goods1 = null;
    public GoodsData goods2 = null;

    public Goods2ItemViewData() {
        super(Type.Goods2Item);
    }
}
