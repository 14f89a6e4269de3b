/*
 * Gives item tests helpers over the signed-in Compose host. There are tag-based lookups that wait
 * up to 30 s, shortcuts that create items through CreateCipherUseCase, and UI routes to the
 * editor, the item list and the item menu. Helpers that wait go through tag or await, so callers
 * can chain taps without waits of their own. The app's copy of an item is read from
 * CipherRepository's current value.
 */
package com.zalvono.c2.password.feature.cipher

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The item jobs (23–30): an item saved as the app saves one or typed in the editor, opened from the vault's item list. */
// A tall screen, so that a whole item shows without scrolling.
@Config(qualifiers = "w360dp-h1000dp")
abstract class ItemHost : SignInHost() {
    /**
     * Read on each access, from the shared server's password backend.
     */
    protected val vault get() = StubServer.shared.backend.password

    /**
     * Searches the unmerged tree so that tags on inner nodes count; true when at least one node
     * has the tag.
     */
    protected fun shown(tag: String) = compose.onAllNodes(hasTestTag(tag), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    protected fun tag(tag: String) =
        compose.waitUntil(30_000) { shown(tag) }.let { compose.onNodeWithTag(tag, useUnmergedTree = true) }

    protected fun created(cipher: Cipher): String =
        (runBlocking { GlobalContext.get().get<CreateCipherUseCase>()(cipher) } as C2Result.Success).data

    protected fun login(name: String) = Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = name, password = "Pa55-word-9"))

    // Category tab → add button → the [type]'s editor.
    protected fun editor(type: String) {
        tag("c2_bottom_navigation_item_main_Category_false").performClick()
        tag("c2_speed_dial_main").performClick()
        tag(type).performClick()
    }

    // The [type]'s editor: each field (by its tag's name) typed, saved, then the item shown.
    protected fun added(type: String, vararg fields: Pair<String, String>) {
        editor(type)
        for ((field, text) in fields) tag("c2_text_field_main_${field}_true").performTextInput(text)
        tag("c2_text_button_main_save").performClick()
        compose.waitUntil(30_000) { !shown("cipher_edit_screen") }
        // The first field's text is the one awaited, so fields must not be empty.
        await(fields[0].second)
    }

    // The app's own copy of item [id], as its screens show it.
    protected fun local(id: String): Cipher = GlobalContext.get().get<CipherRepository>().ciphers.value[id]!!

    // An entry of the item screen's overflow menu.
    protected fun menu(option: String) {
        tag("c2_icon_button_main_more").performClick()
        tag("c2_menu_item_$option").performClick()
    }

    // Category tab → All items → the item's row.
    protected fun open(name: String) {
        tag("c2_bottom_navigation_item_main_Category_false").performClick()
        await("All items")
        // Several nodes may carry this text; the first is taken.
        compose.onAllNodesWithText("All items")[0].performClick()
        await(name)
        compose.onAllNodesWithText(name)[0].performClick()
        tag("c2_icon_button_main_edit_cipher")
    }
}
