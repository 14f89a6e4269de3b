/*
 * Three states for loading registered domains: still loading, the loaded list, or the exception
 * that ended loading.
 */
package com.zalvono.c2.password.feature.settings

import com.zalvono.c2.auth.model.Domain

sealed interface DomainSelectUiState {
    data object Loading : DomainSelectUiState
    data class Success(val registeredDomains: List<Domain>) : DomainSelectUiState
    data class Error(val exception: Exception) : DomainSelectUiState
}
