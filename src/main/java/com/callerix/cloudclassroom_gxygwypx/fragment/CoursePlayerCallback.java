/*
 * Single no-argument callback that implementers receive through `onCallback`.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

public interface CoursePlayerCallback {
    void onCallback();
}
