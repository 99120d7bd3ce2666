/*
 * Shows the list of condition kinds a user can add to a scene, each row made of an icon and a text
 * taken at the same index from two parallel lists. The row count comes from the logo list, so the
 * description list must be at least as long. Row index 1 can also show an extra line with the
 * description of the condition already chosen.
 */
package com.aliyun.alink.page.home3.scene.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import unnamed.R;

/**
 *  创建情景添加条件列表adapter
 */
public class SelectConditionAdapter extends BaseAdapter {
    private Context mContext;                                                               //上下文
    /**
     * Drawable resource ids, one per row; its size sets the row count.
     */
    private List<Integer> mLogoList;                                                        //图片列表
    /**
     * Row texts, read at the same index as mLogoList.
     */
    private List<String> mDescriptionsList;                                                 //文字列表
    /**
     * Extra text for the second row only; null or empty hides that line.
     */
    private String mConditionDescription;

    public SelectConditionAdapter(Context context,
                                  List<Integer> logoList,
                                  List<String> descriptions, String conditionDescription) {
        this.mContext = context;
        this.mLogoList = logoList;
        this.mDescriptionsList = descriptions;
        this.mConditionDescription = conditionDescription;
    }

    @Override
    public int getCount() {
        return mLogoList == null ? 0 : mLogoList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call and ignores the reused view.
        view = LayoutInflater.from(mContext).inflate(R.layout.scene_condition_item, viewGroup, false);
        ImageView logo = (ImageView) view.findViewById(R.id.conditon_logo);
        TextView description = (TextView) view.findViewById(R.id.condition_des);

        TextView conditionDesp = (TextView) view.findViewById(R.id.condition_des_choosed_time);
        // Only index 1 gets the extra line, e.g. with "08:00" set, row 1 shows it and rows 0 and 2
        // keep it hidden.
        if (!TextUtils.isEmpty(mConditionDescription) && i == 1) {
            conditionDesp.setText(mConditionDescription);
            conditionDesp.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so rows without the extra line take no space for it.
            conditionDesp.setVisibility(View.GONE);
        }

        logo.setImageResource(mLogoList.get(i));
        description.setText(mDescriptionsList.get(i));
        return view;
    }
}
