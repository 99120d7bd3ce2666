/*
 * Renders a room's readings as a vertical stack of rows, one for each supported attribute, and
 * reuses existing rows across updates. update sorts the attributes into an environment list
 * (PM2.5, temperature, humidity) and an other list (window contact alarm), adjusting des, desColor
 * or value on the shared model objects as it goes; attributes with any other attr value are
 * dropped. It then trims surplus rows or appends missing ones, and updateAttrsView rebinds the
 * kept rows. Rows are built by createAttrsView with five TextViews, and the rebinding code depends
 * on their child order.
 */
package com.aliyun.alink.page.room.room.viewholder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.page.home3.roomlist.base.BaseViewHolder;
import com.aliyun.alink.page.room.room.model.RoomAttrsModel;
import com.aliyun.alink.page.room.room.model.RoomAttrsModel.RoomAttribute;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.IconFontUtils;
import unnamed.ResourceIds;

public class RoomAttrsViewHolder extends BaseViewHolder<RoomAttrsModel> {

    private LinearLayout attrsLL = null;

    /**
     * Kept so that createAttrsView can read the full attrs size when it appends rows.
     */
    private RoomAttrsModel roomAttrsModel = null;

    /**
     * Rebuilt on every non-empty update, so entries from an earlier model never leak into the new
     * rows.
     */
    private List<RoomAttribute> roomAttributesEnv = null;
    private List<RoomAttribute> roomAttributesOther = null;

    public RoomAttrsViewHolder(View view) {
        super(view);
        attrsLL = view.findViewById(ResourceIds.id.room_linearlayout_attrs);
    }

    @Override
    public void update(RoomAttrsModel data) {

        // A null model, a null list or an empty list hides the row and drops every child, so no
        // stale rows remain for a later update.
        if (data == null || data.attrs == null || data.attrs.size() <= 0) {
            if (attrsLL.getChildCount() > 0) {
                attrsLL.removeAllViews();
            }
            itemView.setVisibility(View.GONE);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
        }

        roomAttributesEnv = new ArrayList<>();
        roomAttributesOther = new ArrayList<>();

        roomAttrsModel = data;
        final int attrSize = roomAttrsModel.attrs.size();
        for (int i = 0; i < attrSize; i++) {
            RoomAttribute attribute = roomAttrsModel.attrs.get(i);
            if (attribute == null) {
                continue;
            }
            // Each attribute's attr can match at most one of the four checks, so it lands in at
            // most one list.
            if ("HomePM2_5".equals(attribute.attr)) {

                // A description not listed here keeps whatever desColor the object already holds:
                // the model default, or a color set on an earlier update.
                if ("优".equals(attribute.des) || "良".equals(attribute.des)) {
                    attribute.desColor = 0xFFA4E224;
                } else if ("轻度污染".equals(attribute.des) || "中度污染".equals(attribute.des)) {
                    attribute.desColor = 0xFFE7B629;
                } else if ("重度污染".equals(attribute.des) || "严重污染".equals(attribute.des)) {
                    attribute.desColor = 0xFFFF7453;
                }

                roomAttributesEnv.add(attribute);
            }

            if ("HomeTemperature".equals(attribute.attr)) {
                // Clearing des hides the description view for temperature rows.
                attribute.des = "";
                roomAttributesEnv.add(attribute);
            }

            if ("HomeHumidity".equals(attribute.attr)) {
                if ("潮湿".equals(attribute.des)) {
                    attribute.desColor = 0xFF53B5FE;
                } else if ("适宜".equals(attribute.des)) {
                    attribute.desColor = 0xFFA4E224;
                } else if ("干燥".equals(attribute.des)) {
                    attribute.desColor = 0xFFE7B629;
                }
                roomAttributesEnv.add(attribute);
            }

            if ("HomeWindowContactAlarm".equals(attribute.attr)) {
                // The shown text comes from valueName, which overwrites value on the model object.
                attribute.value = attribute.valueName;
                roomAttributesOther.add(attribute);
            }
        }

        // Example: attrs holding PM2.5, temperature, humidity, a window alarm and one unknown attr
        // give env 3 and other 1, so attrsLen is 4.
        final int attrsLen = roomAttributesEnv.size() + roomAttributesOther.size();
        final int childCount = attrsLL.getChildCount();
        // Surplus rows are removed before the rest are refreshed. Row count follows the size of
        // the filtered lists, so unmatched attributes do not keep rows.
        if (attrsLen < childCount) {
            attrsLL.removeViews(attrsLen, childCount - attrsLen);
            updateAttrsView();
        } else {
            updateAttrsView();
            // Order matters here: existing rows are rebound first, then new rows are appended from
            // childCount on. With 2 rows and attrsLen 4, rows 0 and 1 get env[0] and env[1], then
            // createAttrsView(2) adds env[2] and other[0].
            createAttrsView(childCount);
        }
    }

    // Environment attributes are shown first, followed by the other attributes.
    private void updateAttrsView() {
        // Needs a child count no larger than the two list sizes combined, or the get on the other
        // list throws; update trims rows before calling it.
        final int envSize = roomAttributesEnv != null ? roomAttributesEnv.size() : 0;
        final int childSize = attrsLL.getChildCount();
        RoomAttribute attribute;
        for (int index = 0; index < childSize; index++) {
            if (index >= envSize) {
                attribute = roomAttributesOther.get(index - envSize);
            } else {
                attribute = roomAttributesEnv.get(index);
            }
            updateAttrsView(attribute, index);
        }
    }

