/*
 * Declares the five constants; their declaration order fixes each ordinal.
 */
package com.aliyun.alink.page.ipc.bean;

/*
* 云台转动方向，Stop 表示停止转动
* */
public enum TurnEnum {
    Up,
    Down,
    Left,
    Right,
    Stop
}
