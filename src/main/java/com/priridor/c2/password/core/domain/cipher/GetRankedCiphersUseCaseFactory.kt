/*
 * Builds a GetRankedCiphersUseCase from the cipher repository and the shared-credentials query use
 * case, both taken from the Koin scope.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.rank.GetRankedCiphersUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.sharedcredentials.usecase.QuerySharedCredentialsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetRankedCiphersUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    val cipherRepository = scope.get<CipherRepository>()
    // GetSuggestedAutofillCiphersUseCaseFactory resolves this same QuerySharedCredentialsUseCase
    // type.
    val querySharedCredentialsUseCase = scope.get<QuerySharedCredentialsUseCase>()
    return GetRankedCiphersUseCase(cipherRepository, querySharedCredentialsUseCase)
  }
}
