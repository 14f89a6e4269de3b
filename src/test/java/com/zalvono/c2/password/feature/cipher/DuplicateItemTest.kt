/*
 * Creates a login named Mail through CreateCipherUseCase, duplicates it from the item screen's
 * menu, and checks both the app's copy and the name the server gave it.
 */
package com.zalvono.c2.password.feature.cipher

import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import org.junit.Assert.assertEquals
import org.junit.Test

/** "Duplicate" on an item's screen stores a copy under a free name on the server and opens it. */
class DuplicateItemTest : ItemHost() {
    @Test
    fun duplicateIsStoredUnderAFreeNameAndOpened() = launched {
        toVault()
        val id = created(Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = "Mail", username = "someone")))
        open("Mail")
        menu("copy_cipher")
        await("Mail (1)")
        // The copy sits beside the original, and single fails unless exactly one other item is
        // there.
        val copy = vault.itemsBeside(id).keys.single { it != id }
        assertEquals("Mail (1)", local(copy).name)
        assertEquals("someone", (local(copy).data as LoginCipherData).username)
    }
}
