/*
 * Response carrying the home page modules, each with a name, an image and a link.
 */
package com.callerix.cloudclassroom_gxygwypx.bean.partybuilding;

import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;

import java.util.List;

/**
 * 智慧党建首页模块列表
 */
public class JSmartPartyBuildingBean extends BaseBean {

    public List<ModuleBean> data;

    /**
     * One module entry; all three values are plain strings.
     */
    public static class ModuleBean {
        public String name;
        public String img;
        public String url;
    }
}
