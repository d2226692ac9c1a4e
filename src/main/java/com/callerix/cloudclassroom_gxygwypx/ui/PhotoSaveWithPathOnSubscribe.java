/*
 * On subscription, calls BasePhotoActivity.savePhoto with the held TResult and the given path,
 * running on the Observable's subscribe thread; it emits no item and no completion.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

class PhotoSaveWithPathOnSubscribe implements rx.Observable.OnSubscribe<Object> {
  final BasePhotoActivity activity;
  final org.devio.takephoto.model.TResult pendingRequest;
  final String path;

  PhotoSaveWithPathOnSubscribe(BasePhotoActivity activity, org.devio.takephoto.model.TResult pendingRequest,
                               String path) {
    this.activity = activity;
    this.pendingRequest = pendingRequest;
    this.path = path;
  }

  @Override
  public void call(rx.Subscriber<? super Object> subscriber) {
    activity.savePhoto(pendingRequest, path);
  }
}
