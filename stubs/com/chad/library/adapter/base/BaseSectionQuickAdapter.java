/*
 * Small stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base) written for this
 * project from what its callers use. It is not the library maker's code.
 */
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * An adapter for a list split into sections: header items (isHeader) use the section head layout and
 * are filled in by {@link #convertHead}, the others use the item layout and {@link #convert}.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    static final int SECTION_HEADER_VIEW = 0x444;

    private final int sectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        return item != null && item.isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    int layoutIdFor(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? sectionHeadResId : super.layoutIdFor(viewType);
    }

    @Override
    void bind(K holder, T item) {
        if (item != null && item.isHeader) {
            convertHead(holder, item);
        } else {
            convert(holder, item);
        }
    }
}
