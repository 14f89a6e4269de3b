package com.zalvono.c2.password.home

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.zalvono.c2.password.auth.SignInHost
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.StubServer

/** Job 36: from an item, the tag picker creates a tag by its typed name, applies it, and the item keeps it on the server. */
class TagPickerTest : SignInHost() {
    @Test
    fun quickCreatedTagIsAppliedToTheItem() = launched {
        toVault()
        val login = Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = "Mail"))
        val id = runBlocking { GlobalContext.get().get<CreateCipherUseCase>()(login).successData }
        compose.onAllNodesWithText("Category")[0].performClick()
        await("All items")
        compose.onNodeWithText("All items").performClick()
        await("Mail")
        compose.onNodeWithText("Mail").performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasTestTag("c2_outlined_button_apply_tags_main")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("c2_outlined_button_apply_tags_main").performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasTestTag("tag_select_screen")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("Work")
        await("Create tag \"Work\"")
        compose.onNodeWithText("Create tag \"Work\"").performClick()
        // SAVE turns on once the created tag is selected (the typed "Work" shows before the tag exists).
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("SAVE") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("SAVE").performClick()
        compose.waitUntil(30_000) { StubServer.shared.backend.password.itemsBeside(id)[id]?.get("tag_ids").let { it is List<*> && it.size == 1 } }
        await("Work")
    }
}
