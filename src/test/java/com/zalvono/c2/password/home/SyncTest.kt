/*
 * Checks that an item added on the server appears only after a pull to refresh. The test opens the
 * empty Category screen, then encrypts a login with the account's keychain and posts it through
 * CipherModelRepository. The Login category must stay absent until the list is swiped down, and it
 * shows after that.
 */
package com.zalvono.c2.password.home

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.priridor.c2.password.core.domain.cipher.encrypt.EncryptCipherUseCase
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** An item that another client of the account saved on the server shows in the app after a pull to refresh. */
class SyncTest : SignInHost() {
    @Test
    fun pullToRefreshBringsServerSideItems() = launched {
        toVault()
        compose.onAllNodesWithText("Category")[0].performClick()
        await("No items here yet.")
        // Another client: the item is encrypted with the account's key and posted to the server only.
        val koin = GlobalContext.get()
        val posted = runBlocking {
            // !! fails the test if the keychain flow's first value is null; encrypting needs it.
            val keychain = koin.get<KeychainRepository>().getKeychain().first()!!
            val login = Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = "Mail"))
            // The encrypted login goes through createCipher with withoutId applied, and the call's
            // C2Result is the block's value.
            koin.get<CipherModelRepository>().createCipher(koin.get<EncryptCipherUseCase>()(keychain, login).withoutId())
        }
        assertTrue(posted is C2Result.Success)
        // Checked right after posting: there is no Login category yet, so the later one must come
        // from the refresh.
        assertTrue(compose.onAllNodes(hasText("Login")).fetchSemanticsNodes().isEmpty())
        // The list itself (the screen's merged node begins at its app bar).
        compose.onAllNodes(hasScrollAction(), useUnmergedTree = true)[0].performTouchInput { swipeDown() }
        // Login is the category the posted item brings, so its row proves the refresh fetched the
        // item.
        await("Login")
    }
}
