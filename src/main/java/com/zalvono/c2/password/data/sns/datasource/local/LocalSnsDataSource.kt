/*
 * Defines local storage for the SNS user: a nullable user flow plus update and clear operations,
 * each returning a C2Result.
 */
package com.zalvono.c2.password.data.sns.datasource.local

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.sns.model.SnsUser
import kotlinx.coroutines.flow.Flow

interface LocalSnsDataSource : LocalDataSource {
    val snsUser: Flow<SnsUser?>
    suspend fun updateSnsUser(user: SnsUser): C2Result<Unit>
    suspend fun clear(): C2Result<Unit>
}
