/*
 * Turns login actions into calls on LoginUseCase, each run through act with the single loginState
 * flow as its target. Browser registration, browser login and external-file login all share that
 * one state, and resetLoginState puts it back through reset, so the three actions never have
 * separate results.
 */
package com.zalvono.c2.password.feature.login

import com.priridor.c2.password.core.domain.account.LoginUseCase
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.core.ui.util.reset
import kotlinx.coroutines.flow.MutableStateFlow

internal class LoginViewModel(
    private val login: LoginUseCase,
) : ActionViewModel() {

    val loginState: MutableStateFlow<ActionState<Unit>> = actionStateFlow()

    /**
     * register and login differ only in the isRegister flag passed to withBrowser.
     */
    fun register(domain: Domain) = act(state = loginState) {
        login.withBrowser(domain, isRegister = true)
    }

    fun login(domain: Domain) = act(state = loginState) {
        login.withBrowser(domain, isRegister = false)
    }

    /**
     * Skips the browser and uses withExternalFile, but still reports into loginState.
     */
    fun devLogin() = act(state = loginState) {
        login.withExternalFile()
    }

    fun resetLoginState() = loginState.reset()
}
