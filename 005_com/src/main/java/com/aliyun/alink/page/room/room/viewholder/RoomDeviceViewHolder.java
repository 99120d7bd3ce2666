/*
 * Binds one DeviceInfoModel into a RecyclerView row. update() picks a display name, reads panel
 * entries p1 to p3, decides whether the device is online, shows a switch when a switch-type
 * command exists, dims the row when offline, and then loads the device image. Clicks and long
 * clicks on the root layout post events on the channel id given at construction, and tapping the
 * switch posts a command event carrying that command. The image load ticket is kept as the tag of
 * the name TextView so the next bind of this reused holder can cancel it.
 */
package com.aliyun.alink.page.room.room.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.page.home3.roomlist.base.BaseViewHolder;
import com.aliyun.alink.page.room.component.CMDSwitchButtonView;
import com.aliyun.alink.page.room.room.event.DeviceCmdViewClickedEvent;
import com.aliyun.alink.page.room.room.event.DeviceViewClickedEvent;
import com.aliyun.alink.page.room.room.event.DeviceViewLongClickedEvent;
import com.aliyun.alink.page.room.room.model.DeviceInfoModel;
import com.aliyun.alink.utils.ALog;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ResourceIds;
import unnamed.ImageUrlUtils;
import unnamed.DisplayUtils;
import unnamed.HtmlUtils;
import unnamed.ImageLoader3;
import unnamed.ImageTicket;

/**
 * 房间详情中的设备，使用的RecyclerView的ViewHolder
 */
public class RoomDeviceViewHolder extends BaseViewHolder<DeviceInfoModel> implements View.OnLongClickListener {
    private static final String TAG = "RoomDeviceViewHolder";
    private View rootLayout;                //根Layout
    private ImageView deviceImageView;      //设备图片
    private TextView deviceDescTextView;   //设备的名字
    private TextView deviceRoomView;      //设备所属房间的名字
    private TextView p1TextView;
    private TextView p2TextView;
    private TextView p3TextView;            //设备当前的状态
    private RelativeLayout switchLayout;
    private CMDSwitchButtonView switchView;
    private SwitchButton switchButton;
    private View offlineView;
    /**
     * Channel id passed to AlinkApplication.postEvent and the event post helpers, so listeners on
     * that channel receive this row's clicks.
     */
    private int channelId;

    public RoomDeviceViewHolder(View itemView, int channelId) {
        super(itemView);
        this.channelId = channelId;
        rootLayout = itemView.findViewById(ResourceIds.ViewIds.room_deviceinfo_rootlayout);
        deviceImageView = (ImageView)itemView.findViewById(ResourceIds.ViewIds.room_deviceinfo_deviceimage);
        deviceDescTextView = (TextView)itemView.findViewById(ResourceIds.ViewIds.room_deviceinfo_devicedesc);
        deviceRoomView = (TextView)itemView.findViewById(ResourceIds.ViewIds.room_deviceinfo_roomname);
        p1TextView = (TextView)itemView.findViewById(ResourceIds.ViewIds.room_deviceinfo_p1);
        p2TextView = (TextView)itemView.findViewById(ResourceIds.ViewIds.room_deviceinfo_p2);
        p3TextView = (TextView)itemView.findViewById(ResourceIds.ViewIds.room_deviceinfo_p3);
        switchLayout = (RelativeLayout) itemView.findViewById(ResourceIds.ViewIds.room_deviceinfo_switchlayout);
        switchView = (CMDSwitchButtonView)itemView.findViewById(ResourceIds.ViewIds.room_deviceinfo_switchbtn);
        switchButton = (SwitchButton)itemView.findViewById(ResourceIds.ViewIds.room_deviceinfo_switchbutton_power);
        offlineView = itemView.findViewById(ResourceIds.ViewIds.room_deviceinfo_offline);

        // Both listeners sit on the root layout only, and onClick filters by that layout's id.
        rootLayout.setOnClickListener(this);
        rootLayout.setOnLongClickListener(this);
    }

    /**
     * Model from the last update call, read by the click handlers; it is null until the first
     * update, and events then carry null.
     */
    protected DeviceInfoModel data;

