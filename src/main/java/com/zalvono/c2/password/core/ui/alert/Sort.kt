/*
 * Orders alerts and ignored alerts by the level of their alert types first, then breaks ties by
 * cipher name with an alphanumeric comparator.
 */
package com.zalvono.c2.password.core.ui.alert

import com.zalvono.c2.password.core.common.AlphanumericComparator
import com.zalvono.c2.password.data.password.model.CipherAlert
import com.zalvono.c2.password.data.password.model.CipherIgnoreAlert

/**
 * Each read of this property builds a new comparator.
 */
val CipherAlert.Companion.comparator: Comparator<CipherAlert>
    get() =
        compareBy<CipherAlert> { it.alert.types.level }
            .thenBy(AlphanumericComparator()) { it.cipher.name }

val CipherIgnoreAlert.Companion.comparator: Comparator<CipherIgnoreAlert>
    get() =
        compareBy<CipherIgnoreAlert> { it.ignoreAlert.types.level }
            .thenBy(AlphanumericComparator()) { it.cipher.name }
