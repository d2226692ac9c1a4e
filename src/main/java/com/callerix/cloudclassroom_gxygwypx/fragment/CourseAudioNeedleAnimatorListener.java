/*
 * Drives the needle state of the audio disc fragment from animator callbacks. A start turns a
 * resting state into the matching moving state, and an end turns a moving state into its resting
 * state. Once the needle rests at the far end, a far-end move that the fragment left pending is
 * run.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.animation.Animator;

import com.callerix.cloudclassroom_gxygwypx.util.AppLogger;

class CourseAudioNeedleAnimatorListener implements Animator.AnimatorListener {
    final CourseAudioDiscFragment fragment;

    CourseAudioNeedleAnimatorListener(CourseAudioDiscFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Trace: IN_FAR_END becomes TO_NEAR_END here and IN_NEAR_END at the end. A start while
        // already in a TO_ state changes nothing.
        AppLogger.log("开始" + "needleAnimatorStatus = " + fragment.needleState);
        // 动画开始时切换为移动中的状态
        if (fragment.needleState == NeedleAnimatorStatus.IN_FAR_END) {
            fragment.needleState = NeedleAnimatorStatus.TO_NEAR_END;
        } else if (fragment.needleState == NeedleAnimatorStatus.IN_NEAR_END) {
            fragment.needleState = NeedleAnimatorStatus.TO_FAR_END;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 动画结束进入状态
        if (fragment.needleState == NeedleAnimatorStatus.TO_FAR_END) {
            fragment.needleState = NeedleAnimatorStatus.IN_FAR_END;
        } else if (fragment.needleState == NeedleAnimatorStatus.TO_NEAR_END) {
            fragment.needleState = NeedleAnimatorStatus.IN_NEAR_END;
        }
        // 到达远端且有挂起的请求时执行
        if (fragment.pendingFarEnd && fragment.needleState == NeedleAnimatorStatus.IN_FAR_END) {
            // Cleared before needleToFarEnd is called, so the pending request is acted on once.
            fragment.pendingFarEnd = false;
            fragment.needleToFarEnd();
        }
        AppLogger.log("结束" + "needleAnimatorStatus = " + fragment.needleState);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