    @Override
    public void update(DeviceInfoModel data) {
        this.data = data;
        // The name starts empty, so with no nickname, displayName or name the name view shows
        // empty text; p1 to p3 and imageUrl stay null when data is null, which leads to the
        // placeholder image.
        String deviceDesc = "";
        String p1 = null;
        String p2 = null;
        String p3 = null;
        String imageUrl = null;
        boolean isOnline = true;
        if (this.data != null) {
            if (!TextUtils.isEmpty(this.data.roomName)) {
                deviceRoomView.setText(this.data.roomName);
                deviceRoomView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the room label's space in the layout, unlike GONE.
                deviceRoomView.setVisibility(View.INVISIBLE);
            }

            // The first non-empty of nickName, displayName and name wins; for example, an empty
            // nickName and a displayName of "Lamp" give "Lamp".
            if (!TextUtils.isEmpty(this.data.nickName)) {
                deviceDesc += this.data.nickName;
            } else if (!TextUtils.isEmpty(this.data.displayName)) {
                deviceDesc += this.data.displayName;
            } else if (!TextUtils.isEmpty(this.data.name)) {
                deviceDesc += this.data.name;
            }

            if (this.data.data != null && this.data.data.panel != null) {
                // A key missing from the panel leaves its value null, and that null is what
                // HtmlUtils.fromHtml later receives.
                if (this.data.data.panel.containsKey("p1")) {
                    p1 = this.data.data.panel.get("p1").vContent;
                }
                if (this.data.data.panel.containsKey("p2")) {
                    p2 = this.data.data.panel.get("p2").vContent;
                }
                if (this.data.data.panel.containsKey("p3")) {
                    p3 = this.data.data.panel.get("p3").vContent;
                }
            }
            imageUrl = this.data.image;
            // Bluetooth devices count as online whatever onlineState says; other devices are
            // online only when onlineState.value equals "on" ignoring case, and stay online when
            // onlineState is null.
            if (!TextUtils.isEmpty(this.data.netType) && "bluetooth".equals(this.data.netType)) {
                isOnline = true;
            } else {
                if (this.data.onlineState != null) {
                    isOnline = "on".equalsIgnoreCase(this.data.onlineState.value);
                }
            }

            // The switch is hidden first so that a reused holder which showed a switch for another
            // device does not keep it when this device has no switch command.
            switchLayout.setVisibility(View.GONE);

            if (null != data.data && null != data.data.cmd && !data.data.cmd.isEmpty()) {
                // Every switch command is applied in list order, so when several exist the last
                // one sets the final checked state and click handler.
                for (int i = 0; i < data.data.cmd.size(); i++) {
                    DeviceInfoModel.CmdData cmdData = data.data.cmd.get(i);
                    if (cmdData != null && ("HorizontalSwitch".equals(cmdData.vType) || "VerticalSwitch".equals(cmdData.vType))) {
                        switchLayout.setVisibility(View.VISIBLE);
                        // Only the exact string "on" turns both switch views on; null, "ON" or any
                        // other value turns them off.
                        if (!TextUtils.isEmpty(cmdData.vSwitch) && cmdData.vSwitch.equals("on")) {
                            switchButton.setChecked(true);
                            switchView.setSwitch(true);
                        } else {
                            switchView.setSwitch(false);
                            switchButton.setChecked(false);
                        }
                        setSwitchCmdView(cmdData);
                    }
                }
            }
        }
        Context context = rootLayout.getContext();
        // When offline, the text and image alpha of 0.5 combine with the root's 0.6 set below, so
        // these children draw at about 0.3.
        float alpha = isOnline ? 1.0f : 0.5f;
        deviceDescTextView.setText(deviceDesc);
        deviceDescTextView.setAlpha(alpha);
        deviceDescTextView.setTextColor(isOnline ? 0xFF333333 : 0xFF555555);
        p1TextView.setText(HtmlUtils.fromHtml(context, p1));
        p1TextView.setAlpha(alpha);
        p2TextView.setText(HtmlUtils.fromHtml(context, p2));
        p2TextView.setAlpha(alpha);
        // p2 is drawn at 22dp when it looks numeric or is a single icon-font glyph, otherwise at
        // 15dp; for example, "26℃" gives 22 and "Off" gives 15.
        p2TextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                isDigits(p2) || isIconFont(p2) ? 22 : 15);
        p3TextView.setText(HtmlUtils.fromHtml(context, p3));
        p3TextView.setAlpha(alpha);

        if (isOnline) {
            rootLayout.setAlpha(1.0f);
        } else {
            rootLayout.setAlpha(0.6f);
        }
        // A failure here is only logged, so the image still gets loaded below.
        try {
            deviceImageView.setAlpha(isOnline ? 1.0f : 0.5f);
        } catch (Exception e) {
            ALog.e(TAG, "update()", e);
        }

