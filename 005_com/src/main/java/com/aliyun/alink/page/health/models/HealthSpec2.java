/*
 * Adds a float value list and a data-source string to a health reading.
 */
package com.aliyun.alink.page.health.models;

import java.util.List;

public class HealthSpec2 extends HealthSpec{
    public List<Float> valueList;
    public String lastRunDataSource;
}
