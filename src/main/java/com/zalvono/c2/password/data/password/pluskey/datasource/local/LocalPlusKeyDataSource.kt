/*
 * Contract for keeping a session's PlusKeyModel locally, with every outcome returned as a
 * C2Result.
 */
package com.zalvono.c2.password.data.password.pluskey.datasource.local

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.pluskey.model.PlusKeyModel

interface LocalPlusKeyDataSource : LocalDataSource {
    /**
     * A null model inside the result means nothing is stored.
     */
    suspend fun getPlusKey(): C2Result<PlusKeyModel?>
    suspend fun savePlusKey(key: PlusKeyModel): C2Result<Unit>
    suspend fun clear(): C2Result<Unit>
}
