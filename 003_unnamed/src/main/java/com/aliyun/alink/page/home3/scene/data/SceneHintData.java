/*
 * View data of type Scene_Hint that carries only a text string, set through the constructor.
 */
package com.aliyun.alink.page.home3.scene.data;

import com.aliyun.alink.page.home3.device.viewdata.IViewData;

public class SceneHintData implements IViewData{

    @Override
    public IViewData.Type getType() {
        return IViewData.Type.Scene_Hint;
    }

    public SceneHintData(String text){
         this.text = text;
    }
    public String text;
}
