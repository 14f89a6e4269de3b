/*
 * Subtracts an ignore entry's types from an alert and re-encodes the remaining types.
 */
@file:JvmName("UtilKt")

package com.zalvono.c2.password.data.password.alert.model

/**
 * Only value changes; copy keeps every other field of the receiver.
 */
internal operator fun Alert.minus(other: IgnoreAlert) = copy(
    value = types.minus(other.types).encode()
)
