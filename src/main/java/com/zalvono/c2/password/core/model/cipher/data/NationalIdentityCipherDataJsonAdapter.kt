/*
 * Converts NationalIdentityCipherData to and from a JSON object with Moshi. fromJson reads keys in
 * any order and maps each one through options to an index. It hands each value to a per-type
 * delegate adapter and records each key it sees by clearing one bit in mask0. The final mask then
 * decides whether the constructor is called directly or through the reflective defaults
 * constructor. toJson writes all fourteen fields in a fixed order through the same delegates,
 * which, together with the cached constructor, are the only state shared across calls.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvono.c2.password.core.model.cipher.data.field.AddressData
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.Gender
import com.zalvono.c2.password.core.model.moshi.ConvertToNull
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ArrayReturn", "ClassName", "REDUNDANT_PROJECTION",
        "RedundantExplicitType", "LocalVariableName", "PropertyName", "RedundantVisibilityModifier",
        "RedundantWhenSubject", "SpellCheckingInspection", "LongMethod")
public class NationalIdentityCipherDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NationalIdentityCipherData>() {
  /**
   * Positions in this list are the indices selectName returns, so its order must match the branch
   * numbers in fromJson and the bit positions in mask0; for example, "gender" is index 9 and
   * clears bit 9 with 0xfffffdff.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "favorite", "addons",
      "idNumber", "firstName", "lastName", "birthday", "nationality", "birthPlace", "gender",
      "issueDate", "expiryDate", "address", "notes")

  /**
   * This unqualified String adapter is used only for name. Every other string field goes through
   * the ConvertToNull-qualified adapter, whose behaviour comes from whatever adapter Moshi
   * resolves for that annotation.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAtConvertToNullAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(ConvertToNull()), "favorite")

  private val listOfCipherAddonAtConvertToNullAdapter: JsonAdapter<List<CipherAddon>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CipherAddon::class.java),
      setOf(ConvertToNull()), "addons")

  private val stringAtConvertToNullAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, setOf(ConvertToNull()), "idNumber")

  private val genderAtConvertToNullAdapter: JsonAdapter<Gender> =
      moshi.adapter(Gender::class.java, setOf(ConvertToNull()), "gender")

  private val addressDataAdapter: JsonAdapter<AddressData> =
      moshi.adapter(AddressData::class.java, emptySet(), "address")

  @Volatile
  private var constructorRef: Constructor<NationalIdentityCipherData>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("NationalIdentityCipherData").append(')')
  }

  override fun fromJson(reader: JsonReader): NationalIdentityCipherData {
    // Keys missing from the input leave these locals null, or false for favorite. They still reach
    // the constructor, where the mask decides whether the default replaces them.
    var name: String? = null
    var favorite: Boolean? = false
    var addons: List<CipherAddon>? = null
    var idNumber: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var birthday: String? = null
    var nationality: String? = null
    var birthPlace: String? = null
    var gender: Gender? = null
    var issueDate: String? = null
    var expiryDate: String? = null
    var address: AddressData? = null
    var notes: String? = null
    // All 32 bits start set, and each recognised key clears its own bit. Any bit still set among
    // the low 14 marks a parameter that should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; its bit is already clear, so the mask is
      // unaffected.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null, or a null from the delegate, throws the JsonDataException built by
          // Util.unexpectedNull with the field name and reader path. A key that is present
          // therefore never leaves its local null.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          // 0xfffffffe.toInt() is -2, so the and drops only bit 0, the bit for name.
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
          idNumber = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("idNumber", "idNumber", reader)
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
          nationality = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("nationality", "nationality", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          birthPlace = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("birthPlace", "birthPlace", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          gender = genderAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("gender", "gender", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          issueDate = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("issueDate", "issueDate", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          expiryDate = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("expiryDate", "expiryDate", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          address = addressDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
              "address", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          notes = stringAtConvertToNullAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("notes", "notes", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the key and its value must be consumed so the reader lands on the next name.
          // Unknown keys leave mask0 unchanged.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Seeing all 14 keys clears bits 0 to 13 and leaves 0xffffc000. If only "notes" is missing,
    // bit 13 stays set, giving 0xffffe000 and the reflective path. On this path the !! checks hold
    // because every branch that clears a bit has first assigned a non-null value.
    if (mask0 == 0xffffc000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NationalIdentityCipherData(
          name = name!!,
          favorite = favorite!!,
          addons = addons!!,
          idNumber = idNumber!!,
          firstName = firstName!!,
          lastName = lastName!!,
          birthday = birthday!!,
          nationality = nationality!!,
          birthPlace = birthPlace!!,
          gender = gender!!,
          issueDate = issueDate!!,
          expiryDate = expiryDate!!,
          address = address!!,
          notes = notes!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val constructor: Constructor<NationalIdentityCipherData> =
          this.constructorRef ?:
          NationalIdentityCipherData::class.java.getDeclaredConstructor(String::class.java,
              Boolean::class.javaPrimitiveType, List::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Gender::class.java, String::class.java, String::class.java,
              AddressData::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Kotlin's synthetic defaults constructor uses the default for each parameter whose bit is
      // set in mask0 and ignores the value passed in that slot. The trailing null fills the
      // DEFAULT_CONSTRUCTOR_MARKER parameter.
      return constructor.newInstance(
          name,
          favorite,
          addons,
          idNumber,
          firstName,
          lastName,
          birthday,
          nationality,
          birthPlace,
          gender,
          issueDate,
          expiryDate,
          address,
          notes,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null, so callers that need null output must use
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: NationalIdentityCipherData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, in the same order as options. Each field is written by
    // the same qualified adapter that reads it in fromJson.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("favorite")
    booleanAtConvertToNullAdapter.toJson(writer, value_.favorite)
    writer.name("addons")
    listOfCipherAddonAtConvertToNullAdapter.toJson(writer, value_.addons)
    writer.name("idNumber")
    stringAtConvertToNullAdapter.toJson(writer, value_.idNumber)
    writer.name("firstName")
    stringAtConvertToNullAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAtConvertToNullAdapter.toJson(writer, value_.lastName)
    writer.name("birthday")
    stringAtConvertToNullAdapter.toJson(writer, value_.birthday)
    writer.name("nationality")
    stringAtConvertToNullAdapter.toJson(writer, value_.nationality)
    writer.name("birthPlace")
    stringAtConvertToNullAdapter.toJson(writer, value_.birthPlace)
    writer.name("gender")
    genderAtConvertToNullAdapter.toJson(writer, value_.gender)
    writer.name("issueDate")
    stringAtConvertToNullAdapter.toJson(writer, value_.issueDate)
    writer.name("expiryDate")
    stringAtConvertToNullAdapter.toJson(writer, value_.expiryDate)
    writer.name("address")
    addressDataAdapter.toJson(writer, value_.address)
    writer.name("notes")
    stringAtConvertToNullAdapter.toJson(writer, value_.notes)
    writer.endObject()
  }
}
