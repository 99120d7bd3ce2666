/*
 * Holds a list of service entries in one public field.
 */
package com.aliyun.alink.scene.data;

import java.util.List;

public class SceneData {

    public List<SceneDataDetail> serviceList;
}
