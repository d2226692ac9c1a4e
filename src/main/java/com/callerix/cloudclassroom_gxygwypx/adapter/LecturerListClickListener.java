/*
 * Opens the lecturer list screen, titled with the lecturer_name of the adapter's recommend data as
 * read at click time.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.ui.LecturerListActivity;

class LecturerListClickListener implements View.OnClickListener {
    final FragmentMainAdapter adapter;

    LecturerListClickListener(FragmentMainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, LecturerListActivity.class);
        intent.putExtra("title", adapter.recommend.lecturer_name);
        adapter.context.startActivity(intent);
    }
}
