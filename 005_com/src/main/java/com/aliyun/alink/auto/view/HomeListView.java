/*
 * A FrameLayout that wraps an inflated layout holding a list and a separate outside view. Callers
 * pass in the adapter, the item-click listener, the outside-view click listener and the list
 * height through setters, each of which forwards to the matching inner view.
 */
package com.aliyun.alink.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import unnamed.ResourceIds;

public class HomeListView extends FrameLayout {

    private ListView listView;
    private View outSideView;

    private BaseAdapter adapter;

    public HomeListView(Context context) {
        this(context,null);
    }

    public HomeListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The shorter constructors chain here, so initView runs once whichever constructor is used.
     */
    public HomeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // The layout is inflated without a parent and then added with addView, so it gets
        // FrameLayout's default match-parent parameters.
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.view_homelist,null,false);
        addView(view);

        // Runs after addView, so these lookups search the layout just added.
        listView = (ListView) findViewById(ResourceIds.id.listview_homelist);
        outSideView = findViewById(ResourceIds.id.view_outside);
    }

    public void setAdapter(BaseAdapter adapter){
        this.adapter = adapter;
        listView.setAdapter(this.adapter);
    }

    public void setListViewItemClickListener(AdapterView.OnItemClickListener listener){
        listView.setOnItemClickListener(listener);
    }

    public void setOutSideViewClickListener(OnClickListener listener){
        outSideView.setOnClickListener(listener);
    }

    // 设置高度
    public void setListViewMaxHeight(int height){
        // Sets the list's exact height in pixels rather than a cap. The list's existing parameters
        // are reused, which assumes the inflated layout gave it some.
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = height;
        listView.setLayoutParams(layoutParams);
    }


}
