/*
 * Gathers the per-feature Koin modules under one module, so starting Koin with featureModule also
 * loads every feature's definitions listed in it. The module declares no definitions of its own;
 * all of its content comes from the included modules, including the shared and
 * encryption-key-setup modules that come from their own di packages.
 */
package com.zalvono.c2.password.di

import com.zalvono.c2.password.feature.about.aboutModule
import com.zalvono.c2.password.feature.alerts.alertsModule
import com.zalvono.c2.password.feature.alerttype.alertTypeModule
import com.zalvono.c2.password.feature.autofillsearch.autofillSearchModule
import com.zalvono.c2.password.feature.autosave.autosaveModule
import com.zalvono.c2.password.feature.categories.categoriesModule
import com.zalvono.c2.password.feature.category.categoryModule
import com.zalvono.c2.password.feature.cipher.cipherModule
import com.zalvono.c2.password.feature.cipheredit.cipherEditModule
import com.zalvono.c2.password.feature.cipherhistory.cipherHistoryModule
import com.zalvono.c2.password.feature.ciphershare.cipherShareModule
import com.zalvono.c2.password.feature.ciphersharelinks.cipherShareLinksModule
import com.zalvono.c2.password.feature.debug.debugModule
import com.zalvono.c2.password.feature.encryptionkeysetup.di.encryptionKeySetupModule
import com.zalvono.c2.password.feature.favorites.favoritesModule
import com.zalvono.c2.password.feature.firsttime.firstTimeModule
import com.zalvono.c2.password.feature.generatorhistory.generatorHistoryModule
import com.zalvono.c2.password.feature.ignorealerts.ignoreAlertsModule
import com.zalvono.c2.password.feature.login.loginModule
import com.zalvono.c2.password.feature.more.moreModule
import com.zalvono.c2.password.feature.passwordgenerator.generatorModule
import com.zalvono.c2.password.feature.search.searchModule
import com.zalvono.c2.password.feature.settings.settingsModule
import com.zalvono.c2.password.feature.shared.di.sharedModule
import com.zalvono.c2.password.feature.tagedit.tagEditModule
import com.zalvono.c2.password.feature.tags.tagsModule
import com.zalvono.c2.password.feature.tagselect.tagSelectModule
import com.zalvono.c2.password.feature.unlock.unlockModule
import org.koin.dsl.module

/**
 * Koin module for feature modules that uses includes to nested feature module.
 */
val featureModule = module {
    // Koin's includes does not copy the listed modules; it records them so that loading
    // featureModule also loads each of them. A new feature module must be added to this list, or
    // its definitions are not loaded through featureModule, and resolving its view models or other
    // types then fails at runtime rather than at compile time. Two included modules that define
    // the same type are subject to Koin's override rules, so a type should be defined in only one
    // of them.
    includes(
        aboutModule,
        alertsModule,
        alertTypeModule,
        autofillSearchModule,
        autosaveModule,
        categoriesModule,
        categoryModule,
        cipherEditModule,
        cipherHistoryModule,
        cipherShareLinksModule,
        cipherShareModule,
        cipherModule,
        debugModule,
        encryptionKeySetupModule,
        favoritesModule,
        firstTimeModule,
        generatorModule,
        generatorHistoryModule,
        ignoreAlertsModule,
        loginModule,
        moreModule,
        searchModule,
        settingsModule,
        sharedModule,
        tagEditModule,
        tagsModule,
        tagSelectModule,
        unlockModule
    )
}
