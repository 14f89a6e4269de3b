/*
 * Checks that moving a mixed selection into the Plus vault carries both a legacy item and a plain
 * one. The test reaches the vault, seeds a legacy file record, makes the account Plus on the
 * StubServer, refreshes and ensures the vault exists, then creates two items and hands both
 * ciphers to MoveCiphersUseCase. The runBlocking block returns the moved legacy item, so the
 * attachment check runs after it.
 */
package com.zalvono.c2.password.feature.share

import com.priridor.c2.password.core.domain.RefreshUseCase
import com.priridor.c2.password.core.domain.cipher.MoveCiphersUseCase
import com.priridor.c2.password.core.domain.vault.EnsureVaultCreatedUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import com.zalvono.c2.password.feature.cipher.ItemHost as CipherItemHost
import com.zalvono.c2.password.feature.cipher.legacyFile
import com.zalvono.c2.password.feature.cipher.legacyLogin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.StubServer

/** Moving a selection that holds a legacy item and a plain one: the legacy one is migrated first, and both move. */
class MoveLegacyTest : CipherItemHost() {
    @Test
    fun legacyAndPlainItemsMoveTogether() = launched {
        toVault()
        val koin = GlobalContext.get()
        // The same 9L and path are passed to legacyLogin below; the last check expects the moved
        // legacy item to hold exactly one attachment.
        legacyFile(9L, "legacy/b.txt", 10L, ByteArray(32), ByteArray(12))
        val moved = runBlocking {
            StubServer.shared.backend.pay.setPlan(koin.get<AccountRepository>().account.first()!!.passwordUser.id, "plus")
            assertTrue(koin.get<RefreshUseCase>()() is C2Result.Success)
            assertTrue(koin.get<EnsureVaultCreatedUseCase>()() is C2Result.Success)
            // single() fails the test unless exactly one vault exists after
            // EnsureVaultCreatedUseCase.
            val vaultId = koin.get<VaultModelRepository>().vaultModels.first()!!.list.single().id
            val ids = listOf(created(legacyLogin("Old", 9L, "legacy/b.txt")), created(Cipher.empty(CipherType.Login, "my-vault")))
            // first with a predicate suspends until an emitted map holds both new ids, so the
            // lookups by id below can use !!.
            val all = koin.get<CipherRepository>().ciphers.first { it.keys.containsAll(ids) }
            // The cast throws if the move returns anything but Success, which ends the test before
            // the other checks.
            val result = koin.get<MoveCiphersUseCase>()(ids.map { all[it]!! }, vaultId) as C2Result.Success
            assertEquals(ids.toSet(), result.data.keys)
            assertTrue(result.data.values.all { it.vaultId == vaultId })
            // ids[0] is the legacy login, so its moved copy becomes the block's value.
            result.data[ids[0]]!!
        }
        assertEquals(1, moved.dataAttachments.size)
    }
}
