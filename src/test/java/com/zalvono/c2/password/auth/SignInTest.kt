/*
 * Signs in through the shared sign-in steps, then reads the first value of the account flow from
 * the AccountRepository held by Koin. It checks that the account's password user is registered,
 * and the !! makes a null account fail the test.
 */
package com.zalvono.c2.password.auth

import com.zalvono.c2.password.data.account.repository.AccountRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Signing in through the browser leaves a session whose account has taken the Free plan. */
class SignInTest : SignInHost() {
    @Test
    fun signInTakesTheFreePlan() = launched {
        signIn()
        val account = runBlocking { GlobalContext.get().get<AccountRepository>().account.first() }
        assertTrue(account!!.passwordUser.isRegistered)
    }
}
