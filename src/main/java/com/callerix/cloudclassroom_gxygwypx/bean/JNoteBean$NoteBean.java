package com.callerix.cloudclassroom_gxygwypx.bean;

public class JNoteBean$NoteBean {

    public String id;

    public String notes;

    public String create_time;

    final JNoteBean outer;

    public JNoteBean$NoteBean(JNoteBean bean) {
        outer = bean;
    }

}
