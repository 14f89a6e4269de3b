/*
 * Builds a DecryptCiphersUseCase for Koin from four dependencies resolved out of the given scope.
 * The class has the shape of a Koin definition lambda: it takes the scope and the call parameters
 * and returns the instance typed as Any.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.decrypt.DecryptCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.decrypt.DecryptMyVaultCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.decrypt.DecryptSharedVaultCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.decrypt.DecryptTenantVaultCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.share.InitSharedCiphersUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DecryptCiphersUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    // Each scope.get throws if the scope has no definition for the type, so the use case is only
    // built once all four lookups succeed.
    val decryptMyVaultCiphersUseCase = scope.get<DecryptMyVaultCiphersUseCase>()
    val decryptSharedVaultCiphersUseCase = scope.get<DecryptSharedVaultCiphersUseCase>()
    val decryptTenantVaultCiphersUseCase = scope.get<DecryptTenantVaultCiphersUseCase>()
    val initSharedCiphersUseCase = scope.get<InitSharedCiphersUseCase>()
    return DecryptCiphersUseCase(
      decryptMyVaultCiphersUseCase,
      decryptSharedVaultCiphersUseCase,
      decryptTenantVaultCiphersUseCase,
      initSharedCiphersUseCase
    )
  }
}
