package com.galtavik.happy.module.permission;

/**
 * One row of the permission request dialog: the icon and the text saying what the permission is
 * for, and its place in the list.
 */
public final class PermissionItem {
    public final int iconRes;
    public final int textRes;
    public final int index;

    public PermissionItem(int iconRes, int textRes, int index) {
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.index = index;
    }
}
