/*
 * Binds one device's data into a list card: a room label, a name line, three panel texts, an
 * optional power switch and an image, all dimmed when the device is offline. update reads the data
 * and sets every view. Clicks and long clicks on the card and taps on the switch post events on
 * the holder's channel, carrying the data last bound. Image loads return a ticket kept on the name
 * view's tag, so the next bind can cancel the earlier load.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.event.DeviceCmdViewClickedEvent;
import com.aliyun.alink.page.home3.device.event.DeviceViewClickedEvent;
import com.aliyun.alink.page.home3.device.event.DeviceViewLongClickedEvent;
import com.aliyun.alink.page.home3.device.view.CMDSwitchButtonView;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.utils.ALog;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.DisplayUtils;
import unnamed.HtmlUtils;
import unnamed.ImageLoader3;
import unnamed.ImageTicket;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;

/**
 * 默认设备holder
 */
public class DeviceDefaultViewHolder extends AbsViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = "DeviceDefaultViewHolder";
    private View offlineView; //设备图片上面蒙层
    private View rootLayout; //item根

    private ImageView deviceImageView;
    private TextView deviceDescTextView;
    private TextView deviceRoomView;
    private TextView p1TextView;
    private TextView p2TextView;
    private TextView p3TextView;
    private RelativeLayout switchLayout;
    private CMDSwitchButtonView switchView;
    private ImageView switchButton;

    /**
     * Set by each update and null when the bound item is not a DeviceViewData; the click handlers
     * post whatever is held here.
     */
    protected DeviceViewData data;

    public DeviceDefaultViewHolder(int viewType, View contentView) {
        super(viewType, contentView);
        rootLayout = contentView.findViewById(ResourceIds.ViewIds.home3_device_listitem_deviceinfo_rootlayout);
        deviceImageView = (ImageView) contentView.findViewById(ResourceIds.ViewIds.home3_device_listitem_deviceinfo_deviceimage);
        deviceDescTextView = (TextView) contentView.findViewById(ResourceIds.ViewIds.home3_device_listitem_deviceinfo_devicedesc);
        deviceRoomView = (TextView)contentView.findViewById(ResourceIds.ViewIds.home3_device_listitem_deviceinfo_roomname);
        p1TextView = (TextView) contentView.findViewById(ResourceIds.ViewIds.home3_device_listitem_deviceinfo_p1);
        p2TextView = (TextView) contentView.findViewById(ResourceIds.ViewIds.home3_device_listitem_deviceinfo_p2);
        p3TextView = (TextView) contentView.findViewById(ResourceIds.ViewIds.home3_device_listitem_deviceinfo_p3);
        switchLayout = (RelativeLayout) contentView.findViewById(ResourceIds.ViewIds.homepage_device_listitem_switchlayout);
        switchView = (CMDSwitchButtonView) contentView.findViewById(ResourceIds.ViewIds.homepage_device_listitem_switchbtn);
        switchButton = (ImageView) contentView.findViewById(ResourceIds.ViewIds.switchbutton_power);

        offlineView = contentView.findViewById(ResourceIds.ViewIds.homepage_device_listitem_offline);
        rootLayout.setOnClickListener(this);
        rootLayout.setOnLongClickListener(this);
    }

    @Override
    public void update(IViewData viewData, int index) {
        // Cleared first so a holder reused for another item type does not keep the previous
        // device.
        data = null;
        if (viewData instanceof DeviceViewData) {
            data = (DeviceViewData) viewData;
        }
        // Start values; when data is null they stand, giving an empty name line, empty panel
        // texts, online styling and no image.
        String descText = "";
        String p1Text = null;
        String p2Text = null;
        String p3Text = null;
        String imageUrl = null;
        boolean onlineState = true;
        if (data != null) {
            //1.room
            if (!TextUtils.isEmpty(data.roomName)) {
                deviceRoomView.setText(data.roomName);
                deviceRoomView.setVisibility(View.VISIBLE);
            }else {
                deviceRoomView.setVisibility(View.INVISIBLE);
            }
            //2.desc
            if (!TextUtils.isEmpty(data.nickName)) {
                // The name line falls back from nickName to displayName to name, each taken only
                // when non-empty; with none of them set, the line stays empty.
                descText += data.nickName;
            } else if (!TextUtils.isEmpty(data.displayName)) {
                descText += data.displayName;
            } else if (!TextUtils.isEmpty(data.name)) {
                descText += data.name;
            }
            //3.p1,p2,p3
            if (data.data != null && data.data.panel != null) {
                // Only the keys p1, p2 and p3 are read; a missing key leaves that text null, and
                // null is what fromHtml then receives.
                if (data.data.panel.containsKey("p1")) {
                    p1Text = data.data.panel.get("p1").vContent;
                }
                if (data.data.panel.containsKey("p2")) {
                    p2Text = data.data.panel.get("p2").vContent;
                }
                if (data.data.panel.containsKey("p3")) {
                    p3Text = data.data.panel.get("p3").vContent;
                }
            }
            //4.imge
            imageUrl = data.image;
            //5.online
            //蓝牙设备一直显示在线
            if (!TextUtils.isEmpty(data.netType) && "bluetooth".equals(data.netType)) {
                onlineState = true;
            } else {
                // Without a bluetooth netType, a missing onlineState counts as online; otherwise
                // only the value "on", in any case, is online.
                if (data.onlineState != null) {
                    onlineState = "on".equalsIgnoreCase(data.onlineState.value);
                } else {
                    onlineState = true;
                }
            }

            // Hidden first, then shown again if any command entry is a horizontal or vertical
            // switch.
            switchLayout.setVisibility(View.GONE);
            if (data.data != null && data.data.cmd != null && !data.data.cmd.isEmpty()) {
                // Every switch entry rewrites the icon, the checked state and the click listener,
                // so when several exist the last one decides what is shown and sent.
                for (int i = 0; i < data.data.cmd.size(); i++) {
                    DeviceViewData.CmdData cmdData = data.data.cmd.get(i);
                    // An entry with no vType is no switch.
                    if (null != cmdData && ("HorizontalSwitch".equals(cmdData.vType) || "VerticalSwitch".equals(cmdData.vType))){
                        switchLayout.setVisibility(View.VISIBLE);
                        // Only exactly "on" counts as on; "ON", an empty value or null shows the
                        // off icon.
                        if (!TextUtils.isEmpty(cmdData.vSwitch) && cmdData.vSwitch.equals("on")){
                            switchButton.setImageResource(ResourceIds.Drawable2.homepage_device_item_switch_on);
                            switchView.setSwitch(true);
                        }else{
                            switchView.setSwitch(false);
                            switchButton.setImageResource(ResourceIds.Drawable2.homepage_device_item_switch_off);
                        }
                        setSwitchCmdView(cmdData);
                    }
                }

            }


        }

        Context ctx = rootLayout.getContext();

        // Offline text gets half alpha, and the root is set to 0.6 below; a parent's alpha
        // multiplies into its children, so offline text draws at about 0.3.
        float alphaValue = onlineState ? 1.0f : 0.5f;

        //6.update Desc View
        deviceDescTextView.setText(descText);
        deviceDescTextView.setAlpha(alphaValue);
        deviceDescTextView.setTextColor(ctx.getResources().getColor(onlineState ? ResourceIds.Color2.color_333333 : ResourceIds.Color2.color_555555));

        //7.update p1
        p1TextView.setText(HtmlUtils.fromHtml(ctx, p1Text));
        p1TextView.setAlpha(alphaValue);

        //8.update p2
        p2TextView.setText(HtmlUtils.fromHtml(ctx, p2Text));
        p2TextView.setAlpha(alphaValue);
        // Numeric-looking or single-icon values get the large size: "25℃" matches the temperature
        // rule and shows at 22sp, while a word like "Standby" shows at 15sp.
        boolean p2IsDigits = isDigits(p2Text) || isIconFont(p2Text);
        p2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, p2IsDigits ? 22 : 15);

        //9.update p3
        p3TextView.setText(HtmlUtils.fromHtml(ctx, p3Text));
        p3TextView.setAlpha(alphaValue);

        //10.bg
        if (onlineState) {
            rootLayout.setAlpha(1f);
        }else {
            rootLayout.setAlpha(0.6f);
        }

        //11.image
        try {
            // The image is dimmed to 0.5 on top of the root's 0.6 when offline.
            deviceImageView.setAlpha(onlineState ? 1f : 0.5f);
        } catch (Exception e) {
            ALog.e(TAG, "update()", e);
        }
        // Runs even when data is null, which cancels any earlier load and shows the loading
        // drawable.
        updateDeviceImage(imageUrl);
    }

    private void setSwitchButton() {

    }

    /**
     * Called once per switch entry. The listener captures that entry, so a tap posts the command
     * of the last switch entry bound, and clickability and ripple are set again on every bind.
     */
    private void setSwitchCmdView(DeviceViewData.CmdData cmdData) {
        if (null != switchView && null != cmdData) {
            switchView.setVisibility(View.VISIBLE);
            switchView.setEnabled(true);
            switchView.setClickable(true);
            switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != cmdData) {
                        // 埋点
                        TBS.Adv.ctrlClicked(CT.Button, "click-switch");
                        // The command entry travels in the event, posted on this holder's
                        // channelId.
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
        if (null == v) {
            return;
        }
        // Only the card root registers this listener, and its id posts DeviceViewClickedEvent with
        // the current data, which may be null.
        if (v.getId() == ResourceIds.ViewIds.home3_device_listitem_deviceinfo_rootlayout) {
            //post event
            DeviceViewClickedEvent.post(channelId, data);
            return;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        //post event
        DeviceViewLongClickedEvent.post(channelId, data);
        // Returning true consumes the long press so no click follows it.
        return true;
    }

    protected void updateDeviceImage(String imageUrl) {
        // The ticket of the earlier load is kept on the description view's tag.
        if (this.deviceDescTextView.getTag() instanceof ImageTicket) {
            ImageTicket ticket = (ImageTicket) this.deviceDescTextView.getTag();
            // Cancelling stops a load for the item this holder showed before from landing in the
            // reused image view.
            ticket.cancel();
        }
        // A null, empty or blank URL shows the loading drawable and returns without starting a
        // load or storing a new ticket.
        if (imageUrl == null || imageUrl.trim().length() <= 0) {
            deviceImageView.setImageResource(ResourceIds.Drawable2.ic_loading_1_new);
            return;
        }
        imageUrl = imageUrl.trim();
        // The target size is 90dp in pixels passed through getValidImageSize, and the URL is
        // rewritten for that size before loading.
        double size = ImageUrlUtils.getValidImageSize((int) DisplayUtils.convertDp2Px(deviceDescTextView.getContext(), 90), true);
        imageUrl = ImageUrlUtils.picUrlProcessWithQ75(imageUrl, (int) size);
        ImageLoader3 imgLoader = ImageLoader3.instance();
        // Loads with the application context and uses the same drawable as placeholder and error
        // image.
        ImageTicket ticket = imgLoader.with(rootLayout.getContext().getApplicationContext()).load(imageUrl).
                error(ResourceIds.Drawable2.ic_loading_1_new).
                placeholder(ResourceIds.Drawable2.ic_loading_1_new).into(deviceImageView);
        // Stored so the next call can cancel this load.
        this.deviceDescTextView.setTag(ticket);
    }
    /**
     * Returns true for trimmed text that looks numeric, tested in order: digits only, anything
     * Float.parseFloat accepts, or digits once every '/', every ':' or every '-' is removed; for
     * example "42", "3.5", "1e3", "12/34", "12:30" or "10-20". Null or empty text returns false.
     */
    protected boolean isDigits(String text) {
        if (!TextUtils.isEmpty(text)) {
            text = text.trim();
            //all is 0-9
            if (TextUtils.isDigitsOnly(text)) {
                return true;
            }
            //is float
            boolean isFloat32 = false;
            try {
                // Parsing is only a test: the value is discarded, and a failure just leaves
                // isFloat32 false.
                Float.parseFloat(text);
                isFloat32 = true;
            } catch (Exception e) {
            }
            if (isFloat32) {
                return true;
            }
            //has /
            String temp = text.replace("/", "");
            // Each separator is removed on its own, so mixed text like "12/3:4" passes none of
            // these checks.
            boolean isDate = !TextUtils.isEmpty(temp) && TextUtils.isDigitsOnly(temp);
            if (isDate) {
                return true;
            }
            //has :
            temp = text.replace(":", "");
            boolean isTime = !TextUtils.isEmpty(temp) && TextUtils.isDigitsOnly(temp);
            if (isTime) {
                return true;
            }
            //has -
            temp = text.replace("-", "");
            boolean isJsError = !TextUtils.isEmpty(temp) && TextUtils.isDigitsOnly(temp);
            if (isJsError) {
                return true;
            }
            //has ℃
            boolean isTemprature = text.matches("(\\d+(\\.)?)?\\d+℃");
            if (isTemprature) {
                return true;
            }
            //transfer rate, e.g. 10KB/s
            boolean isPmCo2 = text.matches("(\\d+\\.)?\\d+[K,k,M,m,G,g][B,b]?/(s|S)");
            if (isPmCo2) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the whole text is one iconfont or afont tag whose face attribute names, in
     * quotes, the font from the app's string resource, and whose body is a single &#x entity with
     * four characters followed by a semicolon. The font name is pasted into the pattern as is, so
     * any regex characters in it act as pattern syntax.
     */
    protected boolean isIconFont(String text) {
        if (!TextUtils.isEmpty(text)) {
            String regEx = "<(iconfont|afont)[A-z, ,0-9]*face=(\\\"|\"|'|\\')";
            Context ctx = rootLayout.getContext();
            String fontName = ctx.getString(ResourceIds.StringIds.font_name_alink_iconfont);
            regEx += fontName;
            regEx += "(\\\"|\"|'|')[A-z, ,0-9]*>&#x[0-9,a-z,A-Z]{4};</(iconfont|afont)>";
            Pattern pattern = Pattern.compile(regEx);
            if (pattern != null) {
                Matcher matcher = pattern.matcher(text);
                if (matcher != null) {
                    return matcher.matches();
                }
            }
        }
        return false;
    }

    /**
     * Shows the device's script error text in a debug view, only when AConfigure.debugble()
     * returns true and data is bound.
     */
    private void dump() {
        if (AConfigure.debugble() && data != null) {
            TextView tv = (TextView) this.rootLayout.findViewById(ResourceIds.ViewIds.home3_device_listitem_deviceinfo_jserror);
            tv.setText(data.scriptException);
        }
    }
}
