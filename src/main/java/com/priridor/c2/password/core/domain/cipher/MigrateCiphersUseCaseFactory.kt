/*
 * Builds a MigrateCiphersUseCase for Koin from two repositories and two other use cases resolved
 * from the scope. The encrypt and ensure-migrated use cases are themselves resolved through Koin,
 * so their own dependencies are looked up when they are requested here.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.encrypt.EncryptCipherUseCase
import com.priridor.c2.password.core.domain.cipher.migrate.EnsureCipherMigratedUseCase
import com.priridor.c2.password.core.domain.cipher.migrate.MigrateCiphersUseCase
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MigrateCiphersUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    val cipherModelRepository = scope.get<CipherModelRepository>()
    val keychainRepository = scope.get<KeychainRepository>()
    val encryptCipherUseCase = scope.get<EncryptCipherUseCase>()
    val ensureCipherMigratedUseCase = scope.get<EnsureCipherMigratedUseCase>()
    // Arguments reach the constructor by position: model repository, keychain repository, then the
    // encrypt and ensure-migrated use cases.
    return MigrateCiphersUseCase(
      cipherModelRepository,
      keychainRepository,
      encryptCipherUseCase,
      ensureCipherMigratedUseCase
    )
  }
}
