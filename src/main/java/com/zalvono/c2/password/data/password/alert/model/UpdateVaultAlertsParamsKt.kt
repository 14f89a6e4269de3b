/*
 * Maps the update parameters onto the two network request bodies, personal vault and tenant vault,
 * with the same field mapping for each.
 */
@file:JvmName("UpdateVaultAlertsParamsKt")

package com.zalvono.c2.password.data.password.alert.model

import com.zalvono.c2.password.core.network.password.PutTenantVaultAlertsV1Body
import com.zalvono.c2.password.core.network.password.PutVaultAlertsV1Body

/**
 * Only data and lastModifiedAt are carried over; vaultId is not part of the body and must be
 * passed to the request separately.
 */
internal fun PutVaultAlertsV1Body.Companion.from(params: UpdateVaultAlertsParams) =
    PutVaultAlertsV1Body(
        data = params.data,
        ciphersLastModifiedAt = params.lastModifiedAt
    )

/**
 * Sets ciphersLastModifiedAt from lastModifiedAt, just as the personal vault mapping does.
 */
internal fun PutTenantVaultAlertsV1Body.Companion.from(params: UpdateVaultAlertsParams) =
    PutTenantVaultAlertsV1Body(
        data = params.data,
        ciphersLastModifiedAt = params.lastModifiedAt
    )
