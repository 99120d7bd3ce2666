/*
 * Pan-tilt motion states: four directions plus Stop.
 */
package com.aliyun.alink.page.livePlayer.bean;

/**
 * 云台移动时的状态
 */

public enum TurnEnum {
    Up, Down, Left, Right, Stop
}
