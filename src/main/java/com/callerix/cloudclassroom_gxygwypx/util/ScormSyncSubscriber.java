/*
 * Runs one study sync while holding the ScormStudyTracker class lock and marks it in syncing, so
 * callers that see the flag skip instead of waiting for the lock.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ScormSyncSubscriber implements ObservableOnSubscribe<Object> {
  @Override
  public void subscribe(ObservableEmitter<Object> emitter) {
    if (!ScormStudyTracker.syncing) { // 不保证可见性
      synchronized (ScormStudyTracker.class) {
        try {
          if (!ScormStudyTracker.syncing) {
            ScormStudyTracker.syncing = true;
            ScormStudyTracker.syncStudyRecords();
          }
        } catch (Throwable e) {
          e.printStackTrace();
          AppLogger.log("同步失败！" + e.getMessage());
        } finally {
          // Cleared in finally, so a failed sync does not block later ones.
          ScormStudyTracker.syncing = false;
        }
      }
    }
  }
}
