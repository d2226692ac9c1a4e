/*
 * Small stand-in for the zhy FlowLayout library (com.zhy.view.flowlayout) written for this project
 * from what its callers use. It is not the library maker's code.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a {@link TagFlowLayout}, one per data item.
 * <p>
 * A subclass makes the view for an item by overriding either {@link #getView(FlowLayout, int, Object)}
 * or {@link #a(FlowLayout, int, Object)} (both spellings are used in this project); getView falls
 * back to a.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private final Set<Integer> presetSelection = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    int getCount() {
        return data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    public View getView(FlowLayout parent, int position, T t) {
        return a(parent, position, t);
    }

    /** The view for one item (the callers' short name for getView). */
    public View a(FlowLayout parent, int position, T t) {
        throw new UnsupportedOperationException(getClass().getName()
                + " must override getView(FlowLayout, int, T) or a(FlowLayout, int, T)");
    }

    /** Positions to show as selected when the tags are (re)built. */
    public void setSelectedList(Set<Integer> positions) {
        presetSelection.clear();
        if (positions != null) {
            presetSelection.addAll(positions);
        }
        notifyDataChanged();
    }

    Set<Integer> getPresetSelection() {
        return presetSelection;
    }

    /** Rebuilds the tags of the layout this adapter is set on, after the data changed. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuildTags();
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
