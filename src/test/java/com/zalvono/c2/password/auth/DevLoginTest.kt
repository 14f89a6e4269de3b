/*
 * Long-presses Log in, waits three seconds for any dialog and expects none. It then calls
 * LoginDevSessionUseCase directly and expects an Error, with no ext_login.json in the app's
 * external files directory.
 */
package com.zalvono.c2.password.auth

import android.app.Application
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.session.usecase.LoginDevSessionUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * The dev login from an external credentials file is offered in dev builds only. This build is a release
 * build (BuildConfig.DEBUG is false): a long press on "Log in" does nothing and the use case refuses before it
 * touches the credentials file.
 */
class DevLoginTest : SignInHost() {
    @Test
    fun releaseBuildRefusesDevLogin() = launched {
        compose.onNodeWithTag("login_button").performTouchInput { longClick() }
        // A dev login in this build would end in its error dialog; none comes.
        assertFalse(runCatching { compose.waitUntil(3_000) { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() } }.isSuccess)
        compose.onNodeWithText("Log in").assertExists()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The use case comes from the global Koin context, the one the launched app started.
        val result = runBlocking { GlobalContext.get().get<LoginDevSessionUseCase>()() }
        assertTrue(result is C2Result.Error)
        assertFalse(app.getExternalFilesDir(null)!!.resolve("ext_login.json").exists())
    }
}
