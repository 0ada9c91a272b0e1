package com.ellerix.talvivex.me.data;

/** One permission of the child phone, from get_permission's permission_data: its name and state. */
public class PermissionStatus {
    public String name;
    /** 0 off, 1 on, 2 low (see ChildPermissionActivity and ChildPermissionAdapter). */
    public int open;
}
