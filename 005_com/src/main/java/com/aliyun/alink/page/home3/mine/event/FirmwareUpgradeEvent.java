/*
 * An event extending BaseEvent that carries a single public flag, hasFirmwareUpgrade.
 */
package com.aliyun.alink.page.home3.mine.event;

import unnamed.BaseEvent;

public class FirmwareUpgradeEvent extends BaseEvent {
    public boolean hasFirmwareUpgrade;
}
