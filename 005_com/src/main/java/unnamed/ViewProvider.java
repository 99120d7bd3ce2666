/*
 * Base for objects that build a list row's view for one kind of TModule and then bind an item's
 * data to it. The caller sets a position and a small flag word that describe the item being bound.
 * Subclasses implement generateView and updateView and may override match to claim only some
 * items; tryMatch is what ViewProviderManager calls.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.sdk.abus.IChannel;

/**
 * <p>
 * 视图类提供器，给DViewTypeManager提供某个类型的视图
 *
 * 继承ViewProvider<T>需要在相对应的fragment override
 * {@link BaseListViewFragment} prepareViewProviderManager() 的方法中manager.addViewProvider(new ViewProvider());
 */
public abstract class ViewProvider<T extends TModule> {

    /**
     * Bit 0x1 marks the first item, 0x2 the last and 0x4 the selected one. Set bits add up until
     * clearFlags is called, so setFirstItem followed by setSelected gives 0x5.
     */
    protected int flags;

    protected int position;

    /**
     * 视图构建,构建一个视图(inflate xml)
     *
     * @param context  上下文
     * @param item     用于构建视图的数据源
     * @param parent   视图所属父视图
     */
    public abstract View generateView(Context context, T item, ViewGroup parent, IChannel iChannel);

    /**
     * 视图的数据更新，把数据源内容绑定到视图上
     *
     * @param context     上下文
     * @param item        数据源
     * @param convertView 需要绑定的视图
     */
    public abstract void updateView(Context context, T item, View convertView, IChannel iChannel);


    public void clearFlags() {
        flags = 0;
    }

    public void setFirstItem() {
        flags |= 0x1;
    }

    public boolean isFirstItem() {
        return (flags & 0x1) != 0;
    }

    public void setLastItem() {
        flags |= 0x2;
    }

    public boolean isLastItem() {
        return (flags & 0x2) != 0;
    }

    public void setSelected() {
        flags |= 0x4;
    }

    public boolean isSelected() {
        return (flags & 0x4) != 0;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Because of erasure, the cast to T does not check anything itself. A ClassCastException
     * thrown when a subclass's match receives some other module type is caught here and counts as
     * no match.
     */
    boolean tryMatch(TModule item) {
        boolean matched = false;
        try {
            matched = match((T) item);
        } catch (ClassCastException e) {
        }
        return matched;
    }

    /**
     * 是否匹配, 默认匹配
     *
     * @param item 数据源
     */
    public boolean match(T item) {
        // Since the default accepts everything, ViewProviderManager never reaches any provider
        // added after one that does not override this.
        return true;
    }
}
