/*
 * Builds a GetMigratedAttachmentUseCase for Koin by resolving the cipher, keychain and transfer
 * repositories from the scope and handing them to its constructor in that order.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.migrate.GetMigratedAttachmentUseCase
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.transfer.repository.TransferRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetMigratedAttachmentUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    val cipherRepository = scope.get<CipherRepository>()
    val keychainRepository = scope.get<KeychainRepository>()
    val transferRepository = scope.get<TransferRepository>()
    // Arguments are passed by position, so their order must follow the constructor's parameter
    // list.
    return GetMigratedAttachmentUseCase(
      cipherRepository,
      keychainRepository,
      transferRepository
    )
  }
}
