/*
 * Needle positions: two resting ends and the two moves between them.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

enum NeedleAnimatorStatus {
    TO_FAR_END,
    TO_NEAR_END,
    IN_FAR_END,
    IN_NEAR_END
}
