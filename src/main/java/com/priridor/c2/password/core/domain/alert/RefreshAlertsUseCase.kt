/*
 * Refreshes alerts in two steps: it fetches them, then decrypts them, stopping at the first error.
 */
package com.priridor.c2.password.core.domain.alert

import com.priridor.c2.password.core.domain.alert.decrypt.DecryptAlertsUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result

class RefreshAlertsUseCase(
    private val decryptAlertsUseCase: DecryptAlertsUseCase,
    private val getAlertsUseCase: GetAlertsUseCase
) {
    suspend operator fun invoke(): C2Result<Unit> {
        val result = getAlertsUseCase()
        // A fetch error is passed back unchanged, and decryption is skipped.
        if (result is C2Result.Error) {
            return result
        }

        return decryptAlertsUseCase()
    }
}
