@file:JvmName("LinkedUrlKt")

package com.zalvono.c2.password.core.model.cipher.data.field

/**
 * List<[LinkedUrl]>
 *
 * If ([size] == 1 && [matchRule] == [TLD_PLUS_ONE]), the linkedUrl is not required.
 */
fun List<LinkedUrl>.isLinkedUrlRequired(): Boolean {
    // An empty list gives false, and so does a single TLD_PLUS_ONE entry. One EXACT entry gives
    // true, as do two TLD_PLUS_ONE entries.
    return this.isNotEmpty() &&
        !(this.size == 1 && this.first().matchRule == LinkedUrlMatchRule.TLD_PLUS_ONE)
}
