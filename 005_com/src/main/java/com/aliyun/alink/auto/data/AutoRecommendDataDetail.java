/*
 * One recommendation: a template id held as a string, a name and an icon.
 */
package com.aliyun.alink.auto.data;

import com.aliyun.alink.scene.data.IInfoData;

public class AutoRecommendDataDetail implements IInfoData {

    public String templateId;
    public String name;
    public String icon;

}
