/*
 * Exposes transfer lookups by passing each call straight to the remote TransferDataSource and
 * returning its C2Result unchanged; the repository keeps no state beyond that data source.
 */
package com.zalvono.c2.password.data.transfer.repository

import com.zalvono.c2.password.core.common.RemoteRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.transfer.datasource.TransferDataSource
import com.zalvono.c2.password.data.transfer.model.MasterKeyDetailItem
import com.zalvono.c2.password.data.transfer.model.VaultListItem

class TransferRepository(
  override val remoteDataSource: TransferDataSource
) : RemoteRepository {

  /**
   * Both arguments reach the data source as given, with no checks or caching here.
   */
  suspend fun getVault(transferId: Long, cloudPath: String): C2Result<VaultListItem> =
    remoteDataSource.getVault(transferId, cloudPath)

  suspend fun getMasterKey(masterKeyId: String): C2Result<MasterKeyDetailItem> =
    remoteDataSource.getMasterKey(masterKeyId)
}
