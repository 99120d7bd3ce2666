/*
 * Base class for objects that create and update the view for one kind of TModule in a list. Each
 * provider holds a position and a bit set of flags for first, last and selected items. matchModule
 * decides whether a module fits: it first checks the module against the generic type argument the
 * subclass declares, then calls the overridable match hook.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.sdk.abus.IChannel;

public abstract class ViewProvider<T extends TModule> {

    /**
     * Bit 1 marks the first item, bit 2 the last and bit 4 selected, and clearFlags resets all
     * three. For example, setFirstItem then setLastItem leaves 3.
     */
    protected int flags;
    protected int position;

    public void clearFlags() {
        flags = 0;
    }

    public void setFirstItem() {
        flags |= 1;
    }

    public boolean isFirstItem() {
        return (flags & 1) != 0;
    }

    public void setLastItem() {
        flags |= 2;
    }

    public boolean isLastItem() {
        return (flags & 2) != 0;
    }

    /**
     * 标记某个item处于选中状态
     */
    public void setSelected() {
        flags |= 4;
    }

    /**
     * 判断某个item是否处于选中状态
     */
    public boolean isSelected() {
        return (flags & 4) != 0;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 创建View
     */
    public abstract View generateView(Context context, T module, ViewGroup parent, IChannel channelId);

    /**
     * 更新View
     */
    public abstract void updateView(Context context, T module, View view, IChannel channelId);


    boolean matchModule(TModule module) {
        boolean bMatch = false;
        try {
            // The cast is unchecked under erasure. A ClassCastException can still come from a
            // subclass's match bridge method, and it counts as no match.
            T tm = (T) module;
            bMatch = isModuleType(module) && match(tm);
        } catch (ClassCastException e) {
        }

        return bMatch;
    }

    private boolean isModuleType(TModule module) {
        // Walks up from the concrete class to the superclass declared as ViewProvider<X> and tests
        // the module against X. A parameterized argument such as List<String> is reduced to its
        // raw List first.
        for (Class<?> c = getClass(); c != null && c != ViewProvider.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ViewProvider.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                // A null module, or an argument that is still a type variable rather than a Class,
                // counts as a match.
                return module == null || !(arg instanceof Class) || ((Class<?>) arg).isInstance(module);
            }
        }
        // If no parameterized ViewProvider superclass is found, as with a raw subclass, every
        // module passes the type check.
        return true;
    }


    /**
     * 是否可以与模块配对
     */
    public boolean match(T module) {
        // Subclasses override this to narrow matching beyond the type check.
        return true;
    }

}
