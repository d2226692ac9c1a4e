/*
 * Shows a vertical list of strings and reports taps. createView builds the RecyclerView during
 * construction, and bind then installs the adapter, click listener and divider decoration. Those
 * helpers read items and listener from this panel, so items stays null until bind is called.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.filter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.FilterAdapter;

import java.util.List;

/**
 * 过滤匹配面板<br>
 *     <li>过滤匹配列表。此面板为较为通用的过滤器，可被bind为不同的刷选条件。</li>
 *
 */
public class FilterPanel extends BaseFilterView<List<String>> {

    /**
     * Package-private so the click listener and divider decoration can read them.
     */
    List<String> items;
    int selectedIndex = 0;
    OnFilterSelectListener listener;

    private RecyclerView recyclerView;
    private FilterAdapter adapter;

    public FilterPanel(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View rootView = View.inflate(context, R.layout.layout_recyclerview, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return rootView;
    }

    /**
     * 绑定要过滤的列表项列表，和从外部提供的选中项索引。
     * @param items
     * @param selectedIndex
     */
    public void bind(List<String> items, int selectedIndex) {
        this.items = items;
        // The click listener later overwrites this with each tapped position.
        this.selectedIndex = selectedIndex;
        adapter = new FilterAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FilterItemClickListener(this));
        recyclerView.addItemDecoration(new FilterDividerDecoration(this, context));
    }

    /**
     * May be set before or after bind, because the click listener reads it on each click.
     */
    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

}
