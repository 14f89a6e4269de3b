/*
 * Declares the remote contract for plus keys: upload a batch of creation parameters, or read back
 * the stored key, which may come back as null.
 */
package com.zalvono.c2.password.data.password.pluskey.datasource.remote

import com.zalvono.c2.password.core.common.RemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.pluskey.model.CreatePlusKeyParams
import com.zalvono.c2.password.data.password.pluskey.model.PlusKeyModel

interface RemotePlusKeyDataSource : RemoteDataSource {
    suspend fun createPlusKey(keys: List<CreatePlusKeyParams>): C2Result<Unit>
    suspend fun getPlusKey(): C2Result<PlusKeyModel?>
}
