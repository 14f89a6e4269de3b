/*
 * Holds a secure note's name, favorite flag, addons and note text as a Moshi-serializable
 * CipherData; every property has a default, so an absent key becomes empty or false.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.moshi.ConvertToNull

@JsonClass(generateAdapter = true)
data class SecureNotesCipherData(
  @Json(name = "name") override val name: String = "",
  @Json(name = "favorite") @ConvertToNull override val favorite: Boolean = false,
  @Json(name = "addons") @ConvertToNull override val addons: List<CipherAddon> = emptyList(),
  @Json(name = "notes") @ConvertToNull override val notes: String = "",
) : CipherData {

  /**
   * Search matches only the name and the note text, and the description is the note body itself.
   */
  override val searchableStrings: List<String>
    get() = listOf(name, notes)

  override val description: String
    get() = notes
}
