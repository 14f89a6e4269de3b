/*
 * Declares the suspending remote tag operations in three parallel groups: personal tags, Plus
 * shared tags and tenant shared tags. Each group has a fetch that takes an optional
 * lastModifiedAt, a create, an update by id and a batch delete by a list of ids, and every call
 * returns a C2Result.
 */
package com.zalvono.c2.password.data.password.tag.datasource.remote

import com.zalvono.c2.password.core.common.RemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.tag.model.EncryptedPersonalTag
import com.zalvono.c2.password.data.password.tag.model.EncryptedSharedTag
import com.zalvono.c2.password.data.password.tag.model.SharedTagModels
import com.zalvono.c2.password.data.password.tag.model.TagModels
import com.zalvono.c2.password.data.password.tag.model.UpdateSharedTagParams

interface RemoteTagDataSource : RemoteDataSource {
    /**
     * The personal fetch yields TagModels, while both shared fetches yield SharedTagModels.
     */
    suspend fun getTagModels(lastModifiedAt: Long?): C2Result<TagModels>

    suspend fun createTag(tag: EncryptedPersonalTag): C2Result<String>

    suspend fun updateTag(id: String, tag: EncryptedPersonalTag): C2Result<Unit>

    suspend fun deleteTags(ids: List<String>): C2Result<Unit>

    suspend fun getPlusSharedTagModels(lastModifiedAt: Long?): C2Result<SharedTagModels>

    suspend fun createPlusSharedTag(tag: EncryptedSharedTag): C2Result<String>

    /**
     * Unlike updateTag, the shared updates take UpdateSharedTagParams plus an optional
     * lastModifiedAt instead of an encrypted tag.
     */
    suspend fun updatePlusSharedTag(
        id: String,
        tag: UpdateSharedTagParams,
        lastModifiedAt: Long?,
    ): C2Result<Unit>

    suspend fun deletePlusSharedTags(ids: List<String>): C2Result<Unit>

    suspend fun getTenantSharedTagModels(lastModifiedAt: Long?): C2Result<SharedTagModels>

    suspend fun createTenantSharedTag(tag: EncryptedSharedTag): C2Result<String>

    suspend fun updateTenantSharedTag(
        id: String,
        tag: UpdateSharedTagParams,
        lastModifiedAt: Long?,
    ): C2Result<Unit>

    suspend fun deleteTenantSharedTags(ids: List<String>): C2Result<Unit>
}
