/*
 * Clears the app's repositories through one suspend entry point that always reports success if
 * nothing throws. A true force flag first clears twelve repositories in parallel. In every case,
 * five more are then cleared in parallel: the alert, cipher, plus key, tag and vault repositories
 * without the Model suffix. Each group runs in its own coroutineScope, so the second group starts
 * only after every clear in the first has finished.
 */
package com.priridor.c2.password.core.domain

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.activitylog.repository.ActivityLogRepository
import com.zalvono.c2.password.data.autofillcipher.repository.AutofillCipherRepository
import com.zalvono.c2.password.data.password.alert.repository.AlertModelRepository
import com.zalvono.c2.password.data.password.alert.repository.AlertRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.pluskey.repository.PlusKeyModelRepository
import com.zalvono.c2.password.data.password.pluskey.repository.PlusKeyRepository
import com.zalvono.c2.password.data.password.tag.repository.TagModelRepository
import com.zalvono.c2.password.data.password.tag.repository.TagRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import com.zalvono.c2.password.data.pwned.repository.PwnedRepository
import com.zalvono.c2.password.data.referrer.repository.ReferrerRepository
import com.zalvono.c2.password.data.searchlog.repository.SearchLogRepository
import com.zalvono.c2.password.data.sharedcredentials.repository.SharedCredentialsRepository
import com.zalvono.c2.password.data.totp.repository.TotpRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Takes seventeen repositories, and each one is cleared exactly once, in one of the two groups.
 */
class ClearUseCase(
  private val activityLogRepository: ActivityLogRepository,
  private val alertModelRepository: AlertModelRepository,
  private val alertRepository: AlertRepository,
  private val autofillCipherRepository: AutofillCipherRepository,
  private val cipherModelRepository: CipherModelRepository,
  private val cipherRepository: CipherRepository,
  private val plusKeyModelRepository: PlusKeyModelRepository,
  private val plusKeyRepository: PlusKeyRepository,
  private val pwnedRepository: PwnedRepository,
  private val referrerRepository: ReferrerRepository,
  private val searchLogRepository: SearchLogRepository,
  private val sharedCredentialsRepository: SharedCredentialsRepository,
  private val tagModelRepository: TagModelRepository,
  private val tagRepository: TagRepository,
  private val totpRepository: TotpRepository,
  private val vaultModelRepository: VaultModelRepository,
  private val vaultRepository: VaultRepository,
) {
  /**
   * No exception is caught here, so a failing clear propagates to the caller instead of producing
   * a failed C2Result.
   */
  suspend operator fun invoke(force: Boolean): C2Result<Unit> {
    if (force) {
      clearData()
    }
    // Runs whether or not force is set. When force is true, this starts only after clearData
    // returns, because its coroutineScope waits for all children.
    clearMemory()
    return C2Result.success()
  }

  /**
   * The list that awaitAll returns is ignored by invoke; only completion matters.
   */
  private suspend fun clearData() = coroutineScope {
    // Each async starts a clear concurrently, and awaitAll suspends until all have finished. If
    // one throws, the scope cancels the remaining clears and rethrows.
    listOf(
      async { activityLogRepository.clear() },
      async { alertModelRepository.clear() },
      async { autofillCipherRepository.clear() },
      async { cipherModelRepository.clear() },
      async { plusKeyModelRepository.clear() },
      async { pwnedRepository.clear() },
      async { referrerRepository.clear() },
      async { searchLogRepository.clear() },
      async { sharedCredentialsRepository.clear() },
      async { tagModelRepository.clear() },
      async { totpRepository.clear() },
      async { vaultModelRepository.clear() },
    ).awaitAll()
  }

  private suspend fun clearMemory() = coroutineScope {
    // Works the same way as the first group: the clears run concurrently, and one failure cancels
    // the others.
    listOf(
      async { alertRepository.clear() },
      async { cipherRepository.clear() },
      async { plusKeyRepository.clear() },
      async { tagRepository.clear() },
      async { vaultRepository.clear() },
    ).awaitAll()
  }
}
