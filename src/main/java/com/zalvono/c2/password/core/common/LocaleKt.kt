/*
 * Reads and sets the app-specific locale through AppCompat, with null meaning no override.
 */
@file:JvmName("LocaleKt")

package com.zalvono.c2.password.core.common

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

import java.util.Locale

fun getLocale(): Locale? {
    val list = AppCompatDelegate.getApplicationLocales()
    // An empty list means no app locale is set, so null is returned rather than indexing.
    return if (list.size() == 0) {
        null
    } else {
        list[0]
    }
}

fun setLocale(locale: Locale?) {
    // Passing null clears the override by storing an empty list.
    val localeListCompat = if (locale == null) {
        LocaleListCompat.getEmptyLocaleList()
    } else {
        LocaleListCompat.create(locale)
    }
    AppCompatDelegate.setApplicationLocales(localeListCompat)
}
