package com.zalvono.c2.password.home

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.meta.CipherMeta
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.StubServer

/** Job 21: the Favorite tab lists the favourite items only; deleting one from its menu moves it out of the list. */
class FavoritesTabTest : SignInHost() {
    @Test
    fun favoriteTabListsFavoritesAndDeletesOne() = launched {
        toVault()
        val create = GlobalContext.get().get<CreateCipherUseCase>()
        val id = runBlocking {
            create(Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = "Bank")))
            create(Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = "Mail"), meta = CipherMeta(true))).successData
        }
        await("Mail")
        assertTrue(compose.onAllNodes(hasText("Bank")).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Mail").performTouchInput { longClick() }
        compose.onNodeWithText("Delete").performClick()
        // The confirmation dialog's own Delete button.
        compose.onNodeWithText("DELETE").performClick()
        await("No favorites yet.")
        // The server holds the item as trashed.
        compose.waitUntil(10_000) { StubServer.shared.backend.password.itemsBeside(id)[id]?.get("trashed") == true }
    }
}
