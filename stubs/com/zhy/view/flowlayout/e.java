/*
 * Small stand-in for the zhy FlowLayout library (com.zhy.view.flowlayout) written for this project
 * from what its callers use. It is not the library maker's code.
 */
package com.zhy.view.flowlayout;

import android.view.View;

/** Told when a tag of a {@link TagFlowLayout} is clicked (the library's OnTagClickListener). */
public interface e {
    boolean a(View view, int position, FlowLayout parent);
}
