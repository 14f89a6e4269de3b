package com.zalvono.c2.password.core.common

import java.util.Locale

/**
 * Property form of getLocale(): the app's own locale, or null when the system locale applies.
 */
val locale: Locale?
    get() = getLocale()
