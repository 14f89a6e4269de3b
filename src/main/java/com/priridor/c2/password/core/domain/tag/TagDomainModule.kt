/*
 * Registers thirteen tag use cases with Koin so callers can resolve them from the container; these
 * bindings exist only once this module is loaded into the Koin application.
 */
package com.priridor.c2.password.core.domain.tag

import com.priridor.c2.password.core.domain.tag.decrypt.DecryptPersonalTagsUseCase
import com.priridor.c2.password.core.domain.tag.decrypt.DecryptSharedTagsUseCase
import com.priridor.c2.password.core.domain.tag.decrypt.DecryptTagsUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val tagDomainModule: Module = module {
    // factoryOf builds a new instance on every resolution, filling each constructor parameter from
    // other Koin definitions, which therefore must be registered too.
    factoryOf(::DecryptPersonalTagsUseCase)
    factoryOf(::DecryptSharedTagsUseCase)
    factoryOf(::DecryptTagsUseCase)
    factoryOf(::CreateTagUseCase)
    factoryOf(::DeleteTagsUseCase)
    factoryOf(::GetSharedTagPermissionUseCase)
    factoryOf(::GetMoreTagStringTypeUseCase)
    factoryOf(::GetMyVaultTagStringTypesUseCase)
    factoryOf(::GetSharedVaultTagStringTypesUseCase)
    factoryOf(::GetTagsUseCase)
    factoryOf(::GetVisibleTagsUseCase)
    factoryOf(::RefreshTagsUseCase)
    factoryOf(::UpdateTagUseCase)
}
