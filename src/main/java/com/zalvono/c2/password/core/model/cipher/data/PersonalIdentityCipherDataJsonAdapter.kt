/*
 * Converts PersonalIdentityCipherData to and from a JSON object with sixteen named keys. Reading
 * matches each key to an index in one shared options table and decodes the value with the adapter
 * held for that property. It also clears one bit of a mask for each key seen, and that mask
 * decides whether the plain constructor or the default-filling constructor builds the result.
 * Writing always emits all sixteen keys, in the same order as the options table.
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

class PersonalIdentityCipherDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonalIdentityCipherData>() {
  /**
   * Order matters: selectName returns the position in this list, and both the when branches in
   * fromJson and the mask bits (1 shl index) rely on it. Adding or moving a key means updating all
   * three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "favorite", "addons",
      "firstName", "lastName", "gender", "birthday", "address", "company", "department",
      "jobTitle", "phone", "email", "website", "linkedIn", "notes")

  /**
   * The last argument is the property name Moshi reports in errors. Only name uses this
   * unqualified adapter; every other string property goes through the ConvertToNull-qualified
   * adapter below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAtConvertToNullAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(ConvertToNull()), "favorite")

  private val listOfCipherAddonAtConvertToNullAdapter:
      JsonAdapter<List<CipherAddon>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CipherAddon::class.java), setOf(ConvertToNull()), "addons")

  private val stringAtConvertToNullAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, setOf(ConvertToNull()), "firstName")

  private val genderAtConvertToNullAdapter: JsonAdapter<Gender> =
      moshi.adapter(Gender::class.java, setOf(ConvertToNull()), "gender")

  private val addressDataAdapter: JsonAdapter<AddressData> =
      moshi.adapter(AddressData::class.java, emptySet(), "address")

  /**
   * Caches the reflective constructor used when keys are missing. Volatile makes a lookup done on
   * one thread visible to others, and a race only means the lookup runs more than once.
   */
  @Volatile
  private var constructorRef: Constructor<PersonalIdentityCipherData>? = null

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PersonalIdentityCipherData").append(')') }

  public override fun fromJson(reader: JsonReader): PersonalIdentityCipherData {
    // Every local starts as null except favorite, which starts as false. It can then be passed to
    // the constructor's primitive boolean parameter even when the key is absent, since reflection
    // cannot unbox null.
    var name: String? = null
    var favorite: Boolean? = false
    var addons: List<CipherAddon>? = null
    var firstName: String? = null
    var lastName: String? = null
    var gender: Gender? = null
    var birthday: String? = null
    var address: AddressData? = null
    var company: String? = null
    var department: String? = null
    var jobTitle: String? = null
    var phone: String? = null
    var email: String? = null
    var website: String? = null
    var linkedIn: String? = null
    var notes: String? = null
    // mask0 starts with every bit set, and each recognised key clears bit 1 shl index. A bit still
    // set afterwards means that property was absent and its declared default should be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          // An explicit JSON null, or any value the adapter turns into null, fails here instead of
          // falling back to the default; the same check repeats for every key. A repeated key
          // simply overwrites the earlier value, and its bit is already clear.
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          favorite = booleanAtConvertToNullAdapter.fromJson(reader)
          if (favorite == null) {
            throw Util.unexpectedNull("favorite", "favorite", reader)
          }
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          addons = listOfCipherAddonAtConvertToNullAdapter.fromJson(reader)
          if (addons == null) {
            throw Util.unexpectedNull("addons", "addons", reader)
          }
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          firstName = stringAtConvertToNullAdapter.fromJson(reader)
          if (firstName == null) {
            throw Util.unexpectedNull("firstName", "firstName", reader)
          }
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          lastName = stringAtConvertToNullAdapter.fromJson(reader)
          if (lastName == null) {
            throw Util.unexpectedNull("lastName", "lastName", reader)
          }
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          gender = genderAtConvertToNullAdapter.fromJson(reader)
          if (gender == null) {
            throw Util.unexpectedNull("gender", "gender", reader)
          }
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          birthday = stringAtConvertToNullAdapter.fromJson(reader)
          if (birthday == null) {
            throw Util.unexpectedNull("birthday", "birthday", reader)
          }
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          address = addressDataAdapter.fromJson(reader)
          if (address == null) {
            throw Util.unexpectedNull("address", "address", reader)
          }
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          company = stringAtConvertToNullAdapter.fromJson(reader)
          if (company == null) {
            throw Util.unexpectedNull("company", "company", reader)
          }
          mask0 = mask0 and (256.inv())
        }
        9 -> {
          department = stringAtConvertToNullAdapter.fromJson(reader)
          if (department == null) {
            throw Util.unexpectedNull("department", "department", reader)
          }
          mask0 = mask0 and (512.inv())
        }
        10 -> {
          jobTitle = stringAtConvertToNullAdapter.fromJson(reader)
          if (jobTitle == null) {
            throw Util.unexpectedNull("jobTitle", "jobTitle", reader)
          }
          mask0 = mask0 and (1024.inv())
        }
        11 -> {
          phone = stringAtConvertToNullAdapter.fromJson(reader)
          if (phone == null) {
            throw Util.unexpectedNull("phone", "phone", reader)
          }
          mask0 = mask0 and (2048.inv())
        }
        12 -> {
          email = stringAtConvertToNullAdapter.fromJson(reader)
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader)
          }
          mask0 = mask0 and (4096.inv())
        }
        13 -> {
          website = stringAtConvertToNullAdapter.fromJson(reader)
          if (website == null) {
            throw Util.unexpectedNull("website", "website", reader)
          }
          mask0 = mask0 and (8192.inv())
        }
        14 -> {
          linkedIn = stringAtConvertToNullAdapter.fromJson(reader)
          if (linkedIn == null) {
            throw Util.unexpectedNull("linkedIn", "linkedIn", reader)
          }
          mask0 = mask0 and (16384.inv())
        }
        15 -> {
          notes = stringAtConvertToNullAdapter.fromJson(reader)
          if (notes == null) {
            throw Util.unexpectedNull("notes", "notes", reader)
          }
          mask0 = mask0 and (32768.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All sixteen properties were present, so no defaults are needed.
    if (mask0 == 0xffff0000.toInt()) {
      // The casts only change the static type, because every value was checked for null when its
      // key was read.
      return PersonalIdentityCipherData(
        name = name as String,
        favorite = favorite as Boolean,
        addons = addons as List<CipherAddon>,
        firstName = firstName as String,
        lastName = lastName as String,
        gender = gender as Gender,
        birthday = birthday as String,
        address = address as AddressData,
        company = company as String,
        department = department as String,
        jobTitle = jobTitle as String,
        phone = phone as String,
        email = email as String,
        website = website as String,
        linkedIn = linkedIn as String,
        notes = notes as String
      )
    } else {
      // The parameter types match the Kotlin default-arguments constructor: the sixteen properties
      // in declaration order, then the Int mask, then the marker type. getDeclaredConstructor
      // throws if the data class's properties or their order stop matching this list.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          PersonalIdentityCipherData::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, List::class.java, String::class.java, String::class.java,
          Gender::class.java, String::class.java, AddressData::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // Each set bit in mask0 makes the constructor ignore the passed value (null for absent
      // objects, false for favorite) and use that property's default instead. The trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
        name,
        favorite,
        addons,
        firstName,
        lastName,
        gender,
        birthday,
        address,
        company,
        department,
        jobTitle,
        phone,
        email,
        website,
        linkedIn,
        notes,
        mask0,
        null
      )
    }
  }

  /**
   * Writes every property each time, including those equal to their defaults, so the output always
   * holds all sixteen keys in the order of the options table.
   */
  public override fun toJson(writer: JsonWriter, value_: PersonalIdentityCipherData?) {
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
    writer.name("firstName")
    stringAtConvertToNullAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAtConvertToNullAdapter.toJson(writer, value_.lastName)
    writer.name("gender")
    genderAtConvertToNullAdapter.toJson(writer, value_.gender)
    writer.name("birthday")
    stringAtConvertToNullAdapter.toJson(writer, value_.birthday)
    writer.name("address")
    addressDataAdapter.toJson(writer, value_.address)
    writer.name("company")
    stringAtConvertToNullAdapter.toJson(writer, value_.company)
    writer.name("department")
    stringAtConvertToNullAdapter.toJson(writer, value_.department)
    writer.name("jobTitle")
    stringAtConvertToNullAdapter.toJson(writer, value_.jobTitle)
    writer.name("phone")
    stringAtConvertToNullAdapter.toJson(writer, value_.phone)
    writer.name("email")
    stringAtConvertToNullAdapter.toJson(writer, value_.email)
    writer.name("website")
    stringAtConvertToNullAdapter.toJson(writer, value_.website)
    writer.name("linkedIn")
    stringAtConvertToNullAdapter.toJson(writer, value_.linkedIn)
    writer.name("notes")
    stringAtConvertToNullAdapter.toJson(writer, value_.notes)
    writer.endObject()
  }
}
