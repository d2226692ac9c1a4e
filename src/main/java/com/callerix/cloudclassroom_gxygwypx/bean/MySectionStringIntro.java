/*
 * A section-list entry over plain strings: either a header row with a title or an item row holding
 * one string.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySectionStringIntro extends SectionEntity<String> {
    public MySectionStringIntro(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySectionStringIntro(String t) {
        super(t);
    }



}
