/*
 * Holds the title view of one group row for view reuse.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.widget.TextView;

class CourseGroupViewHolder {
    TextView titleView;
}
