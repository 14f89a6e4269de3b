/*
 * Builds a WatchAutofillCiphersUseCase from the autofill cipher, cipher and keychain repositories
 * resolved out of the Koin scope, passing them positionally to its constructor.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.autofill.WatchAutofillCiphersUseCase
import com.zalvono.c2.password.data.autofillcipher.repository.AutofillCipherRepository
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WatchAutofillCiphersUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    val autofillCipherRepository = scope.get<AutofillCipherRepository>()
    val cipherRepository = scope.get<CipherRepository>()
    // The migrate, share-link and migrated-attachment factories also resolve KeychainRepository,
    // so all of them depend on the same scope definition for it.
    val keychainRepository = scope.get<KeychainRepository>()
    return WatchAutofillCiphersUseCase(
      autofillCipherRepository,
      cipherRepository,
      keychainRepository
    )
  }
}
