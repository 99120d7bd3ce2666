/*
 * A detail entry within a collection; it adds nothing to the shared item model.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.Item;

public class CollectionDetail extends Item {
}
