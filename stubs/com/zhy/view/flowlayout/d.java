/*
 * Small stand-in for the zhy FlowLayout library (com.zhy.view.flowlayout) written for this project
 * from what its callers use. It is not the library maker's code.
 */
package com.zhy.view.flowlayout;

import java.util.Set;

/** Told the positions of the selected tags whenever the selection of a {@link TagFlowLayout} changes
 * (the library's OnSelectListener). */
public interface d {
    void a(Set<Integer> selectPosSet);
}
