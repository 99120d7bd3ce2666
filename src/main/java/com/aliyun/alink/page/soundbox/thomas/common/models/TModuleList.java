package com.aliyun.alink.page.soundbox.thomas.common.models;

import java.util.List;

/**
 * One page of speaker list items as the cloud answers it: where the page starts (from), how many
 * it asked for (size), how many there are in all (count); each subclass names the list field that
 * the JSON fills and hands it out through getData.
 */
public abstract class TModuleList {
    private long from;
    private long size;
    private long count;

    public abstract List<? extends TModule> getData();

    public int getDataSize() {
        return getData() == null ? 0 : getData().size();
    }

    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
