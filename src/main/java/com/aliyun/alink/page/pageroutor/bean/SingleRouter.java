package com.aliyun.alink.page.pageroutor.bean;

import java.util.Map;

/**
 * One code's route as the route service answers it ("v1"."router"): the route item, which names
 * the address prefix it uses, and the prefixes by name.
 */
public class SingleRouter {
    public Item item;
    public Map<String, Object> prefix;

    public static class Item {
        public String prefix;
    }
}
