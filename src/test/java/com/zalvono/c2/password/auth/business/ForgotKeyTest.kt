/*
 * Signs in, creates a key, captures the recovery key shown on screen and locks the app. The second
 * launch follows the forgot-key path. Verifying with the recovery key reversed must fail and the
 * real one must pass. The user then sets a new key and the flow ends on the category screen.
 */
package com.zalvono.c2.password.auth.business

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.data.lock.usecase.LockUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext

/** A locked user who forgot its key proves itself with its recovery key (a wrong one is refused) and sets a new key that opens the vault. */
class ForgotKeyTest : SignInHost() {
    /**
     * Eight groups of six uppercase letters or digits joined by hyphens, each of the first seven
     * followed by one: 8 × 6 + 7 = 55 characters in all.
     */
    private val recoveryKeyFormat = Regex("([A-Z0-9]{6}-){7}[A-Z0-9]{6}")

    @Test
    fun recoveryKeySetsANewEncryptionKey() {
        lateinit var recoveryKey: String
        launched { signIn(); createKey(); recoveryKey = shownRecoveryKey(); compose.onNodeWithText("Next").performClick(); await("Welcome") }
        runBlocking { GlobalContext.get().get<LockUseCase>()() }
        launched {
            await("Forgot your encryption key?")
            compose.onNodeWithText("Forgot your encryption key?").performClick()
            await("Verify account")
            verifyWith(recoveryKey.reversed())
            await("Account verification failed.")
            verifyWith(recoveryKey)
            await("Change encryption key")
            compose.type("New-Horse-43", "New-Horse-43")
            await("Save recovery key")
            compose.onNodeWithText("DONE").performClick()
            await("Category")
        }
    }

    /**
     * Searches the unmerged tree, where each text node keeps its own Text list, for the first node
     * with an entry that fully matches the format, and returns that node's first text; first()
     * throws if no node matches.
     */
    private fun shownRecoveryKey(): String = compose.onAllNodes(SemanticsMatcher("recovery key") { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { recoveryKeyFormat.matches(it.text) }
    }, useUnmergedTree = true).fetchSemanticsNodes().first().config[SemanticsProperties.Text].first().text

    /**
     * Clears the first field with a text action before typing, so the second attempt replaces the
     * first instead of appending to it.
     */
    private fun verifyWith(key: String) {
        compose.onAllNodes(hasSetTextAction())[0].run { performTextClearance(); performTextInput(key) }
        compose.onNodeWithText("Verify by recovery code").performClick()
    }
}
