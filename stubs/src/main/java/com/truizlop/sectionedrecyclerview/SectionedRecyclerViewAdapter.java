// Stand-in for the sectioned RecyclerView adapter library (not served): each section is a header,
// its items and an optional footer, laid out one after another in a single adapter.
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    /** {section, index in section}; index -1 is the header, the item count is the footer. */
    private int[] locate(int position) {
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            int size = 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
            if (position < size) {
                return new int[]{s, position - 1};
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        return count;
    }

    public boolean isSectionHeaderPosition(int position) {
        return locate(position)[1] < 0;
    }

    public boolean isSectionFooterPosition(int position) {
        int[] at = locate(position);
        return at[1] >= getItemCountForSection(at[0]);
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position) ? TYPE_SECTION_HEADER
                : isSectionFooterPosition(position) ? TYPE_SECTION_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindSectionHeaderViewHolder((H) holder, at[0]);
        } else if (at[1] >= getItemCountForSection(at[0])) {
            onBindSectionFooterViewHolder((F) holder, at[0]);
        } else {
            onBindItemViewHolder((VH) holder, at[0], at[1]);
        }
    }
}
