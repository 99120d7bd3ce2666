/*
 * Binds the "add device" row of a plan list. The constructor finds the row's views under the given
 * root, applies an icon font to the add label, and wires a row click to record a tracking event
 * and post an AddPlanDeviceEvent. bind then shows or hides the row's dividers and caption
 * depending on whether the plan has devices.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.page.router.child.binder.BaseViewBinder;
import com.aliyun.alink.page.router.common.data.PlanData;
import com.aliyun.alink.page.router.common.event.AddPlanDeviceEvent;
import com.pnf.dex2jar2;

public class PlanDeviceAddBinder implements BaseViewBinder<PlanData> {

    private Context context;
    private int viewType;

    private LinearLayout addDeviceLayout;
    private TextView addDeviceTextView;
    private TextView addDeviceAddText;
    private View topDivider;
    private View bottomDivider;

    public PlanDeviceAddBinder(Context context, int viewType, View rootView){
        this.context = context;
        this.viewType = viewType;

        addDeviceLayout = (LinearLayout) rootView.findViewById(R.id.layout_router_child_adddevice);
        addDeviceTextView = (TextView) rootView.findViewById(R.id.textview_router_child_adddevice);
        addDeviceAddText = (TextView) rootView.findViewById(R.id.textview_router_child_adddevice_add);
        topDivider = rootView.findViewById(R.id.view_router_child_adddevice_top);
        bottomDivider = rootView.findViewById(R.id.view_router_child_adddevice_bottom);
        RouterUtils.setIconfont(addDeviceAddText);

        addDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.track("clickPlanAddDeviceBtn");
                // Subscribers receive the view type this binder was constructed with.
                AddPlanDeviceEvent.post(viewType);
            }
        });
    }

    @Override
    public BaseViewBinder bind(PlanData value) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // A null plan leaves visibility as it was after the previous bind.
        if(value != null) {
            // A null or empty device list shows both dividers and the caption. Any devices hide
            // all three with GONE, so they take no layout space.
            if(value.deviceList == null || value.deviceList.size() == 0) {
                topDivider.setVisibility(View.VISIBLE);
                bottomDivider.setVisibility(View.VISIBLE);
                addDeviceTextView.setVisibility(View.VISIBLE);
            }
            else{
                topDivider.setVisibility(View.GONE);
                bottomDivider.setVisibility(View.GONE);
                addDeviceTextView.setVisibility(View.GONE);
            }
        }
        // Returns itself so callers can chain calls on the binder.
        return this;
    }
}
