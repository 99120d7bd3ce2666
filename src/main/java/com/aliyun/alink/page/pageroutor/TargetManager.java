package com.aliyun.alink.page.pageroutor;

import com.aliyun.alink.page.pageroutor.bean.RouterBean;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The route tables in memory: targets (route code, e.g. "ALINK::light", to route) from the
 * server config and assets, and inner targets (the app's own page urls).
 */
public class TargetManager {
    private static final Map<String, RouterBean> targets = Collections.synchronizedMap(new LinkedHashMap<String, RouterBean>());
    private static final Map<String, RouterBean> innerTargets = Collections.synchronizedMap(new LinkedHashMap<String, RouterBean>());

    private TargetManager() {
    }

    public static void bindTarget(String code, RouterBean bean) {
        if (code != null && bean != null) {
            targets.put(code, bean);
        }
    }

    public static RouterBean getTarget(String code) {
        return code == null ? null : targets.get(code);
    }

    public static boolean isTargetEmpty() {
        return targets.isEmpty();
    }

    public static void bindInnerTarget(String url, RouterBean bean) {
        if (url != null && bean != null) {
            innerTargets.put(url, bean);
        }
    }

    /** A copy, safe to iterate. */
    public static Map<String, RouterBean> getInnerTargetMap() {
        synchronized (innerTargets) {
            return new LinkedHashMap<>(innerTargets);
        }
    }
}
