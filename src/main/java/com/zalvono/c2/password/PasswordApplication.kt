package com.zalvono.c2.password

import android.app.Application
import com.priridor.c2.password.core.domain.account.accountDomainModule
import com.priridor.c2.password.core.domain.domainModule
import com.priridor.c2.password.core.domain.activitylog.activityLogDomainModule
import com.priridor.c2.password.core.domain.alert.alertDomainModule
import com.priridor.c2.password.core.domain.attachment.attachmentDomainModule
import com.priridor.c2.password.core.domain.cipher.cipherDomainModule
import com.priridor.c2.password.core.domain.encryptionkey.encryptionKeyDomainModule
import com.priridor.c2.password.core.domain.exception.exceptionDomainModule
import com.priridor.c2.password.core.domain.lock.lockDomainModule
import com.priridor.c2.password.core.domain.pluskey.plusKeyDomainModule
import com.priridor.c2.password.core.domain.tag.tagDomainModule
import com.priridor.c2.password.core.domain.vault.vaultDomainModule
import com.zalvono.c2.password.core.log.di.logModule
import com.zalvono.c2.password.core.migration.MigrationManager
import com.zalvono.c2.password.core.migration.di.migrationModule
import com.zalvono.c2.password.data.account.di.accountModule
import com.zalvono.c2.password.data.activitylog.di.activityLogModule
import com.zalvono.c2.password.data.autofillcipher.di.autofillCipherModule
import com.zalvono.c2.password.data.error.di.errorModule
import com.zalvono.c2.password.data.event.di.eventModule
import com.zalvono.c2.password.data.lock.di.lockModule
import com.zalvono.c2.password.data.password.di.passwordModule
import com.zalvono.c2.password.data.preferences.di.preferencesModule
import com.zalvono.c2.password.data.pwned.di.pwnedModule
import com.zalvono.c2.password.data.referrer.di.referrerModule
import com.zalvono.c2.password.data.searchlog.di.searchLogModule
import com.zalvono.c2.password.data.session.di.sessionModule
import com.zalvono.c2.password.data.sharedcredentials.di.sharedCredentialsModule
import com.zalvono.c2.password.data.sns.di.snsModule
import com.zalvono.c2.password.data.svcversion.di.svcVersionModule
import com.zalvono.c2.password.data.totp.di.totpModule
import com.zalvono.c2.password.data.transfer.di.transferModule
import com.zalvono.c2.password.di.appModule
import com.zalvono.c2.password.di.buildInfoModule
import com.zalvono.c2.password.di.clipboardModule
import com.zalvono.c2.password.di.featureModule
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin
import com.zalvono.c2.password.data.generator.di.generatorModule as dataGeneratorModule

class PasswordApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@PasswordApplication)
            // Both workers (attachment download, clipboard clearing) are built by Koin.
            workManagerFactory()
            modules(
                appModule, buildInfoModule, clipboardModule, featureModule, logModule, migrationModule,
                accountModule, activityLogModule, autofillCipherModule, errorModule, eventModule, dataGeneratorModule, lockModule,
                passwordModule, preferencesModule, pwnedModule, referrerModule, searchLogModule, sessionModule,
                sharedCredentialsModule, snsModule, svcVersionModule, totpModule, transferModule,
                domainModule, accountDomainModule, activityLogDomainModule, alertDomainModule, attachmentDomainModule,
                cipherDomainModule, encryptionKeyDomainModule, exceptionDomainModule, lockDomainModule,
                plusKeyDomainModule, tagDomainModule, vaultDomainModule,
            )
        }
        // Local data is brought to the current version before any screen reads it.
        runBlocking { get<MigrationManager>().migrate() }
    }
}
