/*
 * Splits an Android input type into its class, variation and flag bits by masking without
 * shifting, so each part compares directly with InputType constants.
 */
package com.zalvono.c2.password.core.autofill.fieldheuristic

import android.text.InputType

data class InputTypeFlags(val raw: Int) {
    val clazz: Int
    val variation: Int
    val flags: Int

    init {
        clazz = raw and InputType.TYPE_MASK_CLASS
        flags = raw and InputType.TYPE_MASK_FLAGS
        variation = raw and InputType.TYPE_MASK_VARIATION
    }
}
