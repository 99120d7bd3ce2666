/*
 * View data of type Banner holding a list of banner entries, with a static comparison that
 * tolerates nulls.
 */
package com.aliyun.alink.page.home.device.viewdata;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.page.home.device.data.BannerData;
import com.aliyun.alink.utils.ALog;

import java.util.List;

public class BannerViewData extends AbsViewData {

    private static final String TAG = "BannerViewData";
    public List<BannerData> items = null;

    public BannerViewData() {
        super(Type.Banner);
    }

    /**
     * Returns true for the same reference or when both are null. Returns false when one side or
     * one items list is null, or when the list sizes differ. Same-size lists are compared by their
     * full fastjson serialization; for example, two lists of two entries with equal URLs give
     * equal strings and true. A serialization error is logged and yields false.
     */
    public static boolean compare(BannerViewData left, BannerViewData right) {
        boolean result = false;

        boolean isBothNull = left == right;
        if (isBothNull) {
            result = isBothNull;
            return result;
        }

        boolean isOneNull = (left == null && right != null) || (left != null && right == null);
        if (isOneNull) {
            return result;
        }

        // The same list instance, or both lists null, counts as equal without serializing.
        isBothNull = left.items == right.items;
        if (isBothNull) {
            result = isBothNull;
            return result;
        }

        isOneNull = (left.items == null && right.items != null) || (left.items != null && right.items == null);
        if (isOneNull) {
            return result;
        }

        boolean isEqual = left.items.size() == right.items.size();
        if (!isEqual) {
            result = isEqual;

        } else {
            try {

                String leftJson = JSON.toJSONString(left);
                String rightJson = JSON.toJSONString(right);


                if (leftJson != null) {
                    result = leftJson.equals(rightJson);
                }

            } catch (Exception e) {
                ALog.e(TAG, "compare(): EXCEPTION", e);
            }
        }

        return result;
    }
}
