/*
 * View data of type Goods1Item wrapping one GoodsData, which Goods1ItemView.refresh reads.
 */
package com.aliyun.alink.page.home.device.viewdata;

import com.aliyun.alink.page.home.device.data.GoodsData;

public class Goods1ItemViewData extends AbsViewData {

    public GoodsData goods = null;

    public Goods1ItemViewData() {
        super(Type.Goods1Item);
    }
}
