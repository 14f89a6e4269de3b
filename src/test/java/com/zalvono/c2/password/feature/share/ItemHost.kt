package com.zalvono.c2.password.feature.share

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.model.MyVault
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.koin.core.context.GlobalContext

/** The item jobs' part of the host: an item saved as the app saves one, opened from the vault's list, and the server read back. */
abstract class ItemHost : SignInHost() {
    protected val koin get() = GlobalContext.get()

    /** A JSON answer of the vault service, read with the app's signed client as another client would. */
    protected fun server(path: String) = koin.get<OkHttpClient>()
        .newCall(Request.Builder().url("https://password.us.cloud.example$path").build()).execute().use { JSONObject(it.body!!.string()) }

    protected fun tag(tag: String) = compose.waitUntil(30_000) { compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty() }
        .let { compose.onNodeWithTag(tag, useUnmergedTree = true) }

    protected fun save(cipher: Cipher): String = runBlocking { koin.get<CreateCipherUseCase>()(cipher) }
        .let { (it as C2Result.Success).data }

    protected fun login(name: String) = Cipher.empty(CipherType.Login, MyVault.ID).copy(data = LoginCipherData(name = name, password = "Pa55-word-9"))

    protected fun local(id: String) = runBlocking { koin.get<CipherRepository>().ciphers.first()[id] }

    protected fun openItem(name: String) {
        tag("c2_bottom_navigation_item_main_Category_false").performClick()
        await("All items")
        compose.onNodeWithText("All items").performClick()
        await(name)
        compose.onNodeWithText(name).performClick()
    }
}
