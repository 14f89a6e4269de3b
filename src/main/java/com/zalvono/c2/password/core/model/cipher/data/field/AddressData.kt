/*
 * Holds a postal address as six strings, each defaulting to empty and marked ConvertToNull, and
 * Moshi generates the JSON adapter from the annotations.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.moshi.ConvertToNull

@JsonClass(generateAdapter = true)
public data class AddressData(
  @ConvertToNull
  @Json(name = "address") val address: String = "",
  @ConvertToNull
  @Json(name = "cityTown") val cityTown: String = "",
  @ConvertToNull
  @Json(name = "countyDistrict") val countyDistrict: String = "",
  @ConvertToNull
  @Json(name = "provinceState") val provinceState: String = "",
  @ConvertToNull
  @Json(name = "postalCode") val postalCode: String = "",
  @ConvertToNull
  @Json(name = "countryRegion") val countryRegion: String = "",
) {
  /**
   * True only when every field is empty or whitespace, so an address with just postalCode = "12"
   * is not blank.
   */
  public fun isBlank(): Boolean = address.isBlank() && cityTown.isBlank() &&
      countyDistrict.isBlank() && provinceState.isBlank() && postalCode.isBlank() &&
      countryRegion.isBlank()
}
