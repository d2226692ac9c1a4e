package com.callerix.cloudclassroom_gxygwypx.util;

public class GroupNameMapper {

	public static String getGroupName(String subgroup_name) {
		if (subgroup_name==null||subgroup_name.equals("")) {
			return "未分组";
		} else if (subgroup_name.equals("0")) {
			return "未分组";
		} else if (subgroup_name.equals("1")) {
			return "第一组";
		} else if (subgroup_name.equals("2")) {
			return "第二组";
		} else if (subgroup_name.equals("3")) {
			return "第三组";
		} else if (subgroup_name.equals("4")) {
			return "第四组";
		} else if (subgroup_name.equals("5")) {
			return "第五组";
		} else if (subgroup_name.equals("6")) {
			return "第六组";
		} else if (subgroup_name.equals("7")) {
			return "第七组";
		} else if (subgroup_name.equals("8")) {
			return "第八组";
		} else if (subgroup_name.equals("9")) {
			return "第九组";
		} else if (subgroup_name.equals("10")) {
			return "第十组";
		} else if (subgroup_name.equals("11")) {
			return "第十一组";
		} else if (subgroup_name.equals("12")) {
			return "第十二组";
		} else if (subgroup_name.equals("13")) {
			return "第十三组";
		} else if (subgroup_name.equals("14")) {
			return "第十四组";
		} else if (subgroup_name.equals("15")) {
			return "第十五组";
		} else if (subgroup_name.equals("16")) {
			return "第十六组";
		} else if (subgroup_name.equals("17")) {
			return "第十七组";
		} else if (subgroup_name.equals("18")) {
			return "第十八组";
		} else if (subgroup_name.equals("19")) {
			return "第十九组";
		} else if (subgroup_name.equals("20")) {
			return "第二十组";
		}
		return "未分组";
	}

}
