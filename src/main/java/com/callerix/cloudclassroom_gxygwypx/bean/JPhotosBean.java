package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.ArrayList;

public class JPhotosBean extends BaseBean {

    public ArrayList<JPhotosBean$Photo> photo;

}
