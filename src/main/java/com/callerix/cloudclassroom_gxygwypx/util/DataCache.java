/*
 * Process-wide single instance holding one string in memory. setKey stores it and getCategoryData
 * returns it; it is null until first set.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

/**
 * 内存中的数据缓存：分类页选中分类时存下分类数据，子分类页从这里取。
 */
public class DataCache {

    private static final DataCache instance = new DataCache();

    private String categoryData;

    public static DataCache getInstance() {
        return instance;
    }

    public void setKey(String key) {
        categoryData = key;
    }

    public String getCategoryData() {
        return categoryData;
    }
}
