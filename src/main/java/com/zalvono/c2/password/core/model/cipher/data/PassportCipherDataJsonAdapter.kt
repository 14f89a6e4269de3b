/*
 * Converts PassportCipherData to and from JSON objects through Moshi, with one key for each
 * constructor parameter. The constructor gets one delegate adapter for each value type from the
 * supplied Moshi instance. fromJson streams the object's keys against a fixed options table,
 * stores each decoded value in a local and clears a matching bit in a mask. It then builds the
 * result either with the plain constructor or, when keys were absent, with a defaults constructor
 * found by reflection and cached in a volatile field. toJson writes all fifteen keys in the same
 * fixed order with the same delegates.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.Gender
import com.zalvono.c2.password.core.model.moshi.ConvertToNull
import java.lang.reflect.Constructor

public class PassportCipherDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PassportCipherData>() {
  /**
   * The key order here fixes the index that selectName returns. The when branches and the mask
   * bits depend on it: option index n clears bit 2^n, so reordering this list means renumbering
   * both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "favorite",
      "addons",
      "passportNumber",
      "passportType",
      "countryCode",
      "firstName",
      "lastName",
      "issueDate",
      "expiryDate",
      "birthday",
      "gender",
      "nationality",
      "issuingAuthority",
      "notes")

  /**
   * This delegate is used only for name, and a JSON null for name is rejected while reading.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The delegates below are looked up with the ConvertToNull qualifier, so Moshi picks the adapter
   * registered for that annotation and value type rather than the plain adapter for the type.
   */
  private val booleanAtConvertToNullAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(ConvertToNull()), "favorite")

  private val listOfCipherAddonAtConvertToNullAdapter:
      JsonAdapter<List<CipherAddon>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CipherAddon::class.java),
      setOf(ConvertToNull()), "addons")

  private val stringAtConvertToNullAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, setOf(ConvertToNull()),
      "passportNumber")

  private val genderAtConvertToNullAdapter: JsonAdapter<Gender> =
      moshi.adapter(Gender::class.java, setOf(ConvertToNull()),
      "gender")

  /**
   * Holds the defaults constructor once the first fromJson call that needs it has found it. It is
   * volatile so other threads see the stored reference, and a race between threads only repeats
   * the lookup and stores an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PassportCipherData>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PassportCipherData").append(')')
    }

  /**
   * Reads the local copy of the cache once, fills locals key by key, and returns a fully built
   * object; it never returns null itself.
   */
  public override fun fromJson(reader: JsonReader): PassportCipherData? {
    var localConstructorRef = constructorRef
    var name: String? = null
    // favorite starts as false rather than null so that a value can still be passed to the
    // primitive boolean parameter when the key is missing. In that case its mask bit stays set, so
    // the constructor ignores the value.
    var favorite: Boolean? = false
    var addons: List<CipherAddon>? = null
    var passportNumber: String? = null
    var passportType: String? = null
    var countryCode: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var issueDate: String? = null
    var expiryDate: String? = null
    var birthday: String? = null
    var gender: Gender? = null
    var nationality: String? = null
    var issuingAuthority: String? = null
    var notes: String? = null
    // All 32 bits start set. A set bit among the low 15 at the end marks a parameter that was
    // never read and must take its default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any key fails through unexpectedNull, which names the property and the
          // reader path. A repeated key overwrites the earlier value and clears the same bit
          // again.
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          favorite =
              booleanAtConvertToNullAdapter.fromJson(reader) ?: throw unexpectedNull("favorite",
              "favorite", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          addons =
              listOfCipherAddonAtConvertToNullAdapter.fromJson(reader) ?: throw unexpectedNull("addons",
              "addons", reader)
          mask = mask and (4.inv())
        }
        3 -> {
          passportNumber =
              stringAtConvertToNullAdapter.fromJson(reader) ?: throw unexpectedNull("passportNumber",
              "passportNumber", reader)
          mask = mask and (8.inv())
        }
        4 -> {
          passportType =
              stringAtConvertToNullAdapter.fromJson(reader) ?: throw unexpectedNull("passportType",
              "passportType", reader)
          mask = mask and (16.inv())
        }
        5 -> {
          countryCode =
              stringAtConvertToNullAdapter.fromJson(reader) ?: throw unexpectedNull("countryCode",
              "countryCode", reader)
          mask = mask and (32.inv())
        }
        6 -> {
          firstName =
              stringAtConvertToNullAdapter.fromJson(reader) ?: throw unexpectedNull("firstName",
              "firstName", reader)
          mask = mask and (64.inv())
        }
        7 -> {
          lastName =
              stringAtConvertToNullAdapter.fromJson(reader) ?: throw unexpectedNull("lastName",
              "lastName", reader)
          mask = mask and (128.inv())
        }
        8 -> {
          issueDate =
              stringAtConvertToNullAdapter.fromJson(reader) ?: throw unexpectedNull("issueDate",
              "issueDate", reader)
          mask = mask and (256.inv())
        }
        9 -> {
          expiryDate =
              stringAtConvertToNullAdapter.fromJson(reader) ?: throw unexpectedNull("expiryDate",
              "expiryDate", reader)
          mask = mask and (512.inv())
        }
        10 -> {
          birthday =
              stringAtConvertToNullAdapter.fromJson(reader) ?: throw unexpectedNull("birthday",
              "birthday", reader)
          mask = mask and (1024.inv())
        }
        11 -> {
          gender =
              genderAtConvertToNullAdapter.fromJson(reader) ?: throw unexpectedNull("gender",
              "gender", reader)
          mask = mask and (2048.inv())
        }
        12 -> {
          nationality =
              stringAtConvertToNullAdapter.fromJson(reader) ?: throw unexpectedNull("nationality",
              "nationality", reader)
          mask = mask and (4096.inv())
        }
        13 -> {
          issuingAuthority =
              stringAtConvertToNullAdapter.fromJson(reader) ?: throw unexpectedNull("issuingAuthority",
              "issuingAuthority", reader)
          mask = mask and (8192.inv())
        }
        14 -> {
          notes =
              stringAtConvertToNullAdapter.fromJson(reader) ?: throw unexpectedNull("notes",
              "notes", reader)
          mask = mask and (16384.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key, so
          // extra properties in the input are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff8000 is -1 with the low 15 bits cleared, which means every key was seen and every
    // local is non-null. For example, if only name is missing, the mask ends as 0xffff8001 and
    // control falls through to the reflective path.
    if (mask == 0xffff8000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return PassportCipherData(
        name = name as String,
        favorite = favorite!!,
        addons = addons as List<CipherAddon>,
        passportNumber = passportNumber as String,
        passportType = passportType as String,
        countryCode = countryCode as String,
        firstName = firstName as String,
        lastName = lastName as String,
        issueDate = issueDate as String,
        expiryDate = expiryDate as String,
        birthday = birthday as String,
        gender = gender as Gender,
        nationality = nationality as String,
        issuingAuthority = issuingAuthority as String,
        notes = notes as String
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val constructor: Constructor<PassportCipherData> = localConstructorRef ?:
        PassportCipherData::class.java.getDeclaredConstructor(String::class.java,
        Boolean::class.javaPrimitiveType, List::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Gender::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      // Caching here means the getDeclaredConstructor lookup runs only until one call succeeds.
      constructorRef = it
    }
    // Arguments follow the parameter order, then the mask that tells the constructor which
    // parameters take defaults, then null for the marker slot. Locals left unset are passed as
    // null or false and are replaced by their defaults.
    return constructor.newInstance(name, favorite, addons, passportNumber, passportType,
        countryCode, firstName, lastName, issueDate, expiryDate, birthday, gender, nationality,
        issuingAuthority, notes, mask, null)
  }

  /**
   * Writes every property, including those that equal their defaults, so each object it writes
   * carries all fifteen keys in options order.
   */
  public override fun toJson(writer: JsonWriter, value_: PassportCipherData?): Unit {
    // Nullable values are refused here; wrapping this adapter with nullSafe handles a null before
    // this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("favorite")
    booleanAtConvertToNullAdapter.toJson(writer, value_.favorite)
    writer.name("addons")
    listOfCipherAddonAtConvertToNullAdapter.toJson(writer, value_.addons)
    writer.name("passportNumber")
    stringAtConvertToNullAdapter.toJson(writer, value_.passportNumber)
    writer.name("passportType")
    stringAtConvertToNullAdapter.toJson(writer, value_.passportType)
    writer.name("countryCode")
    stringAtConvertToNullAdapter.toJson(writer, value_.countryCode)
    writer.name("firstName")
    stringAtConvertToNullAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAtConvertToNullAdapter.toJson(writer, value_.lastName)
    writer.name("issueDate")
    stringAtConvertToNullAdapter.toJson(writer, value_.issueDate)
    writer.name("expiryDate")
    stringAtConvertToNullAdapter.toJson(writer, value_.expiryDate)
    writer.name("birthday")
    stringAtConvertToNullAdapter.toJson(writer, value_.birthday)
    writer.name("gender")
    genderAtConvertToNullAdapter.toJson(writer, value_.gender)
    writer.name("nationality")
    stringAtConvertToNullAdapter.toJson(writer, value_.nationality)
    writer.name("issuingAuthority")
    stringAtConvertToNullAdapter.toJson(writer, value_.issuingAuthority)
    writer.name("notes")
    stringAtConvertToNullAdapter.toJson(writer, value_.notes)
    writer.endObject()
  }
}
