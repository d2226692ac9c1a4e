/*
 * On subscription, saves the held TResult through BasePhotoActivity.savePhoto on the Observable's
 * subscribe thread; the subscriber receives no item or completion.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

class PhotoSaveOnSubscribe implements rx.Observable.OnSubscribe<Object> {
  final BasePhotoActivity activity;
  final org.devio.takephoto.model.TResult pendingRequest;

  PhotoSaveOnSubscribe(BasePhotoActivity activity, org.devio.takephoto.model.TResult pendingRequest) {
    this.activity = activity;
    this.pendingRequest = pendingRequest;
  }

  @Override
  public void call(rx.Subscriber<? super Object> subscriber) {
    activity.savePhoto(pendingRequest);
  }
}
