/*
 * Empty subclass of TModule that adds no fields or methods.
 */
package com.aliyun.alink.page.soundbox.thomas.record.module;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;

public class NewRecordViewModule extends TModule {
}
