/*
 * Shows one selectable health spec row: its name, and a checked or unchecked icon chosen from
 * isChecked.
 */
package com.aliyun.alink.page.health.spec.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.models.HealthSpec;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.R;

public class PickHealthSpecHolder extends BaseViewHolder<HealthSpec> {

    @InjectView("imageview_listitem_health_specs_check")
    ImageView check;

    @InjectView("textview_listitem_health_specs_name")
    TextView name;

    public PickHealthSpecHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void bindView(HealthSpec item) {
        name.setText(item.name);
        // Both branches set an icon, so each bind overwrites whatever icon the view showed before.
        check.setImageResource(item.isChecked() ? R.drawable.ic_health_spec_checked : R.drawable.ic_health_spec_unchecked);
    }
}
