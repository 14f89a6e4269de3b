package com.zalvono.c2.password.data.lock.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.encryptionkey.model.verification.VerificationCache

/**
 * Represents lock-related user information for the lock functionality.
 * This data class encompasses user lock state, timestamps, and verification cache.
 *
 * @property id The unique identifier of the user.
 * @property lastActivity The timestamp of the user's last recorded activity.
 * @property verificationCache The cache of verification data for the user.
 * @property isUnlocked A boolean indicating whether the user is currently unlocked.
 */
@JsonClass(generateAdapter = true)
data class LockUser(
    val id: String,
    val lastActivity: Long,
    val verificationCache: VerificationCache,
    val isUnlocked: Boolean = false
) {
    // Equality ignores lastActivity and compares the verification cache only by its last update.
    override fun equals(other: Any?): Boolean {
        // Anything that is not a LockUser, including null, is never equal.
        if (other !is LockUser) return false
        // Users differing only in lastActivity, or in cache contents with the same lastUpdate,
        // compare equal, so equality-based deduplication treats activity-only updates as
        // unchanged.
        return id == other.id &&
                isUnlocked == other.isUnlocked &&
                verificationCache.lastUpdate == other.verificationCache.lastUpdate
    }
    
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + lastActivity.hashCode()
        result = 31 * result + verificationCache.hashCode()
        result = 31 * result + isUnlocked.hashCode()
        return result
    }
}
