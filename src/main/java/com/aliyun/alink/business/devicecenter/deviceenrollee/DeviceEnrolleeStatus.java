package com.aliyun.alink.business.devicecenter.deviceenrollee;

/** States of a device waiting to join the account, as the cloud names them (upper case). */
public enum DeviceEnrolleeStatus {
    START, TOBEACTIVE, ACTIVING, ACTIVED, ACTIVEFAILURE, ONLINING, ONLINEFAILURE
}
