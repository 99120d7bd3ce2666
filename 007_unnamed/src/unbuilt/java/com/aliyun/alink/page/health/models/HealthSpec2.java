/*
 * Adds a list of float values to what HealthSpec holds.
 */
package com.aliyun.alink.page.health.models;

import java.util.List;

public class HealthSpec2 extends HealthSpec{
    public List<Float> valueList;
}
