/*
 * Builds a GetSuggestedAutofillCiphersUseCase from the autofill cipher repository and the
 * shared-credentials query use case, both resolved from the Koin scope.
 */
package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.rank.GetSuggestedAutofillCiphersUseCase
import com.zalvono.c2.password.data.autofillcipher.repository.AutofillCipherRepository
import com.zalvono.c2.password.data.sharedcredentials.usecase.QuerySharedCredentialsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetSuggestedAutofillCiphersUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    val autofillCipherRepository = scope.get<AutofillCipherRepository>()
    // GetRankedCiphersUseCase pairs the same query with CipherRepository, whereas this use case
    // pairs it with AutofillCipherRepository.
    val querySharedCredentialsUseCase = scope.get<QuerySharedCredentialsUseCase>()
    return GetSuggestedAutofillCiphersUseCase(
      autofillCipherRepository,
      querySharedCredentialsUseCase
    )
  }
}
