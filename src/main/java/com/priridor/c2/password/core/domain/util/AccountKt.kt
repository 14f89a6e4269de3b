@file:JvmName("AccountKt")

package com.priridor.c2.password.core.domain.util

import com.zalvono.c2.password.core.model.account.Account
import com.zalvono.c2.password.data.preferences.model.AutoLockTime

/**
 * Derived from the tenant's longest unlock time, so the user's choices are capped by the tenant
 * policy.
 */
val Account.maxAutoLockTime: AutoLockTime
    get() = AutoLockTime.from(passwordUser.tenant.longestUnlockTime)

// The function form some callers use; its own JVM name keeps it apart from the property getter.
@JvmName("maxAutoLockTimeOf")
fun getMaxAutoLockTime(account: Account): AutoLockTime = account.maxAutoLockTime
