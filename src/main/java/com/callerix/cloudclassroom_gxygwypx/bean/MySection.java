/*
 * A section-list entry that is either a header row with a title string or an item row wrapping one
 * LecturerBean.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<LecturerBean> {
    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySection(LecturerBean t) {
        super(t);
    }


}
