package com.callerix.cloudclassroom_gxygwypx.ui;

import b.a.d_2;
import b.a.e_2;

class SecondTickEmitter implements e_2<Integer> {
  final BaseWebActivity activity;

  SecondTickEmitter(BaseWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(d_2<Integer> observableEmitter) {
    for (int i = 0; i >= 0; i++) {
      try {
        Thread.sleep(1000);
        observableEmitter.a(i);

      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    observableEmitter.d_();
  }
}
