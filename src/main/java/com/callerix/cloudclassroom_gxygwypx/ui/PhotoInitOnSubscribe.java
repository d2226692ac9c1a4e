/*
 * Runs BasePhotoActivity.initPhoto when an rx Observable built on it is subscribed, emitting
 * nothing to the subscriber.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

class PhotoInitOnSubscribe implements rx.Observable.OnSubscribe<Object>{
  final BasePhotoActivity activity;

  PhotoInitOnSubscribe(BasePhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(rx.Subscriber<? super Object> subscriber) {
    activity.initPhoto();
  }
}
