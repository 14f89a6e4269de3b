/*
 * Declares the remote calls for the transfer feature: fetching a vault by transfer id and cloud
 * path, and a master key by id, each returning a C2Result.
 */
package com.zalvono.c2.password.data.transfer.datasource

import com.zalvono.c2.password.core.common.RemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.transfer.model.MasterKeyDetailItem
import com.zalvono.c2.password.data.transfer.model.VaultListItem

interface TransferDataSource : RemoteDataSource {
    suspend fun getVault(transferId: Long, cloudPath: String): C2Result<VaultListItem>
    suspend fun getMasterKey(masterKeyId: String): C2Result<MasterKeyDetailItem>
}
