package com.zalvono.c2.password.data.lock.datasource

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.lock.model.LockUser
import kotlinx.coroutines.flow.Flow

/**
 * **Local data source interface for lock functionality.**
 * Defines methods for managing lock-related user data storage and retrieval.
 * Provides reactive data streams for observing lock state changes.
 */
interface LockDataSource : LocalDataSource {
    /**
     * **Lock user information with reactive updates.**
     * Contains user lock state, timestamps, and verification cache.
     * Emits null when no user is present.
     */
    val lockUser: Flow<LockUser?>
    
    /**
     * **Updates or creates lock user information.**
     * Replaces existing lock user data in storage.
     */
    suspend fun updateLockUser(lockUser: LockUser): C2Result<*>

    /**
     * **Replaces the stored lock user with [transform] of it in one write.**
     * No other write lands between the read and the write. A null result, or no stored user,
     * leaves the store as it is.
     */
    suspend fun updateLockUser(transform: (LockUser) -> LockUser?): C2Result<*>
    
    /**
     * **Removes lock user from storage.**
     */
    suspend fun removeLockUser(): C2Result<*>
    
    /**
     * **Clears all lock-related data from storage.**
     */
    suspend fun clear(): C2Result<*>
}
