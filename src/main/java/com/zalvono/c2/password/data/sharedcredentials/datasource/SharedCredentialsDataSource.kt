/*
 * Declares a suspending source of shared credentials whose result, data or failure, comes wrapped
 * in a C2Result.
 */
package com.zalvono.c2.password.data.sharedcredentials.datasource

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.sharedcredentials.model.SharedCredentialsData

interface SharedCredentialsDataSource {
    suspend fun getSharedCredentials(): C2Result<SharedCredentialsData>
}
