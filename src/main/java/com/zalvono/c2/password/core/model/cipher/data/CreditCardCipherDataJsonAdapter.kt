/*
 * Converts CreditCardCipherData to and from a JSON object with twelve named keys, using Moshi
 * adapters that are looked up once, when the adapter is built. Reading matches each key against a
 * fixed options table and decodes it with the matching adapter. It rejects explicit nulls and
 * clears one bit of an int mask for each key it sees. The mask then picks either the primary
 * constructor or a cached reflective constructor that fills absent fields with their Kotlin
 * defaults. Writing needs a non-null value and emits every key in the same order with the same
 * adapters.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.CreditCardType
import com.zalvono.c2.password.core.model.moshi.ConvertToNull
import java.lang.reflect.Constructor

class CreditCardCipherDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditCardCipherData>() {

    /**
     * The key order here is the contract for selectName: index 0 is name and index 11 is notes.
     * Each index also fixes which mask bit (1 shl index) fromJson clears for that key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "favorite",
        "addons", "cardNumber", "cardholderName", "cardType", "expiryDate", "cvcCode",
        "pinCode", "bankContactNumber", "bankWebsite", "notes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * This adapter is requested with the ConvertToNull qualifier, so Moshi resolves it through
     * whatever handles that annotation, not the plain Boolean adapter. The list and String
     * adapters below are requested the same way.
     */
    private val booleanAtConvertToNullAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(ConvertToNull()), "favorite")

    private val listOfCipherAddonAtConvertToNullAdapter: JsonAdapter<List<CipherAddon>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CipherAddon::class.java),
            setOf(ConvertToNull()), "addons")

    /**
     * One instance serves the eight qualified String fields from cardNumber to notes; only name
     * goes through the unqualified stringAdapter.
     */
    private val stringAtConvertToNullAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(ConvertToNull()), "cardNumber")

    private val creditCardTypeAdapter: JsonAdapter<CreditCardType> =
        moshi.adapter(CreditCardType::class.java, emptySet(), "cardType")

    @Volatile
    private var constructorRef: Constructor<CreditCardCipherData>? = null
    /**
     * Returns the fixed label GeneratedJsonAdapter(CreditCardCipherData); 42 is only the builder's
     * starting capacity.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CreditCardCipherData").append(')') }

    override fun fromJson(reader: JsonReader): CreditCardCipherData {
        var name: String? = null
        // This starts as false, not null, because its constructor slot is a primitive boolean,
        // which reflection cannot fill with null. When the key is absent, bit 1 stays set and the
        // constructor ignores this value.
        var favorite: Boolean? = false
        var addons: List<CipherAddon>? = null
        var cardNumber: String? = null
        var cardholderName: String? = null
        var cardType: CreditCardType? = null
        var expiryDate: String? = null
        var cvcCode: String? = null
        var pinCode: String? = null
        var bankContactNumber: String? = null
        var bankWebsite: String? = null
        var notes: String? = null
        // Every bit starts set, meaning "absent", and each key read clears its bit. For example, a
        // document with only name and cardType ends with -1 minus 1 minus 32 = -34.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key outside options. Both the name and its value must
            // then be skipped to keep the reader positioned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected with the key and the reader's path rather
                    // than stored. If a key appears twice, the later value wins and its bit is
                    // already clear.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    // Bit 0 belongs to index 0. Each branch below clears the bit for its own
                    // index, e.g. 32.inv() for cardType at index 5.
                    mask = mask and (1.inv())
                }
                1 -> {
                    favorite = booleanAtConvertToNullAdapter.fromJson(reader)
                    if (favorite == null) {
                        throw Util.unexpectedNull("favorite", "favorite", reader)
                    }
                    mask = mask and (2.inv())
                }
                2 -> {
                    addons = listOfCipherAddonAtConvertToNullAdapter.fromJson(reader)
                    if (addons == null) {
                        throw Util.unexpectedNull("addons", "addons", reader)
                    }
                    mask = mask and (4.inv())
                }
                3 -> {
                    cardNumber = stringAtConvertToNullAdapter.fromJson(reader)
                    if (cardNumber == null) {
                        throw Util.unexpectedNull("cardNumber", "cardNumber", reader)
                    }
                    mask = mask and (8.inv())
                }
                4 -> {
                    cardholderName = stringAtConvertToNullAdapter.fromJson(reader)
                    if (cardholderName == null) {
                        throw Util.unexpectedNull("cardholderName", "cardholderName", reader)
                    }
                    mask = mask and (16.inv())
                }
                5 -> {
                    cardType = creditCardTypeAdapter.fromJson(reader)
                    if (cardType == null) {
                        throw Util.unexpectedNull("cardType", "cardType", reader)
                    }
                    mask = mask and (32.inv())
                }
                6 -> {
                    expiryDate = stringAtConvertToNullAdapter.fromJson(reader)
                    if (expiryDate == null) {
                        throw Util.unexpectedNull("expiryDate", "expiryDate", reader)
                    }
                    mask = mask and (64.inv())
                }
                7 -> {
                    cvcCode = stringAtConvertToNullAdapter.fromJson(reader)
                    if (cvcCode == null) {
                        throw Util.unexpectedNull("cvcCode", "cvcCode", reader)
                    }
                    mask = mask and (128.inv())
                }
                8 -> {
                    pinCode = stringAtConvertToNullAdapter.fromJson(reader)
                    if (pinCode == null) {
                        throw Util.unexpectedNull("pinCode", "pinCode", reader)
                    }
                    mask = mask and (256.inv())
                }
                9 -> {
                    bankContactNumber = stringAtConvertToNullAdapter.fromJson(reader)
                    if (bankContactNumber == null) {
                        throw Util.unexpectedNull("bankContactNumber", "bankContactNumber", reader)
                    }
                    mask = mask and (512.inv())
                }
                10 -> {
                    bankWebsite = stringAtConvertToNullAdapter.fromJson(reader)
                    if (bankWebsite == null) {
                        throw Util.unexpectedNull("bankWebsite", "bankWebsite", reader)
                    }
                    mask = mask and (1024.inv())
                }
                11 -> {
                    notes = stringAtConvertToNullAdapter.fromJson(reader)
                    if (notes == null) {
                        throw Util.unexpectedNull("notes", "notes", reader)
                    }
                    mask = mask and (2048.inv())
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with the low twelve bits cleared, so every key was read. If only notes were
        // missing, bit 11 would stay set and mask would be -2048, which takes the reflective path.
        if (mask == -4096) {
            // Every field was present, so the primary constructor can be called directly.
            return CreditCardCipherData(name!!, favorite!!, addons!!, cardNumber!!, cardholderName!!,
                cardType!!, expiryDate!!, cvcCode!!, pinCode!!, bankContactNumber!!, bankWebsite!!,
                notes!!)
        } else {
            // The parameter list is the twelve field types followed by an Int mask and the marker
            // type. That is the shape of the extra constructor Kotlin emits for a class with
            // default arguments, so the types must track the class's primary constructor exactly.
            val localConstructor: Constructor<CreditCardCipherData> =
                constructorRef ?: CreditCardCipherData::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    CreditCardType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Each bit still set in mask tells the constructor to use the default for that
            // parameter, so the null placeholders for absent fields are never used. The trailing
            // null fills the marker slot.
            return localConstructor.newInstance(
                name,
                favorite,
                addons,
                cardNumber,
                cardholderName,
                cardType,
                expiryDate,
                cvcCode,
                pinCode,
                bankContactNumber,
                bankWebsite,
                notes,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreditCardCipherData?) {
        // A null value is refused here, so nullable positions need this adapter wrapped in
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve keys are written on every call, in the options order. Null field values are
        // not filtered here; each field adapter decides what to emit.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("favorite")
        booleanAtConvertToNullAdapter.toJson(writer, value_.favorite)
        writer.name("addons")
        listOfCipherAddonAtConvertToNullAdapter.toJson(writer, value_.addons)
        writer.name("cardNumber")
        stringAtConvertToNullAdapter.toJson(writer, value_.cardNumber)
        writer.name("cardholderName")
        stringAtConvertToNullAdapter.toJson(writer, value_.cardholderName)
        writer.name("cardType")
        creditCardTypeAdapter.toJson(writer, value_.cardType)
        writer.name("expiryDate")
        stringAtConvertToNullAdapter.toJson(writer, value_.expiryDate)
        writer.name("cvcCode")
        stringAtConvertToNullAdapter.toJson(writer, value_.cvcCode)
        writer.name("pinCode")
        stringAtConvertToNullAdapter.toJson(writer, value_.pinCode)
        writer.name("bankContactNumber")
        stringAtConvertToNullAdapter.toJson(writer, value_.bankContactNumber)
        writer.name("bankWebsite")
        stringAtConvertToNullAdapter.toJson(writer, value_.bankWebsite)
        writer.name("notes")
        stringAtConvertToNullAdapter.toJson(writer, value_.notes)
        // The object is closed only after notes, so output always holds the full key set, which
        // fromJson can read back on its primary-constructor path.
        writer.endObject()
    }
}
