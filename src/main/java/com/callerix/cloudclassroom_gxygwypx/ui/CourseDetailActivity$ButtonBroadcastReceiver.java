package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CourseDetailActivity$ButtonBroadcastReceiver extends BroadcastReceiver {

    final CourseDetailActivity activity;

    public CourseDetailActivity$ButtonBroadcastReceiver(CourseDetailActivity courseDetailActivity) {
        this.activity = courseDetailActivity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("intent_action")) {
            switch (intent.getIntExtra("ButtonId", 0)) {
                case 1:
                    this.activity.audioController.skipPrevious();
                    this.activity.updateNotificationPlayIcon(true);
                    return;
                case 2:
                    this.activity.playNext();
                    this.activity.updateNotificationPlayIcon(this.activity.audioController.player.isPlaying());
                    return;
                case 3:
                    this.activity.audioController.skipNext();
                    this.activity.updateNotificationPlayIcon(true);
                    return;
                default:
                    return;
            }
        }
    }
}
