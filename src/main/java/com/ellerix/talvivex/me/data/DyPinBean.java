/*
 * Public-field holder pairing a user id with a dynamic code, both strings.
 */
package com.ellerix.talvivex.me.data;

public class DyPinBean {

    public String user_id;
    public String dynamic_code;
}
