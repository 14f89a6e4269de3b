/*
 * Shows a full-screen list of every SupportedLanguage entry and marks the entry that matches the
 * current locale. Picking an item calls setLocale with that entry's locale and then onBack, so the
 * dialog closes right after switching. The system back gesture also just calls onBack.
 */
package com.zalvono.c2.password.feature.settings.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.util.s
import com.zalvono.c2.password.core.common.locale
import com.zalvono.c2.password.core.common.setLocale
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.list.SelectListItem
import com.zalvono.c2.password.data.preferences.model.SupportedLanguage

@Composable
fun LanguageSelectDialog(
    onBack: () -> Unit
) {
    BackHandler {
        onBack()
    }
    C2Scaffold(
        title = R.string.title__change_language.s,
        onBack = onBack
    ) {
        LazyColumn {
            itemsIndexed(SupportedLanguage.entries) { _, language ->
                val selected = language == SupportedLanguage.from(locale)
                val languageName = language.string

                SelectListItem(
                    name = languageName,
                    selected = selected,
                    onSelect = {
                        setLocale(language.locale)
                        onBack()
                    }
                )
            }
        }
    }
}

/**
 * The when has no else branch, so a new SupportedLanguage entry will not compile until it is given
 * a resource here. The getter is composable because .s resolves the string during composition.
 */
val SupportedLanguage.string: String
    @Composable
    get() = when (this) {
        SupportedLanguage.SYSTEM -> R.string.language__language_def_system
        SupportedLanguage.ENU -> R.string.language__language_enu
        SupportedLanguage.CHT -> R.string.language__language_cht
        SupportedLanguage.GER -> R.string.language__language_ger
        SupportedLanguage.JPN -> R.string.language__language_jpn
        SupportedLanguage.SPN -> R.string.language__language_spn
        SupportedLanguage.FRE -> R.string.language__language_fre
        SupportedLanguage.ITA -> R.string.language__language_ita
        SupportedLanguage.RUS -> R.string.language__language_rus
        SupportedLanguage.KRN -> R.string.language__language_krn
    }.s
