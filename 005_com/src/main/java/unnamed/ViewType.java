package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.sdk.abus.IChannel;

/**
 * Base for a list row type; the id comes from the registry and the flags mark row position and
 * selection.
 */
public abstract class ViewType<T extends DougItem> {
    protected int viewTypeId;
    protected int flags;
    protected int position;

    public void setViewTypeId(int viewTypeId) {
        this.viewTypeId = viewTypeId;
    }

    public int getViewTypeId() {
        return viewTypeId;
    }


    /**
     * The flags are bits: 1 is the first item, 2 the last, 4 selected. They only accumulate, so
     * clear them before reusing a type for a new row.
     */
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

    public void setSelected() {
        flags |= 4;
    }

    public boolean isSelected() {
        return (flags & 4) != 0;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public abstract View generateView(Context context, T module, ViewGroup parent, IChannel channel);

    public abstract void updateView(Context context, T module, View convertView, IChannel channel);

    /**
     * Keeps a row's holder in holders while the row's view is attached to a window: it is dropped
     * when the view is detached and added back when it is attached again.
     */
    protected static <H> void keepWhileAttached(View view, final List<H> holders, final H holder) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!holders.contains(holder)) {
                    holders.add(holder);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                holders.remove(holder);
            }
        });
    }

    // called when the device status changes; does nothing by default
    public void onDeviceStatusChanged(DeviceStatus deviceStatus) {

    }

}
