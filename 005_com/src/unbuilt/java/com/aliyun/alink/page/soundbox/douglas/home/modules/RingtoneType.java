package com.aliyun.alink.page.soundbox.douglas.home.modules;

import unnamed.CasualItem;

/**
 * Ringtone category identified by its code.
 */
public class RingtoneType extends CasualItem {
    public String code;
}
