/*
 * Turns the stored referrer query string into Metadata for the free-plan subscription. Only
 * key=value pairs with both sides non-empty are kept, and a repeated key keeps its last value. The
 * source gets an android__ prefix, or is plain android when it is missing or blank. The stored
 * referrer is cleared afterwards unless clear is false.
 */
package com.priridor.c2.password.core.domain.account

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.network.password.Metadata
import com.zalvono.c2.password.data.referrer.repository.ReferrerRepository

class GetUtmMetadataUseCase(
    private val referrerRepository: ReferrerRepository
) {

    /**
     * This is a getter, so each access builds a new Metadata with only the source set.
     */
    private val defaultMetadata: Metadata
        get() = Metadata(
            utmSource = "android",
        )

    suspend operator fun invoke(clear: Boolean = true): Metadata {
        // For example, "utm_source=play&utm_medium=&x" drops utm_medium= and x. The result has
        // source android__play, with null medium and campaign. A part like a=b=c splits into three
        // pieces and is dropped too.
        val metadata = when (val referrer = referrerRepository.getReferrerUrl()) {
            is C2Result.Success ->
                referrer.data
                    .split('&')
                    .map { it.split('=') }
                    .filter { it.size == 2 && it.all(String::isNotEmpty) }
                    .map { (key, value) -> key to value }
                    .toMap()
                    .let { metadata ->
                        Metadata(
                            utmCampaign = metadata["utm_campaign"],
                            utmMedium = metadata["utm_medium"],
                            utmSource = metadata["utm_source"]?.takeIf(String::isNotBlank)
                                ?.let { "android__$it" } ?: "android"
                        )
                    }

            // Without a referrer the stored one is left untouched
            is C2Result.Error -> return defaultMetadata
        }
        return metadata.also {
            if (clear) {
                referrerRepository.clear()
            }
        }
    }
}
