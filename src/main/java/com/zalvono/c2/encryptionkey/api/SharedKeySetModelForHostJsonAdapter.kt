/*
 * Converts SharedKeySetModelForHost to and from a JSON object with Moshi. fromJson reads fields in
 * any order into nullable locals and tracks in a bitmask which defaulted fields appeared. It then
 * builds the object through the primary constructor, or through the Kotlin defaults constructor,
 * which it finds by reflection and caches in constructorRef. toJson writes all six names in a
 * fixed order through the same per-type adapters.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SharedKeySetModelForHostJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SharedKeySetModelForHost>() {
    /**
     * The index of each name here is the selectName result matched by cases 0 to 5 in fromJson, so
     * reordering these names without changing the cases puts values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("encryption_key_id", "guest_account_id", "guest_email",
        "pre_shared_key", "shared_key_set_list", "top_level_aes_key")

    /**
     * Shared by encryptionKeyId and guestEmail; the last argument is the field name Moshi reports
     * in errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "encryptionKeyId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "guestAccountId")

    private val nullableC2UserPreSharedKeyWithKeyIdAdapter:
            JsonAdapter<C2UserPreSharedKeyWithKeyId?> = moshi.adapter(C2UserPreSharedKeyWithKeyId::class.java,
        emptySet(), "preSharedKey")

    /**
     * A parameterized type is needed so Moshi picks the adapter for SharedKeySet elements rather
     * than a raw List.
     */
    private val listOfSharedKeySetAdapter: JsonAdapter<List<SharedKeySet>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SharedKeySet::class.java),
        emptySet(), "sharedKeySetList")

    /**
     * Set after the first reflective lookup so later decodes skip getDeclaredConstructor;
     * concurrent first decodes may each look it up and store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SharedKeySetModelForHost>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"SharedKeySetModelForHost"})"

    override fun fromJson(reader: JsonReader): SharedKeySetModelForHost {
      reader.beginObject()
      var encryptionKeyId: String? = null
      var guestAccountId: String? = null
      var guestEmail: String? = null
      var preSharedKey: C2UserPreSharedKeyWithKeyId? = null
      var sharedKeySetList: List<SharedKeySet>? = null
      var topLevelAesKey: String? = null
      // Starts with every bit set. Bits 0, 2 and 3 are the parameter positions of encryptionKeyId,
      // guestEmail and preSharedKey, and each is cleared when its name appears, even with a JSON
      // null. A bit left set tells the defaults constructor to use the declared default.
      var mask0 = -1
      // Names may come in any order; a repeated name overwrites the earlier value.
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            encryptionKeyId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
            guestAccountId = stringAdapter.fromJson(reader)
            // A JSON null for a required field fails here with unexpectedNull, while an absent
            // field fails after the loop with missingProperty.
            if (guestAccountId == null) {
              throw Util.unexpectedNull("guestAccountId", "guest_account_id", reader)
            }
          }
          2 -> {
            guestEmail = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
          }
          3 -> {
            preSharedKey = nullableC2UserPreSharedKeyWithKeyIdAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
          }
          4 -> {
            sharedKeySetList = listOfSharedKeySetAdapter.fromJson(reader)
            if (sharedKeySetList == null) {
              throw Util.unexpectedNull("sharedKeySetList", "shared_key_set_list", reader)
            }
          }
          5 -> {
            topLevelAesKey = stringAdapter.fromJson(reader)
            if (topLevelAesKey == null) {
              throw Util.unexpectedNull("topLevelAesKey", "top_level_aes_key", reader)
            }
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipValue consumes the whole value, including nested objects or arrays, so the loop
            // resumes at the next name.
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xfffffff2 means bits 0, 2 and 3 were all cleared, so all three defaulted fields appeared.
      // For example, JSON without guest_email leaves bit 2 set and gives 0xfffffff6, so the
      // reflective path runs.
      if (mask0 == 0xfffffff2.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return SharedKeySetModelForHost(
            encryptionKeyId = encryptionKeyId,
            guestAccountId  = guestAccountId ?: throw Util.missingProperty("guestAccountId", "guest_account_id", reader),
            guestEmail = guestEmail,
            preSharedKey = preSharedKey,
            sharedKeySetList  = sharedKeySetList ?: throw Util.missingProperty("sharedKeySetList", "shared_key_set_list", reader),
            topLevelAesKey = topLevelAesKey ?: throw Util.missingProperty("topLevelAesKey", "top_level_aes_key", reader)
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<SharedKeySetModelForHost> =
            this.constructorRef ?: SharedKeySetModelForHost::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                C2UserPreSharedKeyWithKeyId::class.java, List::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The arguments are the six declared parameters, then the mask, then a null marker,
        // matching the signature looked up above; required fields are still checked for presence
        // first.
        return localConstructor.newInstance(
            encryptionKeyId,
            guestAccountId ?: throw Util.missingProperty("guestAccountId", "guest_account_id", reader),
            guestEmail,
            preSharedKey,
            sharedKeySetList ?: throw Util.missingProperty("sharedKeySetList", "shared_key_set_list", reader),
            topLevelAesKey ?: throw Util.missingProperty("topLevelAesKey", "top_level_aes_key", reader),
            mask0,
            /* DefaultConstructorMarker */ null)
      }
    }

    /**
     * All six names are written on every call, and null values go to the adapters as null, so
     * whether they appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SharedKeySetModelForHost?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("encryption_key_id")
      nullableStringAdapter.toJson(writer, value_.encryptionKeyId)
      writer.name("guest_account_id")
      stringAdapter.toJson(writer, value_.guestAccountId)
      writer.name("guest_email")
      nullableStringAdapter.toJson(writer, value_.guestEmail)
      writer.name("pre_shared_key")
      nullableC2UserPreSharedKeyWithKeyIdAdapter.toJson(writer, value_.preSharedKey)
      writer.name("shared_key_set_list")
      listOfSharedKeySetAdapter.toJson(writer, value_.sharedKeySetList)
      writer.name("top_level_aes_key")
      stringAdapter.toJson(writer, value_.topLevelAesKey)
      writer.endObject()
    }
}
