package unnamed;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;

/**
 * Base of the speaker's casual list items (channels, providers, entries, albums): the speaker's list
 * item (id and name) under the name the douglas pages give it.
 */
public class CasualItem extends TModule {
}
