/*
 * Implements the transfer data source by calling the network-layer transfer API and mapping each
 * response into a data-layer model through that model's from function, with safeRequest producing
 * the C2Result.
 */
package com.zalvono.c2.password.data.transfer.datasource

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.network.transfer.TransferDataSource as TransferDataSourceRemote
import com.zalvono.c2.password.data.transfer.model.MasterKeyDetailItem
import com.zalvono.c2.password.data.transfer.model.VaultListItem
import com.zalvono.c2.password.data.transfer.model.from

class TransferDataSourceImpl(
    private val transferApi: TransferDataSourceRemote
) : TransferDataSource {

    override suspend fun getVault(
        transferId: Long,
        cloudPath: String
    ): C2Result<VaultListItem> = safeRequest {
        VaultListItem.from(transferApi.vaultGet(transferId, cloudPath))
    }

    override suspend fun getMasterKey(
        masterKeyId: String
    ): C2Result<MasterKeyDetailItem> = safeRequest {
        MasterKeyDetailItem.from(transferApi.masterKeyGet(masterKeyId))
    }
}
