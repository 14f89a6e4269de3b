/*
 * Converts AddressData to and from a JSON object with six string fields, each read and written
 * through one adapter qualified by ConvertToNull. fromJson fills six locals by their position in
 * options and clears one bit of a mask per field seen. If every field was seen it calls the
 * six-argument constructor directly. Otherwise it calls, by reflection, the constructor that also
 * takes the mask and a marker, and caches that constructor in constructorRef. toJson always writes
 * all six fields in a fixed order.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalvono.c2.password.core.model.moshi.ConvertToNull
import java.lang.reflect.Constructor

public class AddressDataJsonAdapter(moshi: Moshi) : JsonAdapter<AddressData>() {
  /**
   * The index of each name here is the branch number in fromJson, so reordering the names changes
   * which local receives each value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "cityTown",
      "countyDistrict", "provinceState", "postalCode", "countryRegion")

  /**
   * One adapter serves all six fields; the "address" argument is only the field name Moshi puts in
   * its error messages.
   */
  private val stringAtConvertToNullAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, setOf(ConvertToNull()), "address")

  /**
   * Volatile, so a constructor cached by one thread is seen by others; if two threads race, both
   * look it up and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<AddressData>? = null

  /**
   * The capacity is 33, the exact length of "GeneratedJsonAdapter(AddressData)": 21 + 11 + 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AddressData").append(')') }

  override fun fromJson(reader: JsonReader): AddressData {
    var address: String? = null
    var cityTown: String? = null
    var countyDistrict: String? = null
    var provinceState: String? = null
    var postalCode: String? = null
    var countryRegion: String? = null
    // Starts with every bit set; reading a field clears its bit, from bit 0 for address up to bit
    // 5 for countryRegion. If only address and postalCode arrive, -1 & ~1 & ~16 gives 0xffffffee.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // If the qualified adapter yields null, parsing fails here rather than treating the
            // field as absent.
            address = stringAtConvertToNullAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("address", "address", reader)
            mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
            cityTown = stringAtConvertToNullAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("cityTown", "cityTown", reader)
            mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
            countyDistrict = stringAtConvertToNullAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("countyDistrict", "countyDistrict", reader)
            mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
            provinceState = stringAtConvertToNullAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("provinceState", "provinceState", reader)
            mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
            postalCode = stringAtConvertToNullAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("postalCode", "postalCode", reader)
            mask = mask and 0xffffffef.toInt()
        }
        5 -> {
            countryRegion = stringAtConvertToNullAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("countryRegion", "countryRegion", reader)
            mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value means the low six bits are all clear, so every field was read and none of the !!
    // below can throw.
    if (mask == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AddressData(
          address = address!!,
          cityTown = cityTown!!,
          countyDistrict = countyDistrict!!,
          provinceState = provinceState!!,
          postalCode = postalCode!!,
          countryRegion = countryRegion!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AddressData> = this.constructorRef ?:
          AddressData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Fields that were absent are passed as null, and their bits still set in mask tell the
      // constructor to use their defaults instead. The final null fills the marker parameter.
      return localConstructor.newInstance(
          address,
          cityTown,
          countyDistrict,
          provinceState,
          postalCode,
          countryRegion,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddressData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written on every call, even one that was absent in the JSON it came from.
    writer.beginObject()
    writer.name("address")
    stringAtConvertToNullAdapter.toJson(writer, value_.address)
    writer.name("cityTown")
    stringAtConvertToNullAdapter.toJson(writer, value_.cityTown)
    writer.name("countyDistrict")
    stringAtConvertToNullAdapter.toJson(writer, value_.countyDistrict)
    writer.name("provinceState")
    stringAtConvertToNullAdapter.toJson(writer, value_.provinceState)
    writer.name("postalCode")
    stringAtConvertToNullAdapter.toJson(writer, value_.postalCode)
    writer.name("countryRegion")
    stringAtConvertToNullAdapter.toJson(writer, value_.countryRegion)
    writer.endObject()
  }
}
