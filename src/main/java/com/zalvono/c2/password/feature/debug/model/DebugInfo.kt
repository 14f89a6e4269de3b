/*
 * Gathers account, partner role and build details, along with presence flags, into one debug
 * record. The device, CPU and RAM snapshots default to values read when the record is constructed,
 * so callers pass only the account and flag data.
 */
package com.zalvono.c2.password.feature.debug.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.BuildInfo
import com.zalvono.c2.password.core.model.account.EncryptionKeyUser
import com.zalvono.c2.password.core.model.account.PasswordUser
import com.zalvono.c2.password.core.network.partner.MspRole

/**
 * With Moshi's generated adapter, a defaulted snapshot field missing from the JSON takes its value
 * from the device doing the decoding.
 */
@JsonClass(generateAdapter = true)
data class DebugInfo(
    val id: String?,
    val passwordUser: PasswordUser?,
    val encryptionKeyUser: EncryptionKeyUser?,
    val mspRole: MspRole?,
    val buildInfo: BuildInfo,

    val lockUserExists: Boolean,
    val snsTokenExists: Boolean,
    val snsUserExists: Boolean,
    val deviceInfo: DeviceInfo = DeviceInfo(),
    val cpuInfo: CpuInfo = CpuInfo(),
    val ramInfo: RamInfo = RamInfo()
)
