/*
 * Base list row: itemType (ITEM 0, TITLE 1, ADD 2) defaults to ITEM, and isChecked defaults to
 * false.
 */
package com.ellerix.talvivex.home.data;

/**
 * 带类型和选中状态的列表项基类
 */
public class TypedItem {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ADD = 2;

    public int itemType = TYPE_ITEM;
    public boolean isChecked = false;
}
