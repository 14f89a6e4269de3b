package com.zalvono.c2.password.data.sharedcredentials.datasource.local

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.sharedcredentials.datasource.SharedCredentialsDataSource
import com.zalvono.c2.password.data.sharedcredentials.model.SharedCredentialsData

/**
 * Local data source for [SharedCredentialsData]
 */
interface LocalSharedCredentialsDataSource : SharedCredentialsDataSource, LocalDataSource {

    /**
     * Update local cached shared credentials data
     *
     * @param sharedCredentials The shared credentials data to update
     * @return [C2Result.Success] if the data is updated successfully,
     *         [C2Result.Failure] otherwise
     */
    suspend fun updateSharedCredentials(sharedCredentials: SharedCredentialsData): C2Result<Unit>

    /**
     * Clear all local data
     *
     * @return [C2Result.Success] if the data is cleared successfully,
     *         [C2Result.Failure] otherwise
     */
    suspend fun clear(): C2Result<Unit>
}
