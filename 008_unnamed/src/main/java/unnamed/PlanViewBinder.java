/*
 * Binds a plan's device list state into its section of the screen. The constructor finds the
 * add-device container and the empty-state views, and makes the container post an add-device event
 * for this plan's position. bind shows the empty-state icon, label and hint only when the plan has
 * no devices.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.page.router.child.binder.BaseViewBinder;
import com.aliyun.alink.page.router.common.data.PlanData;

public class PlanViewBinder implements BaseViewBinder<PlanData> {

    private Context context;
    private LinearLayout deviceContainer;
    private TextView emptyHint;
    private TextView planAddText;
    private View emptyIcon;
    private View emptyLabel;
    private int position;

    public PlanViewBinder(Context c, int p, View rootView) {
        context = c;
        position = p;

        deviceContainer = (LinearLayout) rootView.findViewById(R.id.layout_router_child_adddevice);
        emptyHint = (TextView) rootView.findViewById(R.id.textview_router_child_adddevice);
        planAddText = (TextView) rootView.findViewById(R.id.textview_router_child_adddevice_add);
        emptyIcon = rootView.findViewById(R.id.view_router_child_adddevice_top);
        emptyLabel = rootView.findViewById(R.id.view_router_child_adddevice_bottom);
        RouterUtils.setIconfont(planAddText);
        // The position is handed to the listener by value, so every event uses the position this
        // binder was created with.
        deviceContainer.setOnClickListener(new PlanAddDeviceClickListener(this, position));
    }

    @Override
    public BaseViewBinder bind(PlanData data) {
        // A null plan leaves visibility unchanged, and a null device list is treated the same as
        // an empty one.
        if (data != null) {
            // Visibility is set in both branches, so a reused section never keeps the empty state
            // from a previous plan.
            if (data.deviceList == null || data.deviceList.size() == 0) {
                emptyIcon.setVisibility(View.VISIBLE);
                emptyLabel.setVisibility(View.VISIBLE);
                emptyHint.setVisibility(View.VISIBLE);
            } else {
                emptyIcon.setVisibility(View.GONE);
                emptyLabel.setVisibility(View.GONE);
                emptyHint.setVisibility(View.GONE);
            }
        }
        return this;
    }

}
