package com.callerix.cloudclassroom_gxygwypx.util;

public class ChannelChecker {

  public static boolean isHtdxOrDyykt() {
    return  isHtdxChannel() || isDyyktBuild();
  }

  public static  boolean isHtdxChannel() {
    return isHtdx();
  }

  public static boolean isHtdxBuild(){
    return isHtdx();
  }

  public static boolean isDyyktBuild(){
    return isDyyktPhone();
  }

  public static boolean isZsxcChannel() {
    return isZsxcFlavor();
  }

  public static boolean isDyyktPhone() {
    return AppFlavorUtil.getFlavor().equals("dyykt_phone");
  }

  public static boolean isZsxcFlavor() {
    return AppFlavorUtil.getFlavor().equals("ccr_zsxc") || AppFlavorUtil.getFlavor().equals("ccr_zsxc_pad");
  }

  public static boolean isHtdx(){
    return (AppFlavorUtil.getFlavor().equals("ccr_htdx"));
  }

  // No flavor in the code or notes asks for the flat ClassCourseFragment: every build shows the module (expandable) list.
  public static boolean isExpandableCourseChannel() { return true; }

  // No flavor in the code or notes names a live room: the class toolbox tab keeps its usual title.
  public static boolean isLiveRoomChannel() { return false; }
}
