/*
 * Holds the one process-wide lock that every EnsureVaultCreatedUseCase instance shares.
 */
@file:JvmName("EnsureVaultCreatedUseCaseKt")

package com.priridor.c2.password.core.domain.vault

import kotlinx.coroutines.sync.Mutex

internal val mutex = Mutex()
