/*
 * Converts WirelessRouterCipherData to and from a JSON object with ten named fields, using Moshi
 * delegate adapters that are resolved once in the constructor. fromJson reads each field into a
 * nullable local and clears one bit of a mask for every field it sees. It then calls the primary
 * constructor if all ten were present, or otherwise a reflective defaults constructor that is
 * looked up once and cached in constructorRef. toJson always writes all ten fields in the same
 * fixed order.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.WirelessSecurityType
import com.zalvono.c2.password.core.model.moshi.ConvertToNull
import java.lang.reflect.Constructor

@Suppress("DeprecatedCallableAddReplaceWith")
public class WirelessRouterCipherDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WirelessRouterCipherData>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so reordering
   * this list would send keys to the wrong branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "favorite", "addons",
      "networkName", "password", "wirelessSecurity", "ipAddress", "adminUsername", "adminPassword",
      "notes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Resolved with the ConvertToNull qualifier, so Moshi supplies whichever adapter is registered
   * for that annotation on Boolean rather than the plain one.
   */
  private val booleanAtConvertToNullAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(ConvertToNull()), "favorite")

  private val listOfCipherAddonAtConvertToNullAdapter:
      JsonAdapter<List<CipherAddon>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CipherAddon::class.java), setOf(ConvertToNull()), "addons")

  /**
   * Shared by six fields, networkName through notes; only name uses the unqualified stringAdapter.
   */
  private val stringAtConvertToNullAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, setOf(ConvertToNull()), "networkName")

  private val wirelessSecurityTypeAdapter: JsonAdapter<WirelessSecurityType> =
      moshi.adapter(WirelessSecurityType::class.java, emptySet(), "wirelessSecurity")

  /**
   * Volatile so a constructor cached by one thread is seen by others; if two threads race, both do
   * the reflective lookup, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<WirelessRouterCipherData>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("WirelessRouterCipherData").append(')') }

  override fun fromJson(reader: JsonReader): WirelessRouterCipherData {
    var name: String? = null
    // Starts as false, not null, because its slot in the defaults constructor is a primitive
    // boolean and must receive a non-null value even when the field is absent.
    var favorite: Boolean? = false
    var addons: List<CipherAddon>? = null
    var networkName: String? = null
    var password: String? = null
    var wirelessSecurity: WirelessSecurityType? = null
    var ipAddress: String? = null
    var adminUsername: String? = null
    var adminPassword: String? = null
    var notes: String? = null
    // Bits 0 to 9 each stand for one parameter in declaration order, and a bit is cleared when its
    // field is read; for example, reading only name and favorite gives -1 and ~1 and ~2 = -4.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws an error naming the field and the reader's path instead of
          // storing null; a repeated key just overwrites the local and clears the same bit again.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask = mask and (0x1.inv())
        }
        1 -> {
          favorite = booleanAtConvertToNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "favorite", "favorite", reader)
          mask = mask and (0x2.inv())
        }
        2 -> {
          addons = listOfCipherAddonAtConvertToNullAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("addons", "addons", reader)
          mask = mask and (0x4.inv())
        }
        3 -> {
          networkName = stringAtConvertToNullAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("networkName", "networkName", reader)
          mask = mask and (0x8.inv())
        }
        4 -> {
          password = stringAtConvertToNullAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("password", "password", reader)
          mask = mask and (0x10.inv())
        }
        5 -> {
          wirelessSecurity = wirelessSecurityTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("wirelessSecurity", "wirelessSecurity", reader)
          mask = mask and (0x20.inv())
        }
        6 -> {
          ipAddress = stringAtConvertToNullAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("ipAddress", "ipAddress", reader)
          mask = mask and (0x40.inv())
        }
        7 -> {
          adminUsername = stringAtConvertToNullAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("adminUsername", "adminUsername", reader)
          mask = mask and (0x80.inv())
        }
        8 -> {
          adminPassword = stringAtConvertToNullAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("adminPassword", "adminPassword", reader)
          mask = mask and (0x100.inv())
        }
        9 -> {
          notes = stringAtConvertToNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes",
              "notes", reader)
          mask = mask and (0x200.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, name and value together, so the loop can go on to the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1024 is -1 with bits 0 to 9 cleared, which means all ten fields were read and the !!
    // assertions cannot fail.
    if (mask == (-1024)) {
      // All parameters present, so the primary constructor can be used
      return WirelessRouterCipherData(
        name = name!!,
        favorite = favorite!!,
        addons = addons!!,
        networkName = networkName!!,
        password = password!!,
        wirelessSecurity = wirelessSecurity!!,
        ipAddress = ipAddress!!,
        adminUsername = adminUsername!!,
        adminPassword = adminPassword!!,
        notes = notes!!
      )
    } else {
      // Otherwise the synthetic constructor takes the ten values, the mask and a marker; any
      // parameter whose bit is still set gets its declared default, so the nulls held by absent
      // fields are ignored.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WirelessRouterCipherData> = this.constructorRef ?:
          WirelessRouterCipherData::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, List::class.java, String::class.java, String::class.java,
          WirelessSecurityType::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Cached after the first lookup so later partial objects skip the reflection.
              this.constructorRef = it }
      // Null is passed in the marker's slot; only the mask decides which defaults apply.
      return localConstructor.newInstance(name, favorite, addons, networkName, password,
          wirelessSecurity, ipAddress, adminUsername, adminPassword, notes,
          mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WirelessRouterCipherData?) {
    // Null values are rejected outright; a caller that needs to write null must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, including ones that still hold defaults, so a read after a write
    // always takes the primary-constructor path.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("favorite")
    booleanAtConvertToNullAdapter.toJson(writer, value_.favorite)
    writer.name("addons")
    listOfCipherAddonAtConvertToNullAdapter.toJson(writer, value_.addons)
    writer.name("networkName")
    stringAtConvertToNullAdapter.toJson(writer, value_.networkName)
    writer.name("password")
    stringAtConvertToNullAdapter.toJson(writer, value_.password)
    writer.name("wirelessSecurity")
    wirelessSecurityTypeAdapter.toJson(writer, value_.wirelessSecurity)
    writer.name("ipAddress")
    stringAtConvertToNullAdapter.toJson(writer, value_.ipAddress)
    writer.name("adminUsername")
    stringAtConvertToNullAdapter.toJson(writer, value_.adminUsername)
    writer.name("adminPassword")
    stringAtConvertToNullAdapter.toJson(writer, value_.adminPassword)
    writer.name("notes")
    stringAtConvertToNullAdapter.toJson(writer, value_.notes)
    writer.endObject()
  }
}
