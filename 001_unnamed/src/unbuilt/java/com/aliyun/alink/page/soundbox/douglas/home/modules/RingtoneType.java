/*
 * Ringtone type descriptor that carries a code on top of the base model.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import unnamed.BaseModel;

public class RingtoneType extends BaseModel {
    public String code;
}
