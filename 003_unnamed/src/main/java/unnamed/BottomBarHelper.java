/*
 * Wires up a bottom bar made of HomeBarItemView children. init attaches one shared click listener
 * to each such child and then marks the item with selectedId as selected. Selection keeps a single
 * item selected: the target is set selected and every other HomeBarItemView child that is selected
 * gets cleared. Only direct children are visited by the loops, so items nested deeper get no
 * listener and are not deselected.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.home3.view.HomeBarItemView;

public class BottomBarHelper {
    public static void init(Activity activity, int bottomBarId, int selectedId, View.OnClickListener clickListener) {
        if (activity != null) {
            ViewGroup bottomBar = (ViewGroup) activity.findViewById(bottomBarId);
            setBarItemListeners(bottomBar, clickListener);
            setSelectedBarItem(activity, bottomBarId, selectedId);
        }
    }

    public static void setSelectedBarItem(Activity activity, int bottomBarId, int selectedId) {
        // A zero id is treated as unset and makes the call a no-op, and a missing bar view is
        // ignored as well.
        if ((activity == null)||(bottomBarId == 0)||(selectedId == 0)) {return;}
        ViewGroup bottomBar = (ViewGroup) activity.findViewById(bottomBarId);
        if (bottomBar != null) {
            selectBarItem(bottomBar, selectedId);
        }
    }

    private static void selectBarItem(ViewGroup bottomBar, int selectedId) {
        // The cast requires selectedId to name a HomeBarItemView; unlike the loops below,
        // findViewById searches the whole subtree.
        HomeBarItemView barItem = (HomeBarItemView) bottomBar.findViewById(selectedId);
        if (barItem != null) {
            if (!barItem.isSelected()) {
                barItem.setSelected(true);
            }

            int childCount = bottomBar.getChildCount();
            for (int i=0; i<childCount; i++) {
                View child = bottomBar.getChildAt(i);
                if ((child != null)&&(child instanceof HomeBarItemView)) {
                    if ((child != barItem)&&(child.isSelected())) {
                        child.setSelected(false);
                    }
                }
            }
        }
    }

    private static void setBarItemListeners(ViewGroup bottomBar, View.OnClickListener clickListener) {
        // With a null bar or a null listener, no item gets a click listener.
        if ((bottomBar != null)&&(clickListener != null)) {
            int childCount = bottomBar.getChildCount();
            for (int i=0; i<childCount; i++) {
                View child = bottomBar.getChildAt(i);
                if ((child != null)&&(child instanceof HomeBarItemView)) {
                    child.setOnClickListener(clickListener);
                }
            }
        }
    }
}
