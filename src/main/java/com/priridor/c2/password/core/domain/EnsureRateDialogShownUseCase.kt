/*
 * Shows the rate dialog only when the cipher list holds exactly ten entries and the stored review
 * info allows it, then advances that review info with next(). Every path returns success, so
 * callers cannot tell whether the dialog appeared.
 */
package com.priridor.c2.password.core.domain

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.event.repository.EventRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import kotlinx.coroutines.flow.first

class EnsureRateDialogShownUseCase(
    private val cipherRepository: CipherRepository,
    private val eventRepository: EventRepository,
    private val preferencesRepository: PreferencesRepository
) {
    suspend operator fun invoke(): C2Result<Unit> {
        val preferences = preferencesRepository.getSharedPreferences().first()

        // With 9 or 11 ciphers, or with canShow false, nothing is shown and preferences stay
        // untouched; the cipher count is the current state value, not a fresh load.
        if (cipherRepository.getCiphers().value.size != 10 || !preferences.inAppReviewInfo.canShow) {
            return C2Result.success()
        }

        eventRepository.showRateDialog()

        // The update runs only after the dialog request, so preferences change only when a dialog
        // was actually requested.
        preferencesRepository.updateSharedPreferences {
            it.copy(
                inAppReviewInfo = it.inAppReviewInfo.next()
            )
        }

        return C2Result.success()
    }
}
