/*
 * Ringtone category item with a code string, extending DougItem.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import unnamed.DougItem;

public class RingtoneType extends DougItem {
    public String code;
}
