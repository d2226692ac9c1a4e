/*
 * Shows a lecturer's detail entries in a vertical list. The lecturer is given to the constructor,
 * and initViewData hands its details to LecturerIntroAdapter. Nothing is loaded over the network;
 * the screen shows only what the passed bean already holds.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;

@SuppressLint("ValidFragment")
public class LecturerIntroFragment extends BaseFragment {

    /**
     * Must be non-null by the time initViewData runs, because initRecyclerView reads
     * lecturer.details.
     */
    private LecturerBean lecturer;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public LecturerIntroFragment(LecturerBean lecturerBean) {
        this.lecturer = lecturerBean;
    }

    @Override
    public void initViewData() {
        initRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }


    void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is built once from the bean's details, so later changes to the bean do not
        // reach the list unless a new adapter is set.
        LecturerIntroAdapter adapter = new LecturerIntroAdapter(this,
                R.layout.item_lecturer_intro, lecturer.details);
        recyclerView.setAdapter(adapter);
    }
}
