package com.callerix.cloudclassroom_gxygwypx.ui;

import b.a.d_2;
import b.a.e_2;

class ScormProgressEmitter implements e_2<Integer> {
    final ScormX5ReaderActivity activity;

    ScormProgressEmitter(ScormX5ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<Integer> emitter) {
        // emits a tick every second
        int count = 0;
        while (count >= 0) {
            try {
                Thread.sleep(1000);
                emitter.a(count);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            count++;
        }

        emitter.d_();
    }
}
