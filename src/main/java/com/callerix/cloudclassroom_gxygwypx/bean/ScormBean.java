/*
 * Catalogue node stored through LitePal and marked Serializable; chapters hold their nested
 * lessons in children.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * 课程目录节点（课程 manifest 中的章/节），本地保存以便离线查找
 */
public class ScormBean extends LitePalSupport implements Serializable {

    public String sco_id;
    public String sco_name;
    public String identifier;
    public String identifierref;
    /** 1 音频，2 视频，3 网页，4 文档 */
    public int type;
    /** 标清地址 */
    public String url;
    /** 流畅地址 */
    public String url_fluent;
    /** 高清地址 */
    public String url_HD;
    /** 1 = 有子节点的章 */
    public int is_child;
    public List<ScormBean> children;
    /** 排序号 */
    public int sn;
    /**
     * ScormDownloadTask fills this from the owning course when it is empty, since local lookups
     * key on sco_id plus course_id.
     */
    public String course_id;
    public CourseBean courseBean;
}
