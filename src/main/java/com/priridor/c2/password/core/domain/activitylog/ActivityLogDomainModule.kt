/*
 * A Koin module that provides both activity-log use cases as factories, giving a new instance per
 * injection.
 */
package com.priridor.c2.password.core.domain.activitylog

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val activityLogDomainModule = module {
    factoryOf(::LogCipherActivityUseCase)
    factoryOf(::SendActivityLogsUseCase)
}
