package com.zalvono.c2.password.home

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Job 19: the bottom bar's Category tab lists the vault's categories: all items, then each category that holds one. */
class CategoriesTabTest : SignInHost() {
    @Test
    fun categoryTabListsTheVaultsCategories() = launched {
        toVault()
        // An item saved as the app saves one, so the vault has a category to list.
        val login = Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = "Mail"))
        assertTrue(runBlocking { GlobalContext.get().get<CreateCipherUseCase>()(login) } is C2Result.Success)
        compose.onAllNodesWithText("Category")[0].performClick()
        await("All items")
        await("Login")
    }
}
