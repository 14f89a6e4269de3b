/*
 * Declares the source of current TOTP data, returned as a C2Result.
 */
package com.zalvono.c2.password.data.totp.datasource

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.totp.model.TotpData

interface TotpDataSource {

    suspend fun getTotp(): C2Result<TotpData>
}
