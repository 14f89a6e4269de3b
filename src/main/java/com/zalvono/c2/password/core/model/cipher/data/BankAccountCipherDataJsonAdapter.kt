/*
 * Converts BankAccountCipherData to and from a JSON object with sixteen fixed keys, using Moshi.
 * Each property is read and written through a delegate adapter chosen by its type and qualifier,
 * so the qualifier annotations decide how each field treats nulls. fromJson matches keys by index
 * against options and clears one bit of mask0 for each key it sees. When every key appeared it
 * calls the primary constructor; otherwise it passes the mask to the Kotlin synthetic defaults
 * constructor, which it finds by reflection once and caches in constructorRef. toJson writes all
 * sixteen keys in the order that options lists them.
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
import com.zalvono.c2.password.core.model.moshi.ConvertFromNull
import com.zalvono.c2.password.core.model.moshi.ConvertToNull
import java.lang.reflect.Constructor

public class BankAccountCipherDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BankAccountCipherData>() {
    /**
     * Position in this list is both the index selectName returns and the bit of mask0 that
     * fromJson clears, so "name" is bit 0 and "notes" is bit 15. Reordering entries without
     * changing the when branches would assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "favorite",
        "addons",
        "bankName",
        "firstName",
        "lastName",
        "accountNumber",
        "accountType",
        "bankBranch",
        "routingNumber",
        "swiftCode",
        "pinCode",
        "ibanCode",
        "contactNumber",
        "address",
        "notes",
    )

    /**
     * Only name is read and written with the ConvertFromNull qualifier. The last argument is the
     * property name Moshi uses in error messages.
     */
    private val stringAtConvertFromNullAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, setOf(ConvertFromNull()), "name",
    )

    private val booleanAtConvertToNullAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType as Class<Boolean>,
        setOf(ConvertToNull()), "favorite"
    )

    /**
     * Types.newParameterizedType builds the List<CipherAddon> type so that Moshi resolves an
     * adapter for the element type rather than for a raw List.
     */
    private val listOfCipherAddonAtConvertToNullAdapter: JsonAdapter<List<CipherAddon>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CipherAddon::class.java),
            setOf(ConvertToNull()), "addons")

    /**
     * One adapter instance serves all twelve plain string properties, from bankName through notes,
     * leaving out address.
     */
    private val stringAtConvertToNullAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, setOf(ConvertToNull()), "bankName",
    )

    /**
     * Address has no qualifier, so a null produced by this adapter is rejected in fromJson like
     * any other missing value.
     */
    private val addressDataAdapter: JsonAdapter<AddressData> = moshi.adapter(AddressData::class.java,
        emptySet(), "address")

    /**
     * The builder capacity 43 equals the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 21 for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString (43) {
        append("GeneratedJsonAdapter(").append("BankAccountCipherData").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<BankAccountCipherData>? = null

    override fun fromJson(reader: JsonReader): BankAccountCipherData {
        var name: String? = null
        // false is a placeholder used only when the key is absent; in that case bit 1 of the mask
        // makes the defaults constructor substitute the declared default instead.
        var favorite: Boolean = false
        var addons: List<CipherAddon>? = null
        var bankName: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var accountNumber: String? = null
        var accountType: String? = null
        var bankBranch: String? = null
        var routingNumber: String? = null
        var swiftCode: String? = null
        var pinCode: String? = null
        var ibanCode: String? = null
        var contactNumber: String? = null
        var address: AddressData? = null
        var notes: String? = null
        // All 32 bits start set, and reading each key clears its bit. For example, reading only
        // "name" and "addons" clears bits 0 and 2, which gives 0xfffffffa.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // JSON are ignored rather than causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result from the delegate aborts with the JsonDataException built by
                    // Util.unexpectedNull, which names the property and the reader's path. A key
                    // repeated in the input overwrites the earlier value and clears a bit that is
                    // already cleared.
                    name = stringAtConvertFromNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    favorite =
                        booleanAtConvertToNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorite", "favorite", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    addons =
                        listOfCipherAddonAtConvertToNullAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("addons", "addons", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    bankName =
                        stringAtConvertToNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankName", "bankName", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    firstName =
                        stringAtConvertToNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    lastName =
                        stringAtConvertToNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    accountNumber =
                        stringAtConvertToNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber", "accountNumber", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    accountType = stringAtConvertToNullAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountType", "accountType", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    bankBranch =
                        stringAtConvertToNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankBranch", "bankBranch", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    routingNumber = stringAtConvertToNullAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("routingNumber", "routingNumber", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    swiftCode =
                        stringAtConvertToNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("swiftCode", "swiftCode", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    pinCode =
                        stringAtConvertToNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinCode", "pinCode", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    ibanCode =
                        stringAtConvertToNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ibanCode", "ibanCode", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    contactNumber = stringAtConvertToNullAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contactNumber", "contactNumber", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    address = addressDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    notes = stringAtConvertToNullAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("notes", "notes", reader)
                    // Bit 15 is the last of the sixteen, so once every key has been seen the low
                    // 16 bits are zero and mask0 equals 0xffff0000.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
            }
        }
        reader.endObject()
        // This branch runs only when all sixteen keys appeared, so each local holds a non-null
        // value and the !! operators below cannot throw.
        if (mask0 == 0xffff0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BankAccountCipherData(
                name = name!!,
                favorite = favorite,
                addons = addons!!,
                bankName = bankName!!,
                firstName = firstName!!,
                lastName = lastName!!,
                accountNumber = accountNumber!!,
                accountType = accountType!!,
                bankBranch = bankBranch!!,
                routingNumber = routingNumber!!,
                swiftCode = swiftCode!!,
                pinCode = pinCode!!,
                ibanCode = ibanCode!!,
                contactNumber = contactNumber!!,
                address = address!!,
                notes = notes!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            BankAccountCipherData::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType, List::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, AddressData::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .apply { this@BankAccountCipherDataJsonAdapter.constructorRef = this }
            // The mask tells the synthetic constructor which parameters to replace with their
            // declared defaults: a set bit k means key k was missing. If only "notes" is absent,
            // mask0 is 0xffff8000, so notes takes its default and the other fifteen read values
            // are used. The trailing null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                name,
                favorite,
                addons,
                bankName,
                firstName,
                lastName,
                accountNumber,
                accountType,
                bankBranch,
                routingNumber,
                swiftCode,
                pinCode,
                ibanCode,
                contactNumber,
                address,
                notes,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property unconditionally, in options order, through the same delegate adapter
     * that reads it. A null value is refused here, so callers that must write null need a nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: BankAccountCipherData?) {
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
        writer.name("bankName")
        stringAtConvertToNullAdapter.toJson(writer, value_.bankName)
        writer.name("firstName")
        stringAtConvertToNullAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAtConvertToNullAdapter.toJson(writer, value_.lastName)
        writer.name("accountNumber")
        stringAtConvertToNullAdapter.toJson(writer, value_.accountNumber)
        writer.name("accountType")
        stringAtConvertToNullAdapter.toJson(writer, value_.accountType)
        writer.name("bankBranch")
        stringAtConvertToNullAdapter.toJson(writer, value_.bankBranch)
        writer.name("routingNumber")
        stringAtConvertToNullAdapter.toJson(writer, value_.routingNumber)
        writer.name("swiftCode")
        stringAtConvertToNullAdapter.toJson(writer, value_.swiftCode)
        writer.name("pinCode")
        stringAtConvertToNullAdapter.toJson(writer, value_.pinCode)
        writer.name("ibanCode")
        stringAtConvertToNullAdapter.toJson(writer, value_.ibanCode)
        writer.name("contactNumber")
        stringAtConvertToNullAdapter.toJson(writer, value_.contactNumber)
        writer.name("address")
        // Address goes through the unqualified adapter, the same one fromJson uses to read it.
        addressDataAdapter.toJson(writer, value_.address)
        writer.name("notes")
        stringAtConvertToNullAdapter.toJson(writer, value_.notes)
        writer.endObject()
    }
}