    private void updateAttrsView(RoomAttribute attribute, int index) {
        // Child indexes 0 to 4 follow the add order in createAttrsView: icon, type, value, unit,
        // description.
        final LinearLayout childView = (LinearLayout) attrsLL.getChildAt(index);
        final TextView iconTV = (TextView) childView.getChildAt(0);
        final TextView typeTV = (TextView) childView.getChildAt(1);
        final TextView valueTV = (TextView) childView.getChildAt(2);
        final TextView unitTV = (TextView) childView.getChildAt(3);
        final TextView desTV = (TextView) childView.getChildAt(4);
        // With an empty iconFont the icon keeps the text from the row's previous binding.
        if (!TextUtils.isEmpty(attribute.iconFont)) {
            iconTV.setText(IconFontUtils.formIconFont(itemView.getContext(), attribute.iconFont));
        }

        // Unlike the create path, each view's visibility is set both ways here, because a reused
        // row may have hidden it before.
        if ("HomePM2_5".equals(attribute.attr)) {
            typeTV.setVisibility(View.VISIBLE);
            typeTV.setText("PM2.5");
        } else {
            typeTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(attribute.value)) {
            valueTV.setVisibility(View.VISIBLE);
            valueTV.setText(attribute.value);
        } else {
            valueTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(attribute.unit)) {
            unitTV.setVisibility(View.VISIBLE);
            unitTV.setText(attribute.unit);
        } else {
            unitTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(attribute.des)) {
            desTV.setVisibility(View.VISIBLE);
            desTV.setText(attribute.des);
            desTV.setTextColor(attribute.desColor);
        } else {
            desTV.setVisibility(View.GONE);
        }
    }

    private void createAttrsView(int index) {
        if (index >= 0) {
            // Loops to the full attrs size, not the filtered size; the bounds checks below turn
            // indexes past the filtered lists into null, and those are skipped. In the example,
            // index 4 maps to other[1], which does not exist.
            final int attrsLen = roomAttrsModel != null && roomAttrsModel.attrs != null ? roomAttrsModel.attrs.size() : 0;
            final int envSize = roomAttributesEnv.size();
            RoomAttribute attribute;
            for (; index < attrsLen; index++) {
                attribute = null;
                if (index >= envSize) {
                    if (roomAttributesOther.size() > 0 && index - envSize < roomAttributesOther.size()) {
                        attribute = roomAttributesOther.get(index - envSize);
                    }
                } else {
                    if (roomAttributesEnv.size() > 0 && index < roomAttributesEnv.size()) {
                        attribute = roomAttributesEnv.get(index);
                    }
                }
                if (attribute != null) {
                    // Only index 0 gets no top margin. Rows keep their margin when reused, which
                    // still fits because trimming removes rows from the end, so row 0 stays first.
                    attrsLL.addView(createAttrsView(attribute, index == 0));
                }
            }
        }
    }

    private LinearLayout createAttrsView(RoomAttribute attribute, boolean first) {
        final LinearLayout ll = new LinearLayout(itemView.getContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);

        // Arguments are the margin flag, the left margin in dp, the ARGB color and the text size
        // in dp; only the icon has no left margin.
        final TextView iconTV = createAttrView(false, 0, 0xFFFFFFFF, 20);
        final TextView typeTV = createAttrView(true, 20, 0xFFFFFFFF, 20);
        final TextView valueTV = createAttrView(true, 18, 0xFFFFFFFF, 20);
        final TextView unitTV = createAttrView(true, 2, 0xFFFFFFFF, 20);
        // Default description color, replaced by desColor whenever des is shown.
        final TextView desTV = createAttrView(true, 20, 0xFFFF9F00, 13);
        if (!TextUtils.isEmpty(attribute.iconFont)) {
            iconTV.setText(IconFontUtils.formIconFont(itemView.getContext(), attribute.iconFont));
        }

        if ("HomePM2_5".equals(attribute.attr)) {
            typeTV.setText("PM2.5");
        } else {
            typeTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(attribute.value)) {
            valueTV.setText(attribute.value);
        } else {
            valueTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(attribute.unit)) {
            unitTV.setText(attribute.unit);
        } else {
            unitTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(attribute.des)) {
            desTV.setText(attribute.des);
            desTV.setTextColor(attribute.desColor);
        } else {
            desTV.setVisibility(View.GONE);
        }

        ll.addView(iconTV);
        ll.addView(typeTV);
        ll.addView(valueTV);
        ll.addView(unitTV);
        ll.addView(desTV);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 12dp gap, converted to pixels, above every row after the first.
        params.setMargins(0, first ? 0 : (int) DisplayUtils.convertDp2Px(itemView.getContext(), 12), 0, 0);
        ll.setLayoutParams(params);
        return ll;
    }

    private TextView createAttrView(boolean hasMargin, float margin, int color, float textSize) {
        final TextView tv = new TextView(itemView.getContext());
        // Size is in density-independent units, so text scales with screen density just as the dp
        // margins do.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tv.setTextColor(color);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Left margin only; top, right and bottom stay 0.
        params.setMargins(hasMargin ? (int)
                DisplayUtils.convertDp2Px(itemView.getContext(), margin) : 0, 0, 0, 0);
        tv.setLayoutParams(params);

        return tv;
    }
}
