/*
 * Caches the views of one expandable-list course row, so a recycled row is rebound without
 * repeating findViewById; ModuleCourseAdapter fills it and keeps it as the row's tag.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callerix.cloudclassroom_gxygwypx.view.MyTextView;

class CourseChildViewHolder {
    MyTextView nameView;
    TextView lecturerView;
    TextView introductionView;
    TextView durationView;
    TextView periodView;
    TextView scoreView;
    TextView peopleView;
    TextView progressTextView;
    ProgressBar progressBar;
    ImageView typeIcon;
    TextView onlineDateView;
    ImageView completedIcon;
    ImageView coverIcon;
}
