/*
 * Converts the local sharing type to its matching network enum value.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

import com.zalvono.c2.password.core.network.password.SharingTypeEnum

fun SharingTypeEnum.Companion.from(sharingType: SharingType): SharingTypeEnum {
    // The when is exhaustive, so a new SharingType value stops compiling until it is mapped here.
    return when (sharingType) {
        SharingType.Anyone -> SharingTypeEnum.ANYONE
        SharingType.Specific -> SharingTypeEnum.SPECIFIC
    }
}
