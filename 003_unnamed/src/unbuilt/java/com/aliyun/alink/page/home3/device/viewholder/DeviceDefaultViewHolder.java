/*
 * Renders a device card: a name line, three panel texts p1 to p3 rendered as HTML, and a device
 * image, all dimmed to half opacity when the device counts as offline. update derives these from
 * DeviceViewData and stores it in the protected data field, which subclasses read after calling
 * super.update. The image request is kept in the description view's tag, so the next bind cancels
 * a load still pending for a recycled row. isDigits and isIconFont decide whether p2 gets the
 * larger text size, and tapping the root posts DeviceViewClickedEvent with the current data.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.home3.device.event.DeviceViewClickedEvent;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.utils.ALog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.DisplayUtils;
import unnamed.HtmlUtils;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ImageUrlUtils;
import unnamed.R;

public class DeviceDefaultViewHolder extends AbsViewHolder implements View.OnClickListener {
    private static final String TAG = "DeviceDefaultViewHolder";
    /**
     * Null when the last bound item was not device data; onClick still posts the event with it in
     * that case.
     */
    protected DeviceViewData data;
    private View rootLayout;
    private ImageView deviceImageView;
    private TextView deviceDescTextView;
    private TextView p1TextView;
    private TextView p2TextView;
    private TextView p3TextView;

    public DeviceDefaultViewHolder(int channelId, View itemView) {
        super(channelId, itemView);
        rootLayout = itemView.findViewById(R.id.home3_device_listitem_layout_root);
        deviceImageView = (ImageView) itemView.findViewById(R.id.home3_device_listitem_image);
        deviceDescTextView = (TextView) itemView.findViewById(R.id.home3_device_listitem_desc);
        p1TextView = (TextView) itemView.findViewById(R.id.home3_device_listitem_text1);
        p2TextView = (TextView) itemView.findViewById(R.id.home3_device_listitem_text2);
        p3TextView = (TextView) itemView.findViewById(R.id.home3_device_listitem_text3);
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void update(IViewData viewData, int position) {
        data = viewData instanceof DeviceViewData ? (DeviceViewData) viewData : null;

        String name = null;

        String p1Content = null;
        String p2Content = null;
        String p3Content = null;

        String iconImage = null;

        // Devices count as online by default; only wifi devices that report an online state are
        // checked.
        boolean online = true;

        if (data != null) {

            name = data.nickName;

            // The name is the nick name alone, the display name alone, or both joined, e.g. nick
            // "Lamp" and display "Bulb" give "Lamp | Bulb".
            if (TextUtils.isEmpty(name)) {
                name = data.displayName;
            } else {
                if (!TextUtils.isEmpty(data.displayName)) {
                    name += " | " + data.displayName;
                }
            }

            if (data.data != null
                    && data.data.panel != null) {
                // Each panel key missing from the map leaves its content null, and that null is
                // what HtmlUtils receives.
                p1Content = data.data.panel.containsKey("p1") ? data.data.panel.get("p1").vContent : null;
                p2Content = data.data.panel.containsKey("p2") ? data.data.panel.get("p2").vContent : null;
                p3Content = data.data.panel.containsKey("p3") ? data.data.panel.get("p3").vContent : null;
            }

            iconImage = data.image;

            // A wifi device is online only when its state value equals "on" ignoring case; devices
            // of other network types stay online whatever their state.
            if (data.onlineState != null && "wifi".equalsIgnoreCase(data.netType)) {
                online = "on".equalsIgnoreCase(data.onlineState.value);
            }
        }

        Context context = rootLayout.getContext();
        float alpha = online ? 1.0f : 0.5f;

        // Only the resource id is chosen here; it is resolved to a color through the context on
        // the next lines.
        int nameColor = online ? R.color.config_home3_desc_textcolor : R.color.config_home3_off_line_desc_textcolor;

        deviceDescTextView.setText(name);
        deviceDescTextView.setAlpha(alpha);
        deviceDescTextView.setTextColor(context.getResources().getColor(nameColor));

        p1TextView.setText(HtmlUtils.fromHtml(context, p1Content));
        p1TextView.setAlpha(alpha);

        p2TextView.setText(HtmlUtils.fromHtml(context, p2Content));
        p2TextView.setAlpha(alpha);
        // 如果是数字或者图标字体，则加大尺寸
        if (isDigits(p2Content) || isIconFont(p2Content)) {
            // 22 dip for numeric or icon-font values and 15 dip otherwise; the size is set on
            // every bind because a recycled view may hold the other size.
            p2TextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
        } else {
            p2TextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        }

        p3TextView.setText(HtmlUtils.fromHtml(context, p3Content));
        p3TextView.setAlpha(alpha);

        try {
            deviceImageView.setAlpha(online ? 1.0f : 0.5f);
        } catch (Exception e) {
            ALog.e(TAG, "update()", e);
        }

        updateDeviceImage(iconImage);
    }

    @Override
    public void onClick(View view) {
        if (view != null && view.getId() == R.id.home3_device_listitem_layout_root) {
            DeviceViewClickedEvent.post(channelId, data);
        }
    }

    protected void updateDeviceImage(String image) {
        // The tag of deviceDescTextView holds the last ImageRequest; cancelling it keeps an
        // earlier load from landing in a recycled image view.
        if (deviceDescTextView.getTag() instanceof ImageRequest) {
            ImageRequest request = (ImageRequest) deviceDescTextView.getTag();
            request.cancel();
        }

        image = image != null ? image.trim() : null;

        // Null, empty or whitespace-only URLs show the default drawable directly, with no request
        // made.
        if (image != null && image.length() > 0) {

            int imageWidth = 90;

            // The target width is 90 dp converted to pixels for this screen, then adjusted by
            // getValidImageSize and written into the image URL.
            imageWidth = ImageUrlUtils.getValidImageSize((int) DisplayUtils.convertDp2Px(deviceDescTextView.getContext(), imageWidth), true);
            image = ImageUrlUtils.picUrlProcessWithQ75(image, imageWidth);

            ImageRequest request = ImageLoader.instance()
                    .with(rootLayout.getContext().getApplicationContext())
                    .load(image)
                    .error(R.drawable.device_default_image)
                    .placeholder(R.drawable.device_default_image)
                    .into(this.deviceImageView);

            // Stored so the next updateDeviceImage call can cancel this request.
            deviceDescTextView.setTag(request);

        } else {
            deviceImageView.setImageResource(R.drawable.device_default_image);
        }
    }

    /**
     * Returns true for content that reads as a number after trimming: plain digits, anything
     * Float.parseFloat accepts, digits once every "/", ":" or "-" is removed, a number ending in
     * ℃, or a rate such as 24M/s or 24.3MB/s. Null or empty content gives false.
     */
    protected boolean isDigits(String content) {

        if (!TextUtils.isEmpty(content)) {

            content = content.trim();
            boolean isDigits = TextUtils.isDigitsOnly(content);

            if (isDigits) {
                return isDigits;
            }

            try {
                // Catches values such as "24.5" and "-3"; a parse failure falls through to the
                // splitter checks.
                Float.parseFloat(content);
                return true;
            } catch (Exception e) {

            }

            // 是否 24/100的数字
            boolean isDigitsWithSplitter = false;

            // Every slash is removed, so "24/100" becomes "24100" and passes, while "/" alone
            // becomes empty and fails.
            String withoutSplitter = content.replace("/", "");

            if (!TextUtils.isEmpty(withoutSplitter) && TextUtils.isDigitsOnly(withoutSplitter)) {
                isDigitsWithSplitter = true;
            }

            if (isDigitsWithSplitter) {
                return isDigitsWithSplitter;
            }

            // 是否 24:100的数字
            isDigitsWithSplitter = false;

            // The same check with colons, e.g. "12:30" becomes "1230" and passes.
            withoutSplitter = content.replace(":", "");

            if (!TextUtils.isEmpty(withoutSplitter) && TextUtils.isDigitsOnly(withoutSplitter)) {
                isDigitsWithSplitter = true;
            }

            if (isDigitsWithSplitter) {
                return isDigitsWithSplitter;
            }

            // 是否 24-100的数字
            isDigitsWithSplitter = false;

            // The same check with hyphens, e.g. "24-100" becomes "24100" and passes.
            withoutSplitter = content.replace("-", "");

            if (!TextUtils.isEmpty(withoutSplitter) && TextUtils.isDigitsOnly(withoutSplitter)) {
                isDigitsWithSplitter = true;
            }

            if (isDigitsWithSplitter) {
                return isDigitsWithSplitter;
            }

            // 是否 24℃
            boolean isDigitWithSuffix = content.matches("(\\d+(\\.)?)?\\d+℃");

            // Set by a whole-string match on forms like "24℃" or "24.5℃".
            if (isDigitWithSuffix) {
                return isDigitWithSuffix;
            }

            // 是否 24M/S 或 24.3MB/s
            boolean isIOData = content.matches("(\\d+\\.)?\\d+[K,k,M,m,G,g][B,b]?/(s|S)");

            // Set for a number followed by K, M or G in either case, an optional B, then /s, e.g.
            // "24M/S" or "24.3MB/s".
            if (isIOData) {
                return isIOData;
            }
        }

        return false;
    }

    /**
     * True only when the whole content is one iconfont or afont tag whose face attribute names the
     * app's font_family string and whose body is a single character reference of four letters or
     * digits after "&#x".
     */
    protected boolean isIconFont(String content) {

        if (!TextUtils.isEmpty(content)) {

            // The pattern is compiled on every call with the font name read from resources, so it
            // always uses that string's current value.
            Pattern pattern = Pattern.compile(
                    "<(iconfont|afont)[A-z, ,0-9]*face=(\\\"|\"|'|\\')" + rootLayout.getContext().getString(R.string.font_family)
                            + "(\\\"|\"|'|')[A-z, ,0-9]*>&#x[0-9,a-z,A-Z]{4};</(iconfont|afont)>");

            if (pattern != null) {

                Matcher mat = pattern.matcher(content);

                if (mat != null) {
                    return mat.matches();
                }
            }
        }

        return false;
    }

    private void dump() {

        if (AConfigure.debugble()) {

            if (data != null) {
                ((TextView) rootLayout.findViewById(R.id.home3_device_listitem_desc_footer_msg_tv)).setText(data.scriptException);
            }
        }
    }
}
