/*
 * Edits a login's password through the item screen's editor and compares the server's stored data
 * before and after the save, including the history entry the save produced.
 */
package com.zalvono.c2.password.feature.cipher

import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** A password changed in the editor opened from the item's screen is saved; the server keeps the old version as history. */
class EditItemTest : ItemHost() {
    @Test
    fun editedPasswordIsSavedAndTheOldVersionKept() = launched {
        toVault()
        val id = created(Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = "Bank", password = "Old-pass-1")))
        // The server's data field before the edit, compared later with the live item and with its
        // history.
        val before = vault.itemsBeside(id)[id]!!["data"]
        open("Bank")
        tag("c2_icon_button_main_edit_cipher").performClick()
        tag("c2_text_field_main_password_true").run { performTextClearance(); performTextInput("New-pass-2") }
        tag("c2_text_button_main_save").performClick()
        // The editor closing is the sign that the save finished.
        compose.waitUntil(30_000) { !shown("cipher_edit_screen") }
        // The new password is awaited only after the reveal button is clicked.
        tag("c2_icon_button_main_reveal_Password").performClick()
        await("New-pass-2")
        assertEquals("New-pass-2", (local(id).data as LoginCipherData).password)
        assertNotEquals(before, vault.itemsBeside(id)[id]!!["data"])
        // The single history entry holds exactly the pre-edit data.
        assertEquals(before, vault.historyOf(id).single()["data"])
    }
}
