/*
 * Shows each adjustable setting as a list row with its name, its current value and a seek bar
 * whose option labels are spread evenly beneath it. Each option takes 30 progress units on the
 * bar, and releasing the thumb snaps it to the nearest option and writes that option into the
 * setting object. The adapter keeps the caller's list itself, so choices made on the bars can be
 * read back through getData().
 */
package com.aliyun.alink.page.cookbook.views.adjust;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.alink.page.cookbook.models.CookbookDetailAdjustAttr;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class CookbookAdjustListAdapter extends BaseAdapter {
    private static final String TAG = "CookbookAdjustListAdapter";
    private LayoutInflater inflater;
    private List<CookbookDetailAdjustAttr> list = new ArrayList<CookbookDetailAdjustAttr>();
    private Context context;

    public CookbookAdjustListAdapter(Context ctx, List<CookbookDetailAdjustAttr> data) {
        context = ctx;
        // Keeps a reference to the caller's list rather than a copy, so refilling that list and
        // calling notifyDataSetChanged updates the rows.
        list = data;
        // The context must be an Activity; any other Context makes this cast throw.
        inflater = ((Activity)context).getLayoutInflater();
    }

    public List<CookbookDetailAdjustAttr> getData() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cookbook_adjust_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.cookbook_adutst_item_attr_name);
        final TextView value = (TextView) convertView.findViewById(R.id.cookbook_adutst_item_attr_value);
        SeekBar seekbar = (SeekBar) convertView.findViewById(R.id.cookbook_adutst_item_seekbar);
        LinearLayout valueLayout = (LinearLayout) convertView.findViewById(R.id.cookbook_adutst_item_layout);
        final CookbookDetailAdjustAttr cur = list.get(position);
        name.setText(cur.name);
        // A setting with no current value shows its default value instead.
        final String shown = cur.value != null ? cur.value : cur.default_value;
        value.setText(shown);

        // If no option equals the shown value, the thumb starts at index 0 while the label still
        // shows that value.
        int defaultIndex = 0;
        int size = cur.option_value.size();
        // a reused row drops the options of the setting it showed before
        valueLayout.removeAllViews();
        for (int i = 0; i < size; ++i) {
            TextView tx = new TextView(context);
            tx.setText(cur.option_value.get(i));
            // If several options equal the shown text, the last one wins.
            defaultIndex = cur.option_value.get(i).equals(shown) ? i : defaultIndex;
            tx.setTextColor(context.getResources().getColor(R.color.deep_deck_50));
            tx.setTextSize(12);
            valueLayout.addView(tx, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            // A weight-1 spacer goes between labels but not after the last one, so with three
            // options the row is label, space, label, space, label, and the end labels sit at the
            // bar's ends.
            if (i != size-1) {
                View space = new View(context);
                valueLayout.addView(space, new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1.0f
                ));

            }
        }
        // Four options give a max of 90, with options at 0, 30, 60 and 90.
        seekbar.setMax((size - 1)*30);
        seekbar.setProgress(defaultIndex*30);

        // A new listener is set on every bind, so a reused row's bar always writes to the setting
        // it currently shows.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 吸附到最近的选项
                int index = seekBar.getProgress() / 30;
                // A remainder over 15 rounds up: progress 47 gives 47/30 = 1 with remainder 17, so
                // index 2 and progress 60. A remainder of exactly 15 rounds down.
                if ((seekBar.getProgress() % 30) > 15) {
                    index++;
                }
                seekBar.setProgress(index*30);
                // Writing into the shared setting object is what makes the choice visible through
                // getData().
                cur.value = cur.option_value.get(index);
                value.setText(cur.value);
            }
        });
        return convertView;
    }
}
