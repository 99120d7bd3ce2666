/*
 * Binds the add-device row of a plan item. A tap anywhere on the row's container is tracked and
 * posted as an AddPlanDeviceEvent carrying the position given at construction. bind shows the
 * title and both dividers only while the plan has no devices. Views are looked up once in the
 * constructor, and bind only toggles their visibility.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.page.router.child.binder.BaseViewBinder;
import com.aliyun.alink.page.router.common.data.PlanData;
import com.aliyun.alink.page.router.common.event.AddPlanDeviceEvent;

public class PlanAddDeviceBinder implements BaseViewBinder<PlanData> {

    private Context context;

    private int position;
    private LinearLayout container;

    private TextView title;
    private TextView addButton;

    private View topDivider;
    private View bottomDivider;

    public PlanAddDeviceBinder(Context context, int position, View itemView) {
        this.context = context;
        this.position = position;

        container = (LinearLayout) itemView.findViewById(ResourceIds.ViewIds.layout_router_child_adddevice);

        title = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_router_child_adddevice);

        addButton = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_router_child_adddevice_add);

        topDivider = itemView.findViewById(ResourceIds.ViewIds.view_router_child_adddevice_top);
        bottomDivider = itemView.findViewById(ResourceIds.ViewIds.view_router_child_adddevice_bottom);

        RouterUtils.setIconfont(addButton);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.track("clickPlanAddDeviceBtn");
                // The position is fixed when the binder is built; bind does not change it.
                AddPlanDeviceEvent.post(position);
            }
        });
    }

    @Override
    public BaseViewBinder bind(PlanData data) {
        // Null data changes nothing, so the views keep the visibility set by the previous bind.
        if (data != null) {

            // A null device list and an empty one are treated the same: the prompt and dividers
            // are shown.
            if (null == data.deviceList || data.deviceList.size() == 0) {
                topDivider.setVisibility(View.VISIBLE);
                bottomDivider.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);

            } else {
                // GONE rather than INVISIBLE, so the hidden views take no space in the row once
                // the plan has devices.
                topDivider.setVisibility(View.GONE);
                bottomDivider.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
            }
        }

        return this;
    }

}
