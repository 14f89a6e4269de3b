/*
 * Wires the session layer into Koin: one persistent cookie jar, per-resolution auth objects,
 * session data sources, use cases and the network clients they call. Every API and data source
 * factory resolves a fresh OkHttpClient and points it at the current Session's domain. That client
 * combines the auth interceptors from C2Auth with headers that identify the client. Context,
 * BuildInfo and Session must be resolvable from other modules before any of these factories are
 * used.
 */
package com.zalvono.c2.password.data.session.di

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.zalvono.c2.auth.C2Auth
import com.zalvono.c2.auth.key.C2AuthKeyDataSource
import com.zalvono.c2.encryptionkey.C2EncryptionKey
import com.zalvono.c2.encryptionkey.api.EncryptionKeyApi
import com.zalvono.c2.password.core.model.BuildInfo
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.network.billing.BillingDataSource
import com.zalvono.c2.password.core.network.core.CoreDataSource
import com.zalvono.c2.password.core.network.partner.PartnerDataSource
import com.zalvono.c2.password.core.network.password.PasswordApi
import com.zalvono.c2.password.core.network.svcversion.SvcVersionDataSource
import com.zalvono.c2.password.core.network.transfer.TransferDataSource
import com.zalvono.c2.password.data.session.build
import com.zalvono.c2.password.data.session.datasource.local.DataStoreSessionDataSource
import com.zalvono.c2.password.data.session.datasource.local.LocalSessionDataSource
import com.zalvono.c2.password.data.session.datasource.remote.C2SessionDataSource
import com.zalvono.c2.password.data.session.datasource.remote.RemoteSessionDataSource
import com.zalvono.c2.password.data.session.repository.SessionRepository
import com.zalvono.c2.password.data.session.usecase.InitSessionUseCase
import com.zalvono.c2.password.data.session.usecase.LoginDevSessionUseCase
import com.zalvono.c2.password.data.session.usecase.LoginSessionUseCase
import com.zalvono.c2.password.data.session.usecase.LogoutSessionUseCase
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val sessionModule =
    module {
        // Only the jar is a single, so every C2Auth built by the factory below shares one cookie
        // cache and persists cookies through SharedPreferences from the injected Context.
        single<PersistentCookieJar> { PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(get<Context>())) }

        factory {
            C2Auth(C2AuthKeyDataSource(), get<PersistentCookieJar>())
        }

        factoryOf(::DataStoreSessionDataSource) { bind<LocalSessionDataSource>() }
        factoryOf(::C2SessionDataSource) { bind<RemoteSessionDataSource>() }
        factoryOf(::SessionRepository)

        // Session and BuildInfo are resolved when the client is built, so its headers carry the
        // session from that moment, not one resolved later.
        factory {
            val c2Auth = get<C2Auth>()
            val buildInfo = get<BuildInfo>()
            val session = get<Session>()

            // Each client gets its own dispatcher. Raising maxRequestsPerHost to match maxRequests
            // (OkHttp's default is 5 per host) lets up to 64 calls to one API host run at once on
            // this client.
            val dispatcher =
                Dispatcher().apply {
                    maxRequests = 64
                    maxRequestsPerHost = 64
                }

            // with(c2Auth) brings addAuthInterceptorsOf into scope. Its interceptors are added
            // before the header interceptor, so they come first in the application chain.
            with(c2Auth) {
                OkHttpClient.Builder().addAuthInterceptorsOf(session.authUser)
            }.addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("x-c2-api-type", "android")
                        .header("x-c2-client-id", session.id)
                        .header("x-c2-client-version", buildInfo.version)
                        .build(),
                )
            }.dispatcher(dispatcher)
                .build()
        }

        // Each API factory resolves its own OkHttpClient, so the clients do not share a
        // dispatcher.
        factory {
            val session = get<Session>()
            PasswordApi.build(get<OkHttpClient>(), session.domain)
        }

        factory {
            val session = get<Session>()
            EncryptionKeyApi.build(get<OkHttpClient>(), session.domain)
        }

        factory {
            val session = get<Session>()
            TransferDataSource.build(get<OkHttpClient>(), session.domain)
        }

        // Core, partner and billing use the global form of the session domain. The other clients
        // use the domain as it is.
        factory {
            val session = get<Session>()
            CoreDataSource.build(get<OkHttpClient>(), session.domain.toGlobal())
        }

        factory {
            val session = get<Session>()
            PartnerDataSource.build(get<OkHttpClient>(), session.domain.toGlobal())
        }

        factory {
            val session = get<Session>()
            BillingDataSource.build(get<OkHttpClient>(), session.domain.toGlobal())
        }

        factory {
            val session = get<Session>()
            SvcVersionDataSource.build(get<OkHttpClient>(), session.domain)
        }

        factory {
            val session = get<Session>()
            TransferDataSource.build(get<OkHttpClient>(), session.domain)
        }

        // The encryption key and the use cases are factories too, so each injection builds fresh
        // instances wired to whatever is resolved at that point.
        factoryOf(::C2EncryptionKey)
        factoryOf(::InitSessionUseCase)
        factoryOf(::LoginDevSessionUseCase)
        factoryOf(::LoginSessionUseCase)
        factoryOf(::LogoutSessionUseCase)
    }
