/*
 * Pairs each language option with a Locale. SYSTEM has none.
 */
package com.zalvono.c2.password.core.migration.model

import java.util.Locale

enum class SupportedLanguage(val locale: Locale?) {
    SYSTEM(null),
    ENU(Locale.forLanguageTag("en")),
    CHT(Locale.forLanguageTag("zh-TW")),
    GER(Locale.forLanguageTag("de")),
    JPN(Locale.forLanguageTag("ja")),
    SPN(Locale.forLanguageTag("es")),
    FRE(Locale.forLanguageTag("fr")),
    ITA(Locale.forLanguageTag("it")),
    RUS(Locale.forLanguageTag("ru")),
    KRN(Locale.forLanguageTag("ko"));

    companion object {
        /**
         * Compares only language codes, so zh-CN gives CHT. A null locale matches SYSTEM first,
         * and unknown languages also fall back to SYSTEM.
         */
        fun from(locale: Locale?): SupportedLanguage =
            entries.firstOrNull { it.locale?.language == locale?.language } ?: SYSTEM
    }
}
