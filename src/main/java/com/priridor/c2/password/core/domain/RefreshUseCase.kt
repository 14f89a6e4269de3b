package com.priridor.c2.password.core.domain

import kotlinx.coroutines.sync.Mutex

/**
 * This mutex is declared at file level, so one lock is shared across the process.
 */
private val mutex = Mutex()
