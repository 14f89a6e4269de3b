/*
 * Looks up T in Koin's root scope, yielding null on any thrown error.
 */
@file:JvmName("KoinKt")

package com.zalvono.c2.password.core.common

import org.koin.core.Koin

inline fun <reified T: Any> Koin.tryGet(): T? {
    return try {
        scopeRegistry.rootScope.get<T>()
    } catch (error: Throwable) {
        null
    }
}
