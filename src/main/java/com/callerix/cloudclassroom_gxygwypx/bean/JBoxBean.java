package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JBoxBean extends BaseBean
{
    public List<JBoxBean$BoxBean> toolbox;
}
