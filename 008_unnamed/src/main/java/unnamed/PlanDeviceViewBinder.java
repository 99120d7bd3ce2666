/*
 * Binds one device of a plan into a row that scrolls sideways to reveal action buttons. The row
 * shows the device's name and icon, online or offline status with a relative time and connection
 * band, today's surfing time, and a timing button whose icon and label follow the timing state.
 * The constructor looks up every child view and attaches one PlanDeviceClickListener, which reads
 * the package-visible scrollView, position and device fields. bind supports view reuse: it clears
 * text, saves whether the previous device's row was scrolled open, and restores the scroll offset
 * for the new device.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.page.router.child.binder.BaseViewBinder;
import com.aliyun.alink.page.router.common.data.PlanData;
import com.aliyun.alink.page.router.common.view.StickingHorizontalScrollView;

import java.util.Date;

public class PlanDeviceViewBinder implements BaseViewBinder<PlanData.DeviceData> {

    private Context context;
    private LinearLayout itemContainer;
    private LinearLayout actionContainer;
    private ImageView icon;
    private TextView nameText;
    private TextView statusText;
    private TextView editButton;
    private TextView timingStateIcon;
    private TextView onlineTimeText;
    private TextView surfingTimeText;
    private LinearLayout timingButton;
    private TextView timingIcon;
    private TextView timingLabel;
    private TextView deleteButton;
    /**
     * scrollView, position and device are package-visible because PlanDeviceClickListener reads
     * them directly.
     */
    StickingHorizontalScrollView scrollView;
    int position;
    /**
     * device holds the last bound item and stays null until bind receives non-null data. The click
     * listener checks for that null.
     */
    PlanData.DeviceData device;

    public PlanDeviceViewBinder(Context c, int p, View rootView) {
        context = c;
        position = p;

        scrollView = (StickingHorizontalScrollView) rootView.findViewById(R.id.shs_scroll_view);
        itemContainer = (LinearLayout) rootView.findViewById(R.id.ll_item_container);
        actionContainer = (LinearLayout) rootView.findViewById(R.id.ll_action_container);
        icon = (ImageView) rootView.findViewById(R.id.iv_icon);
        nameText = (TextView) rootView.findViewById(R.id.tv_name);
        statusText = (TextView) rootView.findViewById(R.id.tv_status);
        editButton = (TextView) rootView.findViewById(R.id.tv_edit_button);
        timingStateIcon = (TextView) rootView.findViewById(R.id.tv_timing_state);
        onlineTimeText = (TextView) rootView.findViewById(R.id.tv_online_duration);
        surfingTimeText = (TextView) rootView.findViewById(R.id.tv_surfing_duration);
        timingButton = (LinearLayout) rootView.findViewById(R.id.ll_timing_start_or_pause);
        timingIcon = (TextView) rootView.findViewById(R.id.tv_timing_start_or_pause_icon);
        timingLabel = (TextView) rootView.findViewById(R.id.tv_timing_start_or_pause_label);
        deleteButton = (TextView) rootView.findViewById(R.id.tv_delete_button);

        // The item container's width is set to the full screen width, truncated to an int pixel
        // count.
        ViewGroup.LayoutParams params = itemContainer.getLayoutParams();
        params.width = (int) DisplayUtils.getScreenWidth(context);
        RouterUtils.setIconfont(editButton);


        // One listener instance serves all three buttons and tells them apart by view id.
        PlanDeviceClickListener lsnr = new PlanDeviceClickListener(this);

        editButton.setOnClickListener(lsnr);
        timingButton.setOnClickListener(lsnr);
        deleteButton.setOnClickListener(lsnr);
    }

    @Override
    public BaseViewBinder<PlanData.DeviceData> bind(PlanData.DeviceData data) {
        // A null item leaves the row showing its previous data.
        if (data != null) {
            onlineTimeText.setText("");
            nameText.setText("");
            surfingTimeText.setText("");
            surfingTimeText.setVisibility(View.GONE);
            // Before the new item replaces the old one, the old item's scroll flag records whether
            // its row sat away from offset 0. This keeps its open state when the view is reused
            // for another item and that item is later bound again.
            if (device != null) {
                device.scroll = scrollView.getScrollX() != 0;
            }
            device = data;
            if (device.scroll) {
                // A row marked as scrolled is restored to the offset converted from 100 dp; any
                // other row is reset to 0.
                scrollView.setScrollX((int) DisplayUtils.convertDp2Px(context, 100.0F));
            } else {
                scrollView.setScrollX(0);
            }
            // With an empty icon URL the image load is skipped and the icon view is left as it
            // was.
            if (!TextUtils.isEmpty(data.iconUrl)) {
                double size = ImageUrlUtils.getValidImageSize((int) DisplayUtils.convertDp2Px(context, 70.0F), true);
                String url = ImageUrlUtils.picUrlProcessWithQ75(data.iconUrl, (int) size);
                ImageLoader3.instance().with(context).load(url).error(R.drawable.router_ic_state_err).placeholder(R.drawable.router_ic_state_err).into(icon);
            }
            nameText.setText(data.name);
            // Only "1" counts as online; every other onlineState, including null, is shown as
            // offline.
            if ("1".equals(data.onlineState)) {
                statusText.setText("在线");
                statusText.setBackgroundResource(R.drawable.router_item_state_bg_green);
                // 在线：2-5G接入 1-2.4G 接入 0：有线设备接入
                if (!TextUtils.isEmpty(data.onOffLineTime)) {
                    // onOffLineTime is read as a millisecond timestamp. A non-numeric value makes
                    // Long.valueOf throw NumberFormatException.
                    Date d = new Date(Long.valueOf(data.onOffLineTime));
                    onlineTimeText.setText(RouterUtils.getRelativeTime(d));
                }

                // The band label is appended after the relative time; for band "1", the result
                // reads as the relative time, a space, then "2.4G接入". If onOffLineTime was empty,
                // the text starts with that space, and an unknown band adds only the space.
                onlineTimeText.setText(onlineTimeText.getText() + " " + ("0".equals(data.band) ? "有线设备接入" : "1".equals(data.band) ? "2.4G接入" : "2".equals(data.band) ? "5G接入" : ""));
            } else {
                statusText.setText("离线");
                statusText.setBackgroundResource(R.drawable.router_item_state_bg_grey);
                if (!TextUtils.isEmpty(data.onOffLineTime)) {
                    Date d = new Date(Long.valueOf(data.onOffLineTime));
                    onlineTimeText.setText(RouterUtils.getRelativeTime(d) + " 离线");
                }
            }
            // Surfing time is hidden at the start of bind and shown again only when useSurfingTime
            // is present. The value is parsed as a long, so non-numeric text throws.
            if (!TextUtils.isEmpty(data.useSurfingTime)) {
                long duration = Long.valueOf(data.useSurfingTime);
                surfingTimeText.setText("今日上网 " + RouterUtils.adjustTime(duration));
                surfingTimeText.setVisibility(View.VISIBLE);
            }
            // Only "0" shows the state icon and offers resume; every other value, null included,
            // hides it with INVISIBLE and offers pause.
            if ("0".equals(data.timingState)) {
                timingStateIcon.setVisibility(View.VISIBLE);
                RouterUtils.setIconfont(timingIcon, R.string.router_i_start_timing);
                timingLabel.setText("恢复计时");
            } else {
                timingStateIcon.setVisibility(View.INVISIBLE);
                RouterUtils.setIconfont(timingIcon, R.string.router_i_pause_timing);
                timingLabel.setText("暂停计时");
            }
        }
        return this;
    }

}
