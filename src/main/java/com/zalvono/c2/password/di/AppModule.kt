/*
 * Wires the app, auth and home screens into Koin. Their view models are built here, but most of
 * the repositories and use cases they take are looked up by type and must come from other modules
 * loaded alongside this one. A missing binding only shows up at runtime, when Koin first tries to
 * build the object that needs it, not at compile time. SnsService is the one eagerly created
 * object, so a Context must already be registered when Koin starts.
 */
package com.zalvono.c2.password.di

import android.content.Context
import com.zalvono.c2.password.app.AppViewModel
import com.zalvono.c2.password.app.GetAppRouteUseCase
import com.zalvono.c2.password.auth.AuthViewModel
import com.zalvono.c2.password.auth.GetAuthRouteUseCase
import com.zalvono.c2.password.data.sns.util.SnsService
import com.zalvono.c2.password.home.HomeViewModel
import com.priridor.c2.password.core.domain.SnsMessageUseCase
import com.priridor.c2.password.core.domain.account.EnsureAccountMetadataUpdatedUseCase
import com.priridor.c2.password.core.domain.account.RefreshAccountUseCase
import com.priridor.c2.password.core.domain.activitylog.SendActivityLogsUseCase
import com.priridor.c2.password.core.domain.alert.scan.ScanIfTooOldUseCase
import com.priridor.c2.password.core.domain.cipher.autofill.WatchAutofillCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.share.SaveSharedCipherUseCase
import com.priridor.c2.password.core.domain.encryptionkey.EnsureMigrationEnforcedUseCase
import com.priridor.c2.password.core.domain.exception.ResolveExceptionUseCase
import com.priridor.c2.password.core.domain.lock.LeaveAppUseCase
import com.priridor.c2.password.core.domain.lock.LockIfInactiveUseCase
import com.priridor.c2.password.core.domain.lock.UnlockAndRefreshUseCase
import com.zalvono.c2.password.core.log.C2Log
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.account.usecase.AgreeTosUseCase
import com.zalvono.c2.password.data.event.repository.EventRepository
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.lock.repository.LockRepository
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import com.zalvono.c2.password.data.session.usecase.InitSessionUseCase
import com.zalvono.c2.password.data.svcversion.usecase.EnsureMinVersionHighEnoughUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.withOptions
import org.koin.dsl.module

/**
 * Constructor arguments are matched by position, so any parameter added to or reordered in a view
 * model must be mirrored in the matching get list here. Each get names its type explicitly, so
 * resolution does not depend on inference from the constructor signature.
 */
val appModule = module {
    // App
    viewModel { AppViewModel(get<EventRepository>(), get<GetAppRouteUseCase>()) }
    // factory builds a new route use case on every resolution, so no instance is shared between
    // view models that request it.
    factory { GetAppRouteUseCase(get<InitSessionUseCase>()) }

    // Auth
    viewModel { AuthViewModel(
        get<AccountRepository>(),
        get<EventRepository>(),
        get<PreferencesRepository>(),
        get<SnsService>(),

        get<EnsureAccountMetadataUpdatedUseCase>(),
        get<EnsureMinVersionHighEnoughUseCase>(),
        get<AgreeTosUseCase>(),
        get<ExceptionEventUseCase>(),
        get<GetAuthRouteUseCase>(),
        get<LeaveAppUseCase>(),
        get<LockIfInactiveUseCase>(),
        get<RefreshAccountUseCase>(),
        get<ResolveExceptionUseCase>(),
        get<SendActivityLogsUseCase>(),
        get<SnsMessageUseCase>(),
        get<UnlockAndRefreshUseCase>(),
        get<C2Log>()
    ) }
    // Like the app route use case, this is a factory. It combines account, preference and lock
    // repositories with the inactivity-lock and minimum-version checks.
    factory { GetAuthRouteUseCase(
        get<AccountRepository>(),
        get<PreferencesRepository>(),
        get<LockRepository>(),
        get<LockIfInactiveUseCase>(),
        get<EnsureMinVersionHighEnoughUseCase>()
    ) }

    // Home
    viewModel { HomeViewModel(
        get<EventRepository>(),
        get<EnsureMigrationEnforcedUseCase>(),
        get<ExceptionEventUseCase>(),
        get<SaveSharedCipherUseCase>(),
        get<ScanIfTooOldUseCase>(),
        get<WatchAutofillCiphersUseCase>()
    ) }

    // SNS
    single { SnsService(get<Context>()) } withOptions { createdAtStart() }
}
