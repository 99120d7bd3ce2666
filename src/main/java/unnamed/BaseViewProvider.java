package unnamed;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;

/**
 * The view provider of the speaker lists, under the name its subclasses give it.
 */
public abstract class BaseViewProvider<T extends TModule> extends ViewProvider<T> {
}