        updateDeviceImage(imageUrl);
    }

    /**
     * Each bind replaces the click listener, so the switch always sends the command of the device
     * bound last, and records a "click-switch" statistic before posting the event.
     */
    private void setSwitchCmdView(final DeviceInfoModel.CmdData cmdData) {
        if (null != switchView && cmdData != null) {
            switchView.setVisibility(View.VISIBLE);
            switchView.setEnabled(true);
            switchView.setClickable(true);
            switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cmdData != null) {
                        TBS.Adv.ctrlClicked(CT.Button, "click-switch");
                        AlinkApplication.postEvent(channelId, new DeviceCmdViewClickedEvent(cmdData));
                    }
                }
            });
            switchView.setRippleble(true);
        } else {
            switchView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Only the root layout is registered, so this check passes just for row taps.
            if (v.getId() == ResourceIds.ViewIds.room_deviceinfo_rootlayout) {
                DeviceViewClickedEvent.post(channelId, this.data);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for it.
        DeviceViewLongClickedEvent.post(channelId, this.data);
        return true;
    }

    /**
     * 更新设备图片
     */
    protected void updateDeviceImage(String imageUrl) {
        //保证图片加载的正常性
        if (deviceDescTextView.getTag() instanceof ImageTicket) {
            // The ticket from the previous bind of this holder is cancelled before any new load
            // starts, or before the placeholder is set.
            ImageTicket oldImageTicket = (ImageTicket) deviceDescTextView.getTag();
            oldImageTicket.cancel();
        }
        if (imageUrl != null) {
            imageUrl = imageUrl.trim();
            if (imageUrl.length() > 0) {
                // The requested size starts at 90dp in pixels, goes through getValidImageSize, and
                // is then used by picUrlProcessWithQ75 to build the URL that is loaded.
                int imageSize = (int) DisplayUtils.convertDp2Px(deviceDescTextView.getContext(), 90.0f);
                imageSize = (int) (double) ImageUrlUtils.getValidImageSize(imageSize, true);
                imageUrl = ImageUrlUtils.picUrlProcessWithQ75(imageUrl, imageSize);
                ImageTicket imageTicket = ImageLoader3.instance().with(rootLayout.getContext().getApplicationContext())
                        .load(imageUrl)
                        .error(ResourceIds.Drawable2.ic_loading_1)
                        .placeholder(ResourceIds.Drawable2.ic_loading_1)
                        .into(deviceImageView);
                // The ticket is stored so the next call can cancel it.
                deviceDescTextView.setTag(imageTicket);
                return;
            }
        }
        // A null, empty or blank URL shows the ic_loading_1 drawable instead.
        deviceImageView.setImageResource(ResourceIds.Drawable2.ic_loading_1);
    }

    /**
     * 判断p2是否显示为数字样式
     */
    protected boolean isDigits(String p2) {
        // The checks run in order and stop at the first match: "12" passes as plain digits, "7.5"
        // passes parseFloat, "7/" passes after removing slashes, "7:38" after removing colons,
        // "5-16" after removing dashes, "30℃" by the temperature regex, and "101.1KB/s" by the
        // speed regex.
        boolean digits = false;
        if (!TextUtils.isEmpty(p2)) {
            p2 = p2.trim();
            digits = TextUtils.isDigitsOnly(p2);
            if (!digits) {
                //尝试转换为Float，包含小数的情况
                try {
                    // Float.parseFloat also accepts forms such as "1e3" or "NaN", so those count
                    // as numeric too.
                    Float.parseFloat(p2);
                    digits = true;
                } catch (Exception e) {
                    // 不是浮点数，继续后面的判断
                }
                if (!digits) {
                    //去掉"/"后判断，7/
                    String value = p2.replace("/", "");
                    // The empty check matters because a string of only slashes, such as "/",
                    // becomes "", and TextUtils.isDigitsOnly returns true for an empty string.
                    digits = !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value);
                    if (!digits) {
                        //尝试时间的转换，7:38
                        value = p2.replace(":", "");
                        // Each step removes only one kind of separator, so mixed text such as
                        // "7:38-1" fails all three steps.
                        digits = !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value);
                        if (!digits) {
                            //尝试日期的转换，5-16
                            value = p2.replace("-", "");
                            digits = !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value);
                            if (!digits) {
                                //尝试温度的匹配，30℃
                                digits = p2.matches("(\\d+(\\.)?)?\\d+\u2103");
                                if (!digits) {
                                    //尝试实时网速的匹配，101.1KB/s
                                    String netSpeed = "(\\d+\\.)?\\d+[K,k,M,m,G,g][B,b]?/(s|S)";
                                    if (p2.matches(netSpeed)) {
                                        digits = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return digits;
    }

    /**
     * 判断p2是否ali字体的内容
     */
    protected boolean isIconFont(String p2) {
        if (!TextUtils.isEmpty(p2)) {
            //尝试匹配AliIconFont格式的字符串
            String regex = "<(iconfont|afont)[A-z, ,0-9]*face=(\\\"|\"|\'|\\\')" + rootLayout.getContext().getString(ResourceIds.Strings.font_name_alink_iconfont) + "(\\\"|\"|\'|\')[A-z, ,0-9]*>&#x[0-9,a-z,A-Z]{4};</(iconfont|afont)>";
            Pattern pattern = Pattern.compile(regex);
            if (pattern != null) {
                Matcher matcher = pattern.matcher(p2);
                if (matcher != null) {
                    // matches() requires the whole of p2 to be one such tag, so a glyph with
                    // surrounding text returns false.
                    return matcher.matches();
                }
            }
        }
        return false;
    }
}
