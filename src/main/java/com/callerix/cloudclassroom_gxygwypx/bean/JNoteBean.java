/*
 * Note list response: note_size as text plus a list of notes. Each note has an id, its text, a
 * creation time and a parent reference set by its constructor.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * 笔记JavaBean
 */
public class JNoteBean extends BaseBean {

    public String note_size;

    public List<JNoteBean.NoteBean> note;

    public static class NoteBean {

        public String id;

        public String notes;

        public String create_time;

        final JNoteBean outer;

        public NoteBean(JNoteBean bean) {
            outer = bean;
        }

    }
}
