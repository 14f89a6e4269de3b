/*
 * Builds a GetShareLinkDataUseCase from four repositories resolved out of the Koin scope: cipher
 * models, ciphers, keychain and vault. Every lookup runs before construction, and scope.get throws
 * on a missing definition, so no partly built use case is returned.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.share.GetShareLinkDataUseCase
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetShareLinkDataUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    val cipherModelRepository = scope.get<CipherModelRepository>()
    val cipherRepository = scope.get<CipherRepository>()
    val keychainRepository = scope.get<KeychainRepository>()
    val vaultRepository = scope.get<VaultRepository>()
    // The constructor takes the repositories positionally, in the order they are resolved above.
    return GetShareLinkDataUseCase(
      cipherModelRepository,
      cipherRepository,
      keychainRepository,
      vaultRepository
    )
  }
}
