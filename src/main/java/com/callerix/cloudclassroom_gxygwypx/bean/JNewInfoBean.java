/*
 * News response that holds a list of NewsInfoBean items beside the base fields.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * 资讯JavaBean
 */
public class JNewInfoBean extends BaseBean {

    public List<NewsInfoBean> info;

}
