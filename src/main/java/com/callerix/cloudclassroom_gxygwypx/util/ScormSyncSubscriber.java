package com.callerix.cloudclassroom_gxygwypx.util;

import b.a.d_2;
import b.a.e_2;

final class ScormSyncSubscriber implements e_2<Object> {
  @Override
  public void a(d_2<Object> emitter) {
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
          ScormStudyTracker.syncing = false;
        }
      }
    }
  }
}
