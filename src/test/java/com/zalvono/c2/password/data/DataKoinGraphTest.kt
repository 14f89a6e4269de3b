/*
 * Resolves every Repository, DataSource and UseCase in the signed-in Koin graph and fails with the
 * list of those that throw. It covers two sets. The first is every root-scope definition whose
 * primary or secondary type name ends in one of those suffixes, tried with its qualifier. The
 * second is a fixed list of data-layer classes asked for without a qualifier, plus
 * DerivedKeyDataSource.
 */
package com.zalvono.c2.password.data

import com.zalvono.c2.encryptionkey.keystore.DerivedKeyDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataKoinGraphTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun everyRepositoryDataSourceAndUseCaseResolves() {
        val koin = signedInKoin()
        // A definition bound to several types is registered under several keys, so distinct keeps
        // it once. The filter drops definitions that belong to other scopes.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }
        // Pairs the definition's qualifier with each type it is bound to, so every binding is
        // resolved.
        val defined = definitions.flatMap { d -> (d.secondaryTypes + d.primaryType).map { d.qualifier to it } }
            .filter { (_, type) -> type.simpleName!!.let { it.endsWith("Repository") || it.endsWith("DataSource") || it.endsWith("UseCase") } }
        // The data types that view models, domain use cases and other modules ask Koin for.
        val asked = """account.repository.AccountRepository account.usecase.AgreeTosUseCase activitylog.repository.ActivityLogRepository
            activitylog.usecase.AddActivityLogUseCase autofillcipher.repository.AutofillCipherRepository error.repository.ErrorReportRepository
            event.repository.EventRepository event.usecase.AppStateEventUseCase event.usecase.ExceptionEventUseCase
            generator.repository.GeneratorHistoryRepository lock.repository.KeychainRepository lock.repository.LockRepository
            lock.usecase.LockUseCase lock.usecase.MarkActiveUseCase lock.usecase.UnlockOfflineUseCase lock.usecase.UnlockOnlineUseCase
            lock.usecase.UnlockWithBiometricsUseCase password.alert.repository.AlertModelRepository password.alert.repository.AlertRepository
            password.cipher.datasource.remote.PasswordCipherDataSource password.cipher.repository.CipherModelRepository
            password.cipher.repository.CipherRepository password.pluskey.repository.PlusKeyModelRepository password.pluskey.repository.PlusKeyRepository
            password.tag.repository.TagModelRepository password.tag.repository.TagRepository password.vault.repository.VaultModelRepository
            password.vault.repository.VaultRepository preferences.repository.PreferencesRepository pwned.repository.PwnedRepository
            pwned.usecase.GetPwnedPasswordsUseCase referrer.repository.ReferrerRepository searchlog.repository.SearchLogRepository
            session.repository.SessionRepository session.usecase.InitSessionUseCase session.usecase.LoginDevSessionUseCase
            session.usecase.LoginSessionUseCase session.usecase.LogoutSessionUseCase sharedcredentials.repository.SharedCredentialsRepository
            sharedcredentials.usecase.QuerySharedCredentialsUseCase svcversion.usecase.EnsureMinVersionHighEnoughUseCase totp.repository.TotpRepository
            totp.usecase.QueryLocalTotpUseCase totp.usecase.QueryTotpUseCase transfer.repository.TransferRepository"""
            .split(Regex("\\s+")).map { null to Class.forName("com.zalvono.c2.password.data.$it", false, javaClass.classLoader).kotlin } +
            (null to DerivedKeyDataSource::class)
        // Each failure is reported as the type plus the innermost exception, found by following
        // cause to the end of the chain, because Koin wraps the real error in its own
        // instance-creation exception.
        val failures = (defined + asked).mapNotNull { (qualifier, type) ->
            runCatching { koin.get<Any>(type, qualifier) }.exceptionOrNull()?.let { "$type: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        // Comparing against an empty list puts every failing type in the assertion message.
        assertEquals(emptyList<String>(), failures)
    }
}
