/*
 * Keeps tag models in a local store in step with a remote source, and sends tag writes to the
 * remote side. Each of the three read paths (personal, plus-shared and tenant-shared) reads the
 * local copy first and passes its lastModifiedAt to the remote call. When the remote timestamp
 * differs, or none was stored, the remote data overwrites the local copy. If the remote call
 * fails, the local result is returned instead. Writes never touch the local copy, and clear
 * empties only the local store.
 */
package com.zalvono.c2.password.data.password.tag.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.RemoteRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.tag.datasource.local.LocalTagDataSource
import com.zalvono.c2.password.data.password.tag.datasource.remote.RemoteTagDataSource
import com.zalvono.c2.password.data.password.tag.model.EncryptedPersonalTag
import com.zalvono.c2.password.data.password.tag.model.EncryptedSharedTag
import com.zalvono.c2.password.data.password.tag.model.SharedTagModels
import com.zalvono.c2.password.data.password.tag.model.TagModels
import com.zalvono.c2.password.data.password.tag.model.UpdateSharedTagParams

import kotlinx.coroutines.coroutineScope

class TagModelRepository(
    override val localDataSource: LocalTagDataSource,
    override val remoteDataSource: RemoteTagDataSource,
) : LocalRepository, RemoteRepository {

    /**
     * True only when the local read returns Success; any local Error counts as no data.
     */
    suspend fun hasData() = coroutineScope {
        getLocalTagModels() is C2Result.Success
    }

    suspend fun getLocalTagModels() = localDataSource.getTagModels()
    suspend fun getLocalPlusSharedTagModels() = localDataSource.getPlusSharedTagModels()
    suspend fun getLocalTenantSharedTagModels() = localDataSource.getTenantSharedTagModels()

    /**
     * Example: the local data is stamped 100. If the remote returns 100, the local copy is kept
     * and the remote result is returned. If the remote returns 120, the remote data replaces the
     * local copy first. A local Error gives a null timestamp, so any remote Success is written.
     */
    suspend fun getTagModels(): C2Result<TagModels> {
        val localResult = getLocalTagModels()
        val lastModifiedAt = (localResult as? C2Result.Success)?.data?.lastModifiedAt

        // On a remote Error the local result comes back unchanged, and it may itself be an Error
        // if the local read also failed.
        return when (val remoteResult = remoteDataSource.getTagModels(lastModifiedAt)) {
            is C2Result.Success -> {
                val remoteLastModifiedAt = remoteResult.data.lastModifiedAt
                // A null timestamp means nothing usable was stored locally, so the remote data is
                // written whatever its timestamp.
                if (lastModifiedAt == null || remoteLastModifiedAt != lastModifiedAt) {
                    localDataSource.updateTagModels(remoteResult.data)
                }
                remoteResult
            }
            is C2Result.Error -> localResult
        }
    }
    /**
     * Same flow as getTagModels, applied to the plus-shared models and their own local slot.
     */
    suspend fun getPlusSharedTagModels(): C2Result<SharedTagModels> {
        val localResult = getLocalPlusSharedTagModels()
        val lastModifiedAt = (localResult as? C2Result.Success)?.data?.lastModifiedAt

        return when (val remoteResult = remoteDataSource.getPlusSharedTagModels(lastModifiedAt)) {
            is C2Result.Success -> {
                val remoteLastModifiedAt = remoteResult.data.lastModifiedAt
                if (lastModifiedAt == null || remoteLastModifiedAt != lastModifiedAt) {
                    localDataSource.updatePlusSharedTagModels(remoteResult.data)
                }
                remoteResult
            }
            is C2Result.Error -> localResult
        }
    }
    /**
     * Same flow again, for the tenant-shared models.
     */
    suspend fun getTenantSharedTagModels(): C2Result<SharedTagModels> {
        val localResult = getLocalTenantSharedTagModels()
        val lastModifiedAt = (localResult as? C2Result.Success)?.data?.lastModifiedAt

        return when (val remoteResult = remoteDataSource.getTenantSharedTagModels(lastModifiedAt)) {
            is C2Result.Success -> {
                val remoteLastModifiedAt = remoteResult.data.lastModifiedAt
                if (lastModifiedAt == null || remoteLastModifiedAt != lastModifiedAt) {
                    localDataSource.updateTenantSharedTagModels(remoteResult.data)
                }
                remoteResult
            }
            is C2Result.Error -> localResult
        }
    }

    /**
     * These calls reach only the remote source; the local copy shows the change only after the
     * matching get call refreshes it.
     */
    suspend fun createTag(tag: EncryptedPersonalTag) = remoteDataSource.createTag(tag)
    suspend fun createPlusSharedTag(tag: EncryptedSharedTag) = remoteDataSource.createPlusSharedTag(tag)
    suspend fun createTenantSharedTag(tag: EncryptedSharedTag) = remoteDataSource.createTenantSharedTag(tag)

    suspend fun updateTag(id: String, tag: EncryptedPersonalTag) = remoteDataSource.updateTag(id, tag)
    /**
     * The third argument is always null from this repository.
     */
    suspend fun updatePlusSharedTag(id: String, tag: UpdateSharedTagParams) = remoteDataSource.updatePlusSharedTag(id, tag, null)
    suspend fun updateTenantSharedTag(id: String, tag: UpdateSharedTagParams) = remoteDataSource.updateTenantSharedTag(id, tag, null)

    suspend fun deleteTags(ids: List<String>) = remoteDataSource.deleteTags(ids)
    suspend fun deletePlusSharedTags(ids: List<String>) = remoteDataSource.deletePlusSharedTags(ids)
    suspend fun deleteTenantSharedTags(ids: List<String>) = remoteDataSource.deleteTenantSharedTags(ids)

    /**
     * Remote data is kept, so the next get call sends a null timestamp and writes whatever the
     * remote returns.
     */
    suspend fun clear() = localDataSource.clear()
}
