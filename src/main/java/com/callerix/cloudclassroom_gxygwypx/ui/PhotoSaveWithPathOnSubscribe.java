package com.callerix.cloudclassroom_gxygwypx.ui;

class PhotoSaveWithPathOnSubscribe implements c.j<Object> {
  final BasePhotoActivity activity;
  final org.devio.takephoto.b.o pendingRequest;
  final String path;

  PhotoSaveWithPathOnSubscribe(BasePhotoActivity activity, org.devio.takephoto.b.o pendingRequest,
                               String path) {
    this.activity = activity;
    this.pendingRequest = pendingRequest;
    this.path = path;
  }

  @Override
  public void a(c.s<? super Object> subscriber) {
    activity.savePhoto(pendingRequest, path);
  }
}
