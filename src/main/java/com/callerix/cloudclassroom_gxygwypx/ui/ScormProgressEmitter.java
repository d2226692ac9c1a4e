/*
 * Observable source that, in a loop on the subscribing thread, sleeps one second and then emits a
 * rising counter, and completes once the subscriber disposes.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ScormProgressEmitter implements ObservableOnSubscribe<Integer> {
    final ScormX5ReaderActivity activity;

    ScormProgressEmitter(ScormX5ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // emits a tick every second
        int count = 0;
        while (count >= 0 && !emitter.isDisposed()) {
            try {
                Thread.sleep(1000);
                emitter.onNext(count);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            count++;
        }

        emitter.onComplete();
    }
}
