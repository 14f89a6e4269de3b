/*
 * Fetches the plus key through the model repository, reporting only success or error and not the
 * key itself.
 */
package com.priridor.c2.password.core.domain.pluskey

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.pluskey.repository.PlusKeyModelRepository

class GetPlusKeyUseCase(
    private val plusKeyModelRepository: PlusKeyModelRepository,
) {
    suspend operator fun invoke(): C2Result<Unit> = plusKeyModelRepository.getPlusKey().mapSuccess { }
}
