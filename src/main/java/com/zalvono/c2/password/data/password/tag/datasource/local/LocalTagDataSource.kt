/*
 * Declares the local store for three groups of tag models: own tags, tenant-shared tags and
 * plus-shared tags. Each group gets a read and an update, and every call, including clear, reports
 * its outcome through C2Result.
 */
package com.zalvono.c2.password.data.password.tag.datasource.local

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.tag.model.SharedTagModels
import com.zalvono.c2.password.data.password.tag.model.TagModels

interface LocalTagDataSource: LocalDataSource {
    suspend fun getTagModels(): C2Result<TagModels>
    suspend fun updateTagModels(models: TagModels): C2Result<Unit>

    /* shared */
    suspend fun getTenantSharedTagModels(): C2Result<SharedTagModels>
    suspend fun updateTenantSharedTagModels(models: SharedTagModels): C2Result<Unit>

    // plus
    suspend fun getPlusSharedTagModels(): C2Result<SharedTagModels>
    suspend fun updatePlusSharedTagModels(models: SharedTagModels): C2Result<Unit>


    suspend fun clear(): C2Result<Unit>
}
