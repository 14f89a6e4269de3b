/*
 * Defines the remote SNS contract: pair a registration id into an SnsUser, resend a stored user,
 * or unpair all, each returning C2Result.
 */
package com.zalvono.c2.password.data.sns.datasource.remote

import com.zalvono.c2.password.core.common.RemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.sns.model.SnsUser

interface SnsRemoteDataSource : RemoteDataSource {
    suspend fun pair(registrationId: String): C2Result<SnsUser>
    suspend fun update(user: SnsUser): C2Result<Unit>
    suspend fun unpairAll(): C2Result<Unit>
}
