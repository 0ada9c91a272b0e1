/*
 * Carries two integers, a type and a stringRes, compared by value.
 */
package com.ellerix.talvivex.login.viewmodel

data class LoginState(val type: Int, val stringRes: Int)
