/*
 * Converts RawLoginCipherData to and from JSON with Moshi, using one adapter per property that is
 * built once from the Moshi instance passed in. Reading walks the object key by key. It rejects
 * null for every field except url and urls, and records in a bit mask which keys it saw. If all
 * ten keys appeared, the normal constructor is called; otherwise a default-argument constructor
 * found by reflection receives the mask, so each absent property takes its Kotlin default. Writing
 * emits all ten keys in the same order as the options table.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.moshi.ConvertFromNull
import com.zalvono.c2.password.core.model.moshi.ConvertToNull
import java.lang.reflect.Constructor

class RawLoginCipherDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RawLoginCipherData>() {
  /**
   * selectName returns the index into this list, so the when branches 0 to 9 in fromJson must stay
   * in step with it. The last key is spelled "autosave", unlike the property name, and toJson
   * writes the same spelling.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "favorite", "addons",
      "username", "password", "url", "urls", "totp", "notes", "autosaveWebAntiSelectors")

  private val stringAtConvertFromNullAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java,
      setOf(ConvertFromNull()), "name")

  private val booleanAtConvertToNullAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java,
      setOf(ConvertToNull()), "favorite")

  private val listOfCipherAddonAtConvertToNullAdapter: JsonAdapter<List<CipherAddon>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CipherAddon::class.java),
      setOf(ConvertToNull()), "addons")

  private val stringAtConvertToNullAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java,
      setOf(ConvertToNull()), "username")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  private val nullableListOfLinkedUrlAdapter: JsonAdapter<List<LinkedUrl>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LinkedUrl::class.java),
      emptySet(), "urls")

  private val listOfStringAtConvertToNullAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      setOf(ConvertToNull()), "autoSaveWebAntiSelectors")

  /**
   * Holds the reflective constructor, which is looked up on the first read that lacks a key. It is
   * volatile so other threads see it once stored; two threads racing on that first read may each
   * look it up and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RawLoginCipherData>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RawLoginCipherData").append(')')
      }

  override fun fromJson(reader: JsonReader): RawLoginCipherData {
      var name: String? = null
      // Starts as false rather than null so that, when the key is absent, the primitive boolean
      // slot of the reflective constructor still gets a non-null value; its mask bit stays set, so
      // the default replaces it.
      var favorite: Boolean? = false
      var addons: List<CipherAddon>? = null
      var username: String? = null
      var password: String? = null
      var url: String? = null
      var urls: List<LinkedUrl>? = null
      var totp: String? = null
      var notes: String? = null
      var autoSaveWebAntiSelectors: List<String>? = null
      // All bits start set, and reading the option at index i clears bit i; any bit still set at
      // the end marks a parameter that should take its default.
      var mask = -1

      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            name = stringAtConvertFromNullAdapter.fromJson(reader)
            // A null result aborts the whole read with a JsonDataException naming both the
            // property and its JSON key; every field except url and urls has the same check.
            if (name == null) {
                throw Util.unexpectedNull("name", "name", reader)
            }
            mask = mask and 1.inv()
                  }
          1 -> {
            favorite = booleanAtConvertToNullAdapter.fromJson(reader)
            if (favorite == null) {
                throw Util.unexpectedNull("favorite", "favorite", reader)
            }
            mask = mask and 2.inv()
                  }
          2 -> {
            addons = listOfCipherAddonAtConvertToNullAdapter.fromJson(reader)
            if (addons == null) {
                throw Util.unexpectedNull("addons", "addons", reader)
            }
            mask = mask and 4.inv()
                  }
          3 -> {
            username = stringAtConvertToNullAdapter.fromJson(reader)
            if (username == null) {
                throw Util.unexpectedNull("username", "username", reader)
            }
            mask = mask and 8.inv()
                  }
          4 -> {
            password = stringAtConvertToNullAdapter.fromJson(reader)
            if (password == null) {
                throw Util.unexpectedNull("password", "password", reader)
            }
            mask = mask and 0x10.inv()
                  }
          5 -> {
            // url and urls accept null and only clear their bit, so an explicit JSON null is
            // passed through instead of being replaced by a default.
            url = nullableStringAdapter.fromJson(reader)
            mask = mask and 0x20.inv()
                  }
          6 -> {
            urls = nullableListOfLinkedUrlAdapter.fromJson(reader)
            mask = mask and 0x40.inv()
                  }
          7 -> {
            totp = stringAtConvertToNullAdapter.fromJson(reader)
            if (totp == null) {
                throw Util.unexpectedNull("totp", "totp", reader)
            }
            mask = mask and 0x80.inv()
                  }
          8 -> {
            notes = stringAtConvertToNullAdapter.fromJson(reader)
            if (notes == null) {
                throw Util.unexpectedNull("notes", "notes", reader)
            }
            mask = mask and 0x100.inv()
                  }
          9 -> {
            autoSaveWebAntiSelectors = listOfStringAtConvertToNullAdapter.fromJson(reader)
            if (autoSaveWebAntiSelectors == null) {
                throw Util.unexpectedNull("autoSaveWebAntiSelectors", "autosaveWebAntiSelectors", reader)
            }
            mask = mask and 0x200.inv()
                  }
          -1 -> {
            // selectName gave -1, meaning the name matches none of the ten options, so the name
            // and its value are both skipped and unknown keys are ignored.
            reader.skipName()
            reader.skipValue()
                  }
              }
          }
      reader.endObject()
      // Every field was present, so the primary constructor can be used directly
      if (mask == -1024) {
          // Only the generic List casts are unchecked, because their element types are erased at
          // run time; each non-null field has already passed its null check.
          @Suppress("UNCHECKED_CAST")
          return RawLoginCipherData(
          name = name as String,
          favorite = favorite as Boolean,
          addons = addons as List<CipherAddon>,
          username = username as String,
          password = password as String,
          url = url as String?,
          urls = urls as List<LinkedUrl>?,
          totp = totp as String,
          notes = notes as String,
          autoSaveWebAntiSelectors = autoSaveWebAntiSelectors as List<String>
      )
      }

      var localConstructor = constructorRef
      if (localConstructor == null) {
          // The parameter list follows Kotlin's default-argument constructor: the ten properties
          // in declaration order, then the int mask and a marker type. favorite uses the primitive
          // boolean type.
          localConstructor = RawLoginCipherData::class.java.getDeclaredConstructor(
              String::class.java, Boolean::class.javaPrimitiveType!!, List::class.java,
              String::class.java, String::class.java, String::class.java, List::class.java,
              String::class.java, String::class.java, List::class.java,
              Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
          )
          this.constructorRef = localConstructor
      }

      // Missing fields arrive here as null, or as false for favorite, and the constructor picks
      // defaults wherever the mask bit is still set; the marker argument is always null.
      return localConstructor.newInstance(
          name,
          favorite,
          addons,
          username,
          password,
          url,
          urls,
          totp,
          notes,
          autoSaveWebAntiSelectors,
          mask,
          /* DefaultConstructorMarker */ null
      )
      }

  override fun toJson(writer: JsonWriter, value_: RawLoginCipherData?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("name")
      stringAtConvertFromNullAdapter.toJson(writer, value_.name)
      writer.name("favorite")
      booleanAtConvertToNullAdapter.toJson(writer, value_.favorite)
      writer.name("addons")
      listOfCipherAddonAtConvertToNullAdapter.toJson(writer, value_.addons)
      writer.name("username")
      stringAtConvertToNullAdapter.toJson(writer, value_.username)
      writer.name("password")
      stringAtConvertToNullAdapter.toJson(writer, value_.password)
      writer.name("url")
      nullableStringAdapter.toJson(writer, value_.url)
      writer.name("urls")
      nullableListOfLinkedUrlAdapter.toJson(writer, value_.urls)
      writer.name("totp")
      stringAtConvertToNullAdapter.toJson(writer, value_.totp)
      writer.name("notes")
      stringAtConvertToNullAdapter.toJson(writer, value_.notes)
      // Uses the same lower-case "autosave" key that the options table reads, so output can be
      // read back by fromJson.
      writer.name("autosaveWebAntiSelectors")
      listOfStringAtConvertToNullAdapter.toJson(writer, value_.autoSaveWebAntiSelectors)
      writer.endObject()
      }
}
