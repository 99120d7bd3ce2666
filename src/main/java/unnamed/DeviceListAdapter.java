package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.home.device.data.BannerData;
import com.aliyun.alink.page.home.device.view.Goods1ItemView;
import com.aliyun.alink.page.home.device.view.Goods2ItemView;
import com.aliyun.alink.page.home.device.viewdata.AbsViewData;
import com.aliyun.alink.page.home.device.viewdata.BannerViewData;
import com.aliyun.alink.page.home.device.viewdata.BestsellerViewData;
import com.aliyun.alink.page.home.device.viewdata.DeviceViewData;
import com.aliyun.alink.page.home.device.viewdata.Goods1ItemViewData;
import com.aliyun.alink.page.home.device.viewdata.Goods2ItemViewData;
import com.aliyun.alink.page.home.device.viewdata.TopBarViewData;
import com.aliyun.alink.page.home.event.PostCmdEvent;
import com.aliyun.alink.page.home.event.ToAddDevicePageEvent;
import com.aliyun.alink.page.home.event.ToDevicePageEvent;
import com.aliyun.alink.page.home.event.ToH5Event;
import com.aliyun.alink.page.home.event.UserLogoClickedEvent;

import java.util.List;

/**
 * The older home's device list: one row per view data (top bar, devices with their quick commands,
 * bestseller, banners, goods). A tap posts the matching event on the page's channel, where the
 * device list page acts on it.
 */
public class DeviceListAdapter extends BaseAdapter {
    private final int channelId;
    private AActivity activity;
    private List<AbsViewData> data = null;

    public DeviceListAdapter(int channelId, AActivity activity) {
        this.channelId = channelId;
        this.activity = activity;
    }

    public void setData(List<AbsViewData> data) {
        this.data = data;
    }

    public void destroy() {
        data = null;
        activity = null;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return AbsViewData.Type.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType().value;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsViewData row = data.get(position);
        switch (row.getType()) {
            case Goods1Item: {
                Goods1ItemView view = convertView instanceof Goods1ItemView ? (Goods1ItemView) convertView : new Goods1ItemView(parent.getContext());
                view.refresh(channelId, (Goods1ItemViewData) row, parent.getWidth(), 1.0);
                return view;
            }
            case Goods2Item: {
                Goods2ItemViewData goods = (Goods2ItemViewData) row;
                LinearLayout pair = new LinearLayout(parent.getContext());
                for (int i = 0; i < 2; i++) {
                    Goods2ItemView view = new Goods2ItemView(parent.getContext());
                    view.refresh(channelId, i == 0 ? goods.goods1 : goods.goods2, parent.getWidth(), 0.5);
                    pair.addView(view);
                }
                return pair;
            }
            case TopBar: {
                TopBarViewData topBar = (TopBarViewData) row;
                LinearLayout bar = new LinearLayout(parent.getContext());
                bar.addView(text(topBar.greeting, new UserLogoClickedEvent()));
                bar.addView(text("+", new ToAddDevicePageEvent()));
                return bar;
            }
            case Bestseller:
                return text("热卖", new ToH5Event(false, ((BestsellerViewData) row).targetUrl));
            case Banner: {
                LinearLayout banners = new LinearLayout(parent.getContext());
                for (BannerData banner : ((BannerViewData) row).items) {
                    banners.addView(text(banner.imageUrl, new ToH5Event(false, banner.targetUrl)));
                }
                return banners;
            }
            default:
                return deviceRow((DeviceViewData) row);
        }
    }

    /** A device's name and online state; its quick commands follow, each one a button. */
    private View deviceRow(DeviceViewData device) {
        LinearLayout layout = new LinearLayout(activity);
        String name = device.nickname != null && !device.nickname.isEmpty() ? device.nickname : device.displayName;
        String state = device.onlineState != null ? device.onlineState.value : null;
        layout.addView(text(name + ("on".equalsIgnoreCase(state) ? "" : " (离线)"),
                new ToDevicePageEvent(device.data != null ? device.data.layout : null, device.uuid, device.model,
                        device.version, device.mac, device.sn, device.category, device.name, device.nickname,
                        device.displayName, device.data != null ? device.data.nvExtData : null)));
        if (device.data != null && device.data.cmd != null) {
            for (DeviceViewData.CmdData cmd : device.data.cmd) {
                layout.addView(text(cmd.vTitle, new PostCmdEvent(cmd)));
            }
        }
        return layout;
    }

    private TextView text(String text, final Object event) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.aliyun.alink.AlinkApplication.postEvent(channelId, event);
            }
        });
        return view;
    }
}
