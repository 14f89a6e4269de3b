/*
 * Reaches the vault, then has the stub server ask for twice its standard iteration count. The
 * category tab must then offer security upgrades. Upgrading with the key must return to the
 * category screen, and the offer must be gone.
 */
package com.zalvono.c2.password.auth.business

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextInput
import com.priridor.c2.password.core.domain.account.RefreshAccountUseCase
import com.zalvono.c2.password.auth.SignInHost
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.EncryptionKeyService
import stubs.server.StubServer

/** Once the service asks for stronger key derivation, the vault offers the upgrade; upgrading with the key ends the offer. */
class KeyUpgradeTest : SignInHost() {
    @Test
    fun upgradeOfferedInTheVaultReKeysWithTheEncryptionKey() = launched {
        toVault()
        StubServer.shared.backend.encryptionKey.latestIteration = 2 * EncryptionKeyService.ITERATIONS
        // The refresh pulls the raised count into the app right away rather than at a later sync,
        // so the offer can appear on the category screen.
        runBlocking { GlobalContext.get().get<RefreshAccountUseCase>()() }
        compose.onNodeWithTag("c2_bottom_navigation_item_main_Category_false").performClick()
        await("Security upgrades")
        compose.onNodeWithText("Upgrade now").performClick()
        await("Account security upgrade")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(key)
        compose.onNodeWithText("Upgrade account").performClick()
        await("Category")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Security upgrades")).fetchSemanticsNodes().isEmpty() }
    }
}
