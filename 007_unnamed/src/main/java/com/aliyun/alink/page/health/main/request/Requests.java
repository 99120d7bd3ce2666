/*
 * Lists the three health requests, each pairing a descriptive tag with the server method name held
 * in serviceName.
 */
package com.aliyun.alink.page.health.main.request;

public enum Requests {
    QUERY_KPI_SETTING("查询关键指标基础设置", "health.queryKpiSetting"),
    QUERY_SERVICE_LIST("查询服务", "health.queryTarget"),
    GET_USER_KPI("查询用户指标", "health.queryUserKpi");

    public String tag;
    public String serviceName;

    Requests(String tag, String serviceName) {
        this.tag = tag;
        this.serviceName = serviceName;
    }
}
