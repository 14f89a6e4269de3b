/*
 * Drives the cipher use cases directly, without the UI. A note is renamed to make one history
 * entry, and the server's revision is then bumped behind the app's back. A save on the stale copy
 * must fail, while restoring the earlier version must still succeed. The final checks read the
 * local copy and the server's history.
 */
package com.zalvono.c2.password.feature.cipher

import com.priridor.c2.password.core.domain.cipher.history.GetCipherHistoryUseCase
import com.priridor.c2.password.core.domain.cipher.history.RestoreCipherHistoryUseCase
import com.priridor.c2.password.core.domain.cipher.update.UpdateCipherUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.SecureNotesCipherData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** History restore when another device changed the item first: a restore whose base is stale is refused once, read again and tried once more. */
class ItemConflictTest : ItemHost() {
    /**
     * Fetches any type from the Koin that is current at the call.
     */
    private inline fun <reified T : Any> koin() = GlobalContext.get().get<T>()

    @Test
    fun staleRestoreIsReadAgainAndRetried() = launched {
        toVault()
        // The use cases suspend, so they run inside runBlocking within launched.
        runBlocking {
            val id = created(Cipher.empty(CipherType.SecureNotes, "my-vault").copy(data = SecureNotesCipherData(name = "Plan A")))
            val note = local(id)
            assertTrue(koin<UpdateCipherUseCase>()(note.copy(data = (note.data as SecureNotesCipherData).copy(name = "Plan B"))) is C2Result.Success)
            // After one rename the history holds a single entry, the Plan A version.
            val earlier = (koin<GetCipherHistoryUseCase>()(id) as C2Result.Success).data.single()

            // Another device changed the item since this one last read it.
            vault.itemsBeside(id)[id]!!.let { it["cipher_last_modified_at"] = (it["cipher_last_modified_at"] as Long) + 1 }
            // A save on that stale base is refused; the restore reads the item again and succeeds.
            assertTrue(koin<UpdateCipherUseCase>()(local(id), false) is C2Result.Error)
            assertTrue(koin<RestoreCipherHistoryUseCase>()(local(id), earlier) is C2Result.Success)
            assertEquals("Plan A", local(id).name)
            // One entry came from the rename; the restore added the second.
            assertEquals(2, vault.historyOf(id).size)
        }
    }
}
