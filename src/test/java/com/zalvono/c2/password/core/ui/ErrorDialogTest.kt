/*
 * Shows ErrorDialog for a sequence of exceptions held in one mutableStateOf and records every
 * action its callback reports. The callback also clears the state, so every close removes the
 * dialog and the next assignment shows a fresh one. For a cancelled login the callback fires
 * without any dialog or click, which is why the state ends up null.
 */
package com.zalvono.c2.password.core.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.auth.model.LoginCancellationException
import com.zalvono.c2.password.core.model.exception.AccountErrorType
import com.zalvono.c2.password.core.model.exception.AccountException
import com.zalvono.c2.password.core.model.exception.CipherDisappearedContext
import com.zalvono.c2.password.core.model.exception.CipherDisappearedException
import com.zalvono.c2.password.core.ui.dialog.error.ErrorDialog
import com.zalvono.c2.password.core.ui.dialog.error.ErrorDialogAction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application: the dialogs need no Koin, so the app start is skipped.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorDialogTest {

    private val compose = createComposeRule()

    @get:Rule
    val rules = withComponentActivity(compose)

    private val context = ApplicationProvider.getApplicationContext<Context>()

    // Exceptions that ResolveExceptionUseCase acts on; each gets its own dialog, and closing it
    // reports Handle, while a cancelled login shows nothing and reports Ignore.
    @Test
    fun showsTheDialogOfEachKindAndReportsHowItClosed() {
        // null means no dialog is composed at all.
        val error = mutableStateOf<Exception?>(null)
        val actions = mutableListOf<ErrorDialogAction>()
        compose.setContent {
            TestTheme {
                error.value?.let { ErrorDialog(it) { action -> actions += action; error.value = null } }
            }
        }

        // An unlicensed account is expected to show the unauthorized description.
        showAndConfirm(error, AccountException(AccountErrorType.C2UserNotLicensed), R.string.description__unauthorized)
        showAndConfirm(
            error, CipherDisappearedException(CipherDisappearedContext.Edit), R.string.description__item_to_edit_not_exist,
        )
        assertEquals(listOf(ErrorDialogAction.Handle, ErrorDialogAction.Handle), actions)

        // No click follows here: the test only lets composition settle and then expects the
        // callback to have run on its own.
        error.value = LoginCancellationException()
        compose.waitForIdle()
        assertEquals(ErrorDialogAction.Ignore, actions.last())
        assertEquals(null, error.value)
    }

    /**
     * Sets the exception, checks that its message is displayed, clicks confirm and checks that the
     * message is gone. The button is found by the upper-cased confirm string, so the test relies
     * on the button showing its label in upper case.
     */
    private fun showAndConfirm(error: androidx.compose.runtime.MutableState<Exception?>, e: Exception, text: Int) {
        error.value = e
        val message = context.getString(text)
        compose.onNodeWithText(message).assertIsDisplayed()
        compose.onNodeWithText(context.getString(R.string.action__confirm).uppercase()).performClick()
        compose.onNodeWithText(message).assertDoesNotExist()
    }
}
