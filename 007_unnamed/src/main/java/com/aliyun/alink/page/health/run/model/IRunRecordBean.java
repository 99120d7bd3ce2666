/*
 * Exposes a run record's heat, elapsed time, distance and date as display strings for grouped
 * lists.
 */
package com.aliyun.alink.page.health.run.model;

import com.aliyun.alink.page.health.adapter.IGroupable;

public interface IRunRecordBean extends IGroupable {
    String getHeat();

    String getTime();

    String getDistance();

    String getDate();
}
