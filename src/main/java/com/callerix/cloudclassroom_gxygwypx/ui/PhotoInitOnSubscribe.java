package com.callerix.cloudclassroom_gxygwypx.ui;

class PhotoInitOnSubscribe implements c.j<Object>{
  final BasePhotoActivity activity;

  PhotoInitOnSubscribe(BasePhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(c.s<? super Object> subscriber) {
    activity.initPhoto();
  }
}
