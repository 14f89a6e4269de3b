/*
 * Extends the TOTP source contract with local writes: replacing the stored TotpData and clearing
 * it, both reporting their outcome through C2Result.
 */
package com.zalvono.c2.password.data.totp.datasource.local

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.totp.datasource.TotpDataSource
import com.zalvono.c2.password.data.totp.model.TotpData

interface LocalTotpDataSource : TotpDataSource, LocalDataSource {
    suspend fun updateTotp(totp: TotpData): C2Result<Unit>
    suspend fun clear(): C2Result<Unit>
}
