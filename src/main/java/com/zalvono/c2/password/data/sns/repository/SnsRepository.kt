/*
 * Keeps the SNS user in step between a remote source and local storage: each write calls the
 * remote side first and changes local storage only after a remote success.
 */
package com.zalvono.c2.password.data.sns.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.RemoteRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.sns.datasource.local.LocalSnsDataSource
import com.zalvono.c2.password.data.sns.datasource.remote.SnsRemoteDataSource
import com.zalvono.c2.password.data.sns.model.SnsUser
import kotlinx.coroutines.flow.Flow

class SnsRepository(
    override val localDataSource: LocalSnsDataSource,
    override val remoteDataSource: SnsRemoteDataSource
) : LocalRepository, RemoteRepository {

    /**
     * Reads come only from local storage, never from the remote source.
     */
    val snsUser: Flow<SnsUser?> = localDataSource.snsUser

    // The call form the push handling reads the user through.
    @JvmName("snsUserFlow") fun getSnsUser() = snsUser

    suspend fun pair(registrationId: String): C2Result<Unit> {
        // Stores the user the remote pair returns; a remote error goes back unchanged and leaves
        // local storage untouched.
        return when (val result = remoteDataSource.pair(registrationId)) {
            is C2Result.Success -> localDataSource.updateSnsUser(result.data)
            is C2Result.Error -> result
        }
    }

    suspend fun update(snsUser: SnsUser): C2Result<Unit> {
        val result = remoteDataSource.update(snsUser)
        // Returning early keeps local storage from taking a change the remote side reported as
        // failed.
        if (result is C2Result.Error) return result
        return localDataSource.updateSnsUser(snsUser)
    }

    /** Unpairs every SNS user remotely, then clears the locally stored one. */
    suspend fun unpairAll(): C2Result<Unit> {
        val result = remoteDataSource.unpairAll()
        if (result is C2Result.Error) return result
        // Runs only after the remote unpair succeeds, and its own result becomes the return value.
        return localDataSource.clear()
    }
}
