/*
 * Holds a speed chart: a maximum download speed and a list of points, each pairing a time string
 * with a speed string.
 */
package com.aliyun.alink.page.router.common.data;

import java.util.List;

public class SpeedGraphData {
    public static class GraphPoint {
        public String time;
        public String speed;

        public GraphPoint(String time, String speed) {
            super();
            this.time = time;
            this.speed = speed;
        }

        public GraphPoint() {
        }

    }

    ;

    public String maxDlSpeed;
    public List<GraphPoint> grapDataList;
}
