package com.zalvono.c2.password.data.lock.repository

import com.zalvono.c2.encryptionkey.keystore.DerivedKeyDataSource
import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.data.lock.datasource.LockDataSource
import com.zalvono.c2.password.data.lock.model.LockUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * **Repository for lock functionality.**
 * Provides access to lock-related data storage, retrieval, and session management.
 * Handles lock user state and the derived key of the current session.
 */
class LockRepository constructor(
    private val session: Session,
    private val derivedKeyDataSource: DerivedKeyDataSource,
    override val localDataSource: LockDataSource,
) : LocalRepository {
    /**
     * **Lock user information with reactive updates.**
     * Contains user lock state, timestamps, and verification cache.
     */
    val lockUser = localDataSource.lockUser

    // The call form the use cases and view models read the lock user through.
    @JvmName("lockUserFlow") fun getLockUser() = lockUser
    
    /**
     * **Reactive lock state.**
     * Simplified boolean representation of lock state; false when no user is present.
     */
    val isUnlocked: Flow<Boolean> = lockUser.map { user ->
        user?.isUnlocked ?: false
    }
    
    /**
     * **Updates lock user information in local storage.**
     */
    suspend fun updateLockUser(lockUser: LockUser) = localDataSource.updateLockUser(lockUser)

    /**
     * **Updates the stored lock user from its current value in one write.**
     */
    suspend fun updateLockUser(transform: (LockUser) -> LockUser?) =
        localDataSource.updateLockUser(transform)
    
    /**
     * **Removes lock user from storage.**
     * Also clears derived key for the current session.
     */
    suspend fun removeLockUser(): C2Result<*> {
        // Remove lock user from local storage first
        val lockResult = localDataSource.removeLockUser()
        // On failure the derived key is left untouched and the storage error is returned as is.
        if (lockResult is C2Result.Error) {
            return lockResult
        }
        
        // Then remove derived key for the current session
        return try {
            // Reached only after the lock user was removed, so if this throws, the user stays
            // removed while the session's derived key may remain.
            derivedKeyDataSource.delete(session.id)
            C2Result.success()
        } catch (e: Exception) {
            // The exception is returned as an error result instead of propagating to the caller.
            C2Result.Error(e)
        }
    }
    
    /**
     * **Clears all lock-related data in local storage.**
     */
    suspend fun clear() = localDataSource.clear()
}
