/*
 * Generic list adapter that keeps its items in an ArrayList. The mutators change the list without
 * notifying, so callers must call notifyDataSetChanged afterward.
 */
package com.aliyun.alink.page.soundbox.douglas.base.adapters;

import java.util.ArrayList;
import java.util.List;

/**
 * 最基本的Adapter, 需要子类指定一个范型. 封装了对list的基本处理
 */
public abstract class BaseAdapter <T>extends android.widget.BaseAdapter{
    protected List<T> data = new ArrayList<>();


    public void clear(){
        data.clear();
    }

    public void append(List<? extends T> list){
        data.addAll(list);
    }

    public void append(int index, List<?extends T> list){
        data.addAll(index, list);
    }

    public void append(T t){
        data.add(t);
    }

    /**
     * Clears the list, then copies in the given items; a null list throws from addAll.
     */
    public void setData(List<T> data){
        clear();
        append(data);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }

    public T getDataItem(int position){
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when items are inserted or removed.
        return position;
    }


}
