/*
 * Wraps a list of recommendation entries in one public field.
 */
package com.aliyun.alink.scene.data;

import java.util.List;

public class SceneRecommendData {

    /**
     * Null until assigned, since no list is created here.
     */
    public List<SceneRecommendDataDetail> suggests;

}
