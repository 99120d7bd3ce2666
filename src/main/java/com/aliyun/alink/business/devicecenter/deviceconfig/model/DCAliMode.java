package com.aliyun.alink.business.devicecenter.deviceconfig.model;

/** How an Alibaba-protocol device is provisioned: smart-link broadcast, its own access point, or through the router. */
public enum DCAliMode {
    Broadcast, SoftAP, Router
}
