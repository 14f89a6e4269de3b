/*
 * Lists the states of a login flow, with Error holding the failure and Success holding the token.
 */
package com.zalvono.c2.auth.utils

sealed class LoginState {
    data object Initial : LoginState()

    data object GetAuth : LoginState()

    data class Error(val t: Throwable) : LoginState()

    data object InAppBrowser : LoginState()

    data class Success(val token: String) : LoginState()
}
