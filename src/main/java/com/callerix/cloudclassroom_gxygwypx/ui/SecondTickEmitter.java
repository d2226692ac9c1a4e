/*
 * Emits 0, 1, 2 and so on, one value per second, by sleeping on the subscribing thread; it stops
 * and completes once the emitter is disposed.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class SecondTickEmitter implements ObservableOnSubscribe<Integer> {
  final BaseWebActivity activity;

  SecondTickEmitter(BaseWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void subscribe(ObservableEmitter<Integer> observableEmitter) {
    for (int i = 0; i >= 0 && !observableEmitter.isDisposed(); i++) {
      try {
        Thread.sleep(1000);
        observableEmitter.onNext(i);

      } catch (InterruptedException e) {
        // An interrupt skips that number; the count goes on.
        e.printStackTrace();
      }
    }
    observableEmitter.onComplete();
  }
}
