/*
 * Recommendation entry with a numeric template id, name and icon.
 */
package com.aliyun.alink.scene.data;

public class SceneRecommendDataDetail implements IInfoData{

    public long templateId;
    public String name;
    public String icon;
}
