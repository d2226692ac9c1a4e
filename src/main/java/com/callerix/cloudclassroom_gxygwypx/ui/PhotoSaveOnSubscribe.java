package com.callerix.cloudclassroom_gxygwypx.ui;

class PhotoSaveOnSubscribe implements c.j<Object> {
  final BasePhotoActivity activity;
  final org.devio.takephoto.b.o pendingRequest;

  PhotoSaveOnSubscribe(BasePhotoActivity activity, org.devio.takephoto.b.o pendingRequest) {
    this.activity = activity;
    this.pendingRequest = pendingRequest;
  }

  @Override
  public void a(c.s<? super Object> subscriber) {
    activity.savePhoto(pendingRequest);
  }
}
