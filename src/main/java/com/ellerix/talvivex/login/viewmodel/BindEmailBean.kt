/*
 * Holds an open ID, a user name and an SNS type together as one value.
 */
package com.ellerix.talvivex.login.viewmodel

data class BindEmailBean(val openId: String, val userName: String, val snsType: String)
