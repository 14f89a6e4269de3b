/*
 * Maps each selectable language to its locale. SYSTEM carries no locale.
 */
package com.zalvono.c2.password.data.preferences.model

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
         * Matching uses only the language code, so zh-CN resolves to CHT. A null locale matches
         * SYSTEM's null, and an unlisted locale falls back to SYSTEM.
         */
        fun from(locale: Locale?): SupportedLanguage = SupportedLanguage.entries.firstOrNull { it.locale?.language == locale?.language }
            ?: SYSTEM
    }
}
