package com.priridor.c2.password.core.domain.encryptionkey

import com.priridor.c2.password.core.domain.account.RefreshAccountUseCase
import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.account.AccountType
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.event.repository.EventRepository

import kotlinx.coroutines.flow.first

class MigrateEncryptionKeyUseCase(
    private val c2EncryptionKey: C2EncryptionKey,
    private val accountRepository: AccountRepository,
    private val eventRepository: EventRepository,
    private val refreshAccountUseCase: RefreshAccountUseCase
) {
    suspend operator fun invoke(encryptionKey: String): C2Result<String?> {
        eventRepository.isMigrating.value = true
        // The migrating flag is true while migrate runs and is cleared once it ends, whether it
        // returns a result, throws or is cancelled.
        return try {
            migrate(encryptionKey)
        } finally {
            eventRepository.isMigrating.value = false
        }
    }

    suspend fun migrate(encryptionKey: String): C2Result<String?> {
        // Without an account, nothing is re-keyed.
        val account = accountRepository.account.first() ?: return C2Result.error("Account not found")

        val newPasswordDbPath = try {
            when (account.passwordUser.type) {
                // Each account type uses its own re-key call. The returned value is the new
                // recovery key, or null when the existing one was kept.
                AccountType.SYNO -> c2EncryptionKey.reKey(encryptionKey)
                AccountType.C2 -> c2EncryptionKey.reKeyC2User(encryptionKey)
            }.let { C2Result.Success(it) }
        } catch (e: Exception) {
            return C2Result.Error(e)
        }

        // A refresh error replaces the path result, even though re-keying already succeeded.
        refreshAccountUseCase().let {
            if (it is C2Result.Error) return it
        }

        return newPasswordDbPath
    }
}
