/*
 * Holds a single permission_data string in a public field.
 */
package com.ellerix.talvivex.me.data;

public class PermissionBean {

    public String permission_data;
}
