/*
 * Feeds a list widget with one row per adjustable cookbook attribute, each row showing the
 * attribute's name, its current value and a seek bar whose stops are the attribute's options.
 * Releasing the bar writes the chosen option straight into the attribute object in the shared
 * list, and getData hands that same list back so callers can read the adjusted values.
 */
package com.aliyun.alink.page.cookbook.views.adjust;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.alink.page.cookbook.models.CookbookDetailAdjustAttr;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;

public class CookbookAdjustListAdapter extends BaseAdapter {
    private static final String TAG = "CookbookAdjustListAdapter";
    private Context context;
    private LayoutInflater inflater;
    private List<CookbookDetailAdjustAttr> list;

    /**
     * The context must be an Activity because the inflater is taken from it. The given list is
     * stored as is, so later changes to it show up in the adapter.
     */
    public CookbookAdjustListAdapter(Context context, List<CookbookDetailAdjustAttr> list) {
        this.list = new ArrayList<>();
        this.context = context;
        this.list = list;
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    public List<CookbookDetailAdjustAttr> getData() {
        return this.list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
    	dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Positions serve as ids, so an id follows the row position and not the attribute.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // A new row is inflated only when no recycled row is offered, and the lookups below work
        // on either kind.
        if (convertView == null) {
            convertView = this.inflater.inflate(AppResources.Layout.listitem_cookbook_adjust_attrslist, parent, false);
        }
        TextView nameTV = (TextView) convertView.findViewById(AppResources.Id.textview_cookbook_adjust_list_name);
        final TextView curTV = (TextView) convertView.findViewById(AppResources.Id.textview_cookbook_adjust_list_cur);
        SeekBar bar = (SeekBar) convertView.findViewById(AppResources.Id.seekbar_cookbook_adjust_list_seekbar);
        LinearLayout layout = (LinearLayout) convertView.findViewById(AppResources.Id.layout_cookbook_adjust_list_seekbarpoints);
        final CookbookDetailAdjustAttr attr = (CookbookDetailAdjustAttr) this.list.get(position);
        nameTV.setText(attr.name);
        // A null or empty value falls back to the default, and this same string picks the bar's
        // starting stop.
        final String shownValue = TextUtils.isEmpty(attr.value) ? attr.default_value : attr.value;
        curTV.setText(shownValue);
        // A recycled row still holds the option labels of its previous item
        layout.removeAllViews();
        int defaultIndex = 0;
        int linksize = attr.option_value.size();
        // Labels wrap their content and are separated by weight-1 spacers, so the first label sits
        // at the left edge, the last at the right, and the gaps are equal. Three options give two
        // spacers.
        for (int i = 0; i < linksize; i++) {
            TextView tv = new TextView(this.context);
            tv.setText((String) attr.option_value.get(i));
            // If several options equal the shown value, the last of them wins.
            if (((String) attr.option_value.get(i)).equals(shownValue)) {
                defaultIndex = i;
            }
            tv.setTextColor(this.context.getResources().getColor(AppResources.Color.color_4A4A4A));
            tv.setTextSize(12.0f);
            layout.addView(tv, new LinearLayout.LayoutParams(-2, -1));
            if (i != linksize - 1) {
                layout.addView(new View(this.context), new LinearLayout.LayoutParams(0, -1, 1.0f));
            }
        }
        // Each gap between options spans 30 progress steps, so three options give a max of 60 with
        // stops at 0, 30 and 60.
        bar.setMax((linksize - 1) * 30);
        // If the shown value matches no option, the bar starts at the first option.
        bar.setProgress(defaultIndex * 30);
        // Each bind sets a new listener, replacing the old one on a recycled bar, so the listener
        // captures this row's attribute and label.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            	dex2jar0.b(dex2jar0.a() ? 1 : 0);
                // Snap to the nearest option, each option spans 30 progress steps
                int index = seekBar.getProgress() / 30;
                // For example, progress 47 gives index 1 with remainder 17, which rounds up to
                // index 2 and progress 60. A remainder of exactly 15 rounds down.
                if (seekBar.getProgress() % 30 > 15) {
                    index++;
                }
                seekBar.setProgress(index * 30);
                // The attribute is changed in place, so getData reflects the new value and a later
                // redraw of this row starts from it.
                attr.value = (String) attr.option_value.get(index);
                curTV.setText(attr.value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        return convertView;
    }
}
