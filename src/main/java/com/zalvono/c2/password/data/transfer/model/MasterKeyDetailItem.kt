/*
 * Maps the network master key record to the data layer's own MasterKeyDetailItem by copying its
 * three string fields in the same order.
 */
package com.zalvono.c2.password.data.transfer.model

data class MasterKeyDetailItem(
  val masterKeyId: String,
  val userKey: String,
  val vaultKey: String,
) {
  companion object
}

fun MasterKeyDetailItem.Companion.from(item: com.zalvono.c2.password.core.network.transfer.MasterKeyDetailItem): MasterKeyDetailItem =
  MasterKeyDetailItem(
    item.masterKeyId,
    item.userKey,
    item.vaultKey,
  )
