/*
 * Derives sharing limits and default security settings from a PriceType, and maps LinkExpiration
 * and SharingType values to localized text for Compose. ShareOptions.Default fixes the sharing
 * type and passes that same type into getSecurityOptionDefaults, so the two always agree. The
 * function forms at the end only delegate to the properties. Every mapping is a when expression
 * with no else branch, so a new plan or option value must be added to each one.
 */
package com.zalvono.c2.password.feature.ciphershare.share

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.data.password.cipher.model.share.LinkExpiration
import com.zalvono.c2.password.data.password.cipher.model.share.SecurityOptions
import com.zalvono.c2.password.data.password.cipher.model.share.ShareOptions
import com.zalvono.c2.password.data.password.cipher.model.share.SharingType

internal val PriceType.maxSharingQuota
    get() = when (this) {
        // Empty and Free share the lower quota of 3, while Plus and Business get 10,000.
        PriceType.Empty, PriceType.Free -> 3
        PriceType.Plus, PriceType.Business -> 10_000
    }

internal val PriceType.maxRecipients
    get() = when (this) {
        PriceType.Empty, PriceType.Free -> 1
        PriceType.Plus, PriceType.Business -> 20
    }

// Only free plans require a daily password, and only for links shared with anyone
internal fun getSecurityOptionDefaults(sharingType: SharingType, priceType: PriceType) =
    SecurityOptions(
        otpVerify = true,
        viewOnce = when (priceType) {
            // viewOnce is true only for Empty or Free plans sharing with Anyone; Free with
            // Specific gives false. otpVerify is true for every plan and type.
            PriceType.Empty, PriceType.Free -> when (sharingType) {
                SharingType.Anyone -> true
                SharingType.Specific -> false
            }

            PriceType.Plus, PriceType.Business -> false
        },
    )

internal fun ShareOptions.Companion.Default(priceType: PriceType): ShareOptions {
    // Since the type here is always Specific, the default viewOnce comes out false for every plan.
    val type = SharingType.Specific
    // The arguments are positional: expiration, sharing type, an empty list, then security
    // options.
    return ShareOptions(
        LinkExpiration.TwentyFourHours,
        type,
        listOf(),
        getSecurityOptionDefaults(type, priceType)
    )
}

internal val LinkExpiration.string
    /**
     * getS is called inside a composable getter, so this text can only be read during composition.
     */
    @Composable get() = getS(
        when (this) {
            LinkExpiration.ThreeHours -> R.string.duration__3hrs
            LinkExpiration.TwentyFourHours -> R.string.duration__24hrs
            LinkExpiration.ThreeDays -> R.string.duration__3days
            LinkExpiration.SevenDays -> R.string.duration__7days
            LinkExpiration.FourteenDays -> R.string.duration__14days
        }
    )

internal val SharingType.string
    @Composable get() = getS(
        when (this) {
            SharingType.Anyone -> R.string.share_rule__anyone_mobile
            SharingType.Specific -> R.string.share_rule__specific_recipients_mobile
        }
    )

// Function forms of the properties above, as the screens call them; the JVM names keep them apart
// from the property getters.
@JvmName("maxSharingQuotaOf")
internal fun getMaxSharingQuota(priceType: PriceType) = priceType.maxSharingQuota

@JvmName("maxRecipientsOf")
internal fun PriceType.getMaxRecipients() = maxRecipients

@Composable
@JvmName("stringOf")
internal fun LinkExpiration.getString() = string

/**
 * This shares the JVM name stringOf with the LinkExpiration overload; their different receiver
 * types keep the JVM signatures distinct.
 */
@Composable
@JvmName("stringOf")
internal fun SharingType.getString() = string
