/*
 * Gives a new array of null Booleans, one per flow, on each call.
 */
package com.zalvono.c2.password.core.common

import kotlinx.coroutines.flow.Flow

private class WhenAllTrueArrayFactory(
        private val flows: Array<out Flow<Boolean>>
) : () -> Array<Boolean?> {
    override fun invoke(): Array<Boolean?> {
        return arrayOfNulls<Boolean>(flows.size)
    }
}
