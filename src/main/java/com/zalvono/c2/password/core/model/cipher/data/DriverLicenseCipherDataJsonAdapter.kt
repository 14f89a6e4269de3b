/*
 * Converts a DriverLicenseCipherData to and from a JSON object with seventeen named members, using
 * Moshi. Sub-adapters for each member type are resolved once from the Moshi instance given to the
 * constructor and reused on every call. fromJson reads the members in any order and records which
 * ones appeared in a bit mask. It then builds the object either through the plain constructor or
 * through a reflectively found constructor that fills in defaults for the missing members. toJson
 * always writes all seventeen members in one fixed order.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.Gender
import com.zalvono.c2.password.core.model.moshi.ConvertToNull
import java.lang.reflect.Constructor

public class DriverLicenseCipherDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DriverLicenseCipherData>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the when
   * branches and the mask bit cleared in each branch; reordering this list without changing both
   * breaks decoding.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "favorite", "addons",
      "driverLicenseNumber", "firstName", "lastName", "birthday", "issueDate", "expiryDate", "gender",
      "licenseType", "address", "cityTown", "provinceState", "countryRegion", "restrictions", "notes")

  /**
   * Resolved without qualifiers and used only for the name member, so name goes through Moshi's
   * plain String adapter while the other string members go through the ConvertToNull-qualified
   * one.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Requested with the primitive boolean class and the ConvertToNull qualifier; Moshi picks the
   * adapter registered for that type and annotation pair.
   */
  private val booleanAtConvertToNullAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ConvertToNull()), "favorite")

  /**
   * Built as List<CipherAddon> with Types.newParameterizedType so Moshi can find the element
   * adapter for CipherAddon.
   */
  private val listOfCipherAddonAtConvertToNullAdapter:
      JsonAdapter<List<CipherAddon>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CipherAddon::class.java), setOf(ConvertToNull()), "addons")

  /**
   * Shared by every string member except name.
   */
  private val stringAtConvertToNullAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, setOf(ConvertToNull()), "driverLicenseNumber")

  private val genderAtConvertToNullAdapter: JsonAdapter<Gender> =
      moshi.adapter(Gender::class.java, setOf(ConvertToNull()), "gender")

  /**
   * Caches the defaults constructor after the first reflective lookup. Volatile makes a stored
   * value visible to other threads; if two threads race, the lookup runs twice and the cache is
   * simply written again.
   */
  @Volatile
  private var constructorRef: Constructor<DriverLicenseCipherData>? = null

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DriverLicenseCipherData").append(')') }

  /**
   * Throws through Util.unexpectedNull when a member is present with a JSON null value. A member
   * that is absent keeps its null local and its mask bit set, and the constructor default for it
   * is used instead.
   */
  public override fun fromJson(reader: JsonReader): DriverLicenseCipherData {
    var name: String? = null
    // Starts as false rather than null so the value passed to the defaults constructor is never
    // null for the primitive boolean parameter when favorite is absent.
    var favorite: Boolean? = false
    var addons: List<CipherAddon>? = null
    var driverLicenseNumber: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var birthday: String? = null
    var issueDate: String? = null
    var expiryDate: String? = null
    var gender: Gender? = null
    var licenseType: String? = null
    var address: String? = null
    var cityTown: String? = null
    var provinceState: String? = null
    var countryRegion: String? = null
    var restrictions: String? = null
    var notes: String? = null
    // All 32 bits start set. Each member that is read clears bit i, where i is its index in
    // options. The remaining set bits in the low 17 mark the parameters that need their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          // For example, reading only name and favorite clears bits 0 and 1, which leaves mask0
          // equal to 0xfffffffc.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          favorite = booleanAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("favorite", "favorite", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          addons = listOfCipherAddonAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("addons", "addons", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          driverLicenseNumber = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("driverLicenseNumber", "driverLicenseNumber", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          firstName = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("firstName", "firstName", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          lastName = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("lastName", "lastName", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          birthday = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("birthday", "birthday", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          issueDate = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("issueDate", "issueDate", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          expiryDate = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("expiryDate", "expiryDate", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          gender = genderAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("gender", "gender", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          licenseType = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("licenseType", "licenseType", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          address = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("address", "address", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          cityTown = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("cityTown", "cityTown", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          provinceState = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("provinceState", "provinceState", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          countryRegion = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("countryRegion", "countryRegion", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          restrictions = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("restrictions", "restrictions", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          notes = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("notes", "notes", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unrecognised member is dropped along with its whole value, even if that value is a
          // nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Holds only when all 17 low bits were cleared, meaning every member appeared. Bits 17 to 31
    // are never touched, so the expected value is 0xfffe0000.
    if (mask0 == 0xfffe0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return DriverLicenseCipherData(
        name = name as String,
        favorite = favorite!!,
        addons = addons as List<CipherAddon>,
        driverLicenseNumber = driverLicenseNumber as String,
        firstName = firstName as String,
        lastName = lastName as String,
        birthday = birthday as String,
        issueDate = issueDate as String,
        expiryDate = expiryDate as String,
        gender = gender as Gender,
        licenseType = licenseType as String,
        address = address as String,
        cityTown = cityTown as String,
        provinceState = provinceState as String,
        countryRegion = countryRegion as String,
        restrictions = restrictions as String,
        notes = notes as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DriverLicenseCipherData> =
          this.constructorRef ?: DriverLicenseCipherData::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Gender::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Integer::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The parameter list is the seventeen property types, then an int mask, then the marker
          // type. This is the signature Kotlin gives the constructor that applies default
          // arguments.
          this.constructorRef = it }
      // The mask tells that constructor which arguments to replace with their defaults. Members
      // that were read are passed as their parsed values. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
        name,
        favorite,
        addons,
        driverLicenseNumber,
        firstName,
        lastName,
        birthday,
        issueDate,
        expiryDate,
        gender,
        licenseType,
        address,
        cityTown,
        provinceState,
        countryRegion,
        restrictions,
        notes,
        mask0,
        null
      )
    }
  }

  /**
   * Writes the members in the same order as options. It does not skip anything, so a null held by
   * the value is handed to the member adapter as is.
   */
  public override fun toJson(writer: JsonWriter, value_: DriverLicenseCipherData?) {
    if (value_ == null) {
      // The adapter itself never writes a JSON null for the whole object. Callers that need that
      // behaviour must wrap it in nullSafe, as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("favorite")
    booleanAtConvertToNullAdapter.toJson(writer, value_.favorite)
    writer.name("addons")
    listOfCipherAddonAtConvertToNullAdapter.toJson(writer, value_.addons)
    writer.name("driverLicenseNumber")
    stringAtConvertToNullAdapter.toJson(writer, value_.driverLicenseNumber)
    writer.name("firstName")
    stringAtConvertToNullAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAtConvertToNullAdapter.toJson(writer, value_.lastName)
    writer.name("birthday")
    stringAtConvertToNullAdapter.toJson(writer, value_.birthday)
    writer.name("issueDate")
    stringAtConvertToNullAdapter.toJson(writer, value_.issueDate)
    writer.name("expiryDate")
    stringAtConvertToNullAdapter.toJson(writer, value_.expiryDate)
    writer.name("gender")
    genderAtConvertToNullAdapter.toJson(writer, value_.gender)
    writer.name("licenseType")
    stringAtConvertToNullAdapter.toJson(writer, value_.licenseType)
    writer.name("address")
    stringAtConvertToNullAdapter.toJson(writer, value_.address)
    writer.name("cityTown")
    stringAtConvertToNullAdapter.toJson(writer, value_.cityTown)
    writer.name("provinceState")
    stringAtConvertToNullAdapter.toJson(writer, value_.provinceState)
    writer.name("countryRegion")
    stringAtConvertToNullAdapter.toJson(writer, value_.countryRegion)
    writer.name("restrictions")
    stringAtConvertToNullAdapter.toJson(writer, value_.restrictions)
    writer.name("notes")
    stringAtConvertToNullAdapter.toJson(writer, value_.notes)
    writer.endObject()
  }
}
