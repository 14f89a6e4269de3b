package com.zalvono.c2.password.data.transfer.model

import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.transfer.OtherMeta

/**
 * from() throws if otherMeta is malformed JSON or the literal null, rather than returning a
 * partial item.
 */
data class VaultListItem(
  val size: Long,
  val otherMeta: OtherMeta,
) {
  companion object
}

// The network item carries otherMeta as a JSON string; it is parsed here.
fun VaultListItem.Companion.from(item: com.zalvono.c2.password.core.network.transfer.VaultListItem): VaultListItem =
  VaultListItem(
    item.size,
    moshiSingleton.adapter(OtherMeta::class.java).fromJson(item.otherMeta)!!
  )
