package com.callerix.cloudclassroom_gxygwypx.view;

/**
 * Which corners of an image {@link ImageCornerTransform} rounds.
 */
public enum CornerType {
    /** all four corners */
    ALL,
    /** the two top corners; the bottom stays square */
    TOP
}
