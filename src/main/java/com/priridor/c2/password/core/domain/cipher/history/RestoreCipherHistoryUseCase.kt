/*
 * Restores a cipher from a history entry by building a merged cipher, sending it through
 * UpdateCipherUseCase, then normalising any error. The merge in with keeps the history's data but
 * the current attachments. A last-modified conflict triggers one refresh through
 * RefreshCipherUseCase and one retry on the refreshed copy. Errors then pass through two mapping
 * steps, so that any disappeared-cipher outcome surfaces with the RestoreHistory context.
 */
package com.priridor.c2.password.core.domain.cipher.history

import com.priridor.c2.password.core.domain.cipher.RefreshCipherUseCase
import com.priridor.c2.password.core.domain.cipher.update.UpdateCipherUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.exception.CipherDisappearedContext
import com.zalvono.c2.password.core.model.exception.CipherDisappearedException
import com.zalvono.c2.password.core.model.exception.PasswordException
import com.zalvono.c2.password.core.network.password.CodeEnum
import com.zalvono.c2.password.data.password.cipher.model.history.CipherHistory
import org.koin.core.component.KoinComponent

/**
 * Restores a cipher to the data of the given history entry, keeping its current attachments.
 */
class RestoreCipherHistoryUseCase(
    private val refreshCipherUseCase: RefreshCipherUseCase,
    private val updateCipherUseCase: UpdateCipherUseCase,
) : KoinComponent {

    /**
     * On a last-modified conflict the cipher is refreshed and the update retried once.
     * A disappeared cipher is reported as [CipherDisappearedException].
     */
    suspend operator fun invoke(
        cipher: Cipher,
        history: CipherHistory,
    ): C2Result<Unit> {
        var result = updateCipherUseCase(
            with(cipher, history),
            false,
        )

        if (result is C2Result.Error) {
            val exception = result.exception
            if (exception is PasswordException &&
                exception.content.code == CodeEnum.CIPHER_LAST_MODIFIED_AT_CONFLICT
            ) {
                // If the refresh fails, no retry happens and the original conflict error stays in
                // result.
                val refreshResult = refreshCipherUseCase(cipher)
                // The retry merges the history into the refreshed cipher, so its newer attachments
                // and its fields outside data are used.
                if (refreshResult is C2Result.Success) {
                    // try again
                    result = updateCipherUseCase(
                        with(refreshResult.data, history),
                        false,
                    )
                }
            }
        }

        if (result is C2Result.Error) {
            val exception = result.exception
            if (exception is PasswordException) {
                val e = CipherDisappearedException(CipherDisappearedContext.RestoreHistory)
                // A PasswordException flagged isCipherDisappeared becomes a
                // CipherDisappearedException. Any other PasswordException passes through
                // unchanged, including a conflict that the retry did not clear.
                result = C2Result.Error(if (exception.isCipherDisappeared) e else exception)
            }
        }

        if (result is C2Result.Error) {
            val exception = result.exception
            // A CipherDisappearedException that came straight from the update is replaced with a
            // new one carrying the RestoreHistory context.
            if (exception is CipherDisappearedException) {
                result = C2Result.Error(CipherDisappearedException(CipherDisappearedContext.RestoreHistory))
            }
        }

        return result
    }

    private fun with(cipher: Cipher, history: CipherHistory): Cipher {
        val historyCipherData = history.data
        val historyAddons = historyCipherData.addons
            .filter { it !is CipherAddon.Attachment && it !is CipherAddon.AttachmentV2 }
        // Example: history addons [X, attachment A1] and current addons [Y, attachment A2] give
        // [X, A2]. The history's non-attachment addons come first, then the current attachments,
        // and the current Y is dropped.
        val currentAddons = cipher.addons
            .filter { it is CipherAddon.Attachment || it is CipherAddon.AttachmentV2 }
        // Only data is replaced; every other field of cipher stays as given.
        return cipher.copy(
            data = historyCipherData.clone(addons = historyAddons + currentAddons),
        )
    }
}
