/*
 * Converts EmailAccountCipherData to and from a JSON object with eleven keys using Moshi. Each
 * property type gets a delegate adapter, built once from the supplied Moshi instance; properties
 * read with the ConvertToNull qualifier use adapters looked up with that annotation. fromJson
 * accepts keys in any order and records which ones it has seen in a bitmask. When all eleven are
 * present it calls the primary constructor directly; otherwise it falls back to the synthetic
 * default-arguments constructor, found by reflection and cached. toJson always writes all eleven
 * keys, in a fixed order, through the same delegates.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvono.c2.password.core.model.cipher.data.field.BooleanOption
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.cipher.data.field.EmailServer
import com.zalvono.c2.password.core.model.cipher.data.field.IncomingEmailServerType
import com.zalvono.c2.password.core.model.moshi.ConvertToNull
import java.lang.reflect.Constructor

class EmailAccountCipherDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EmailAccountCipherData>() {
    /**
     * The position of each key here is the index selectName returns, which picks the when branch
     * in fromJson and the bit (1 shl index) cleared in mask0, so reordering this list without
     * updating both breaks decoding.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "favorite",
            "addons",
            "email",
            "password",
            "incomingServerType",
            "ssl",
            "incomingServer",
            "outgoingServer",
            "providerWebsite",
            "notes",
        )

    /**
     * The third argument is only the field name Moshi uses when reporting a failed adapter lookup;
     * this plain adapter serves "name" alone.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * Resolved for the primitive boolean type with the ConvertToNull qualifier, so any adapter
     * registered for that annotation takes part in reading and writing "favorite".
     */
    private val booleanAtConvertToNullAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            setOf(ConvertToNull()),
            "favorite",
        )

    private val listOfCipherAddonAtConvertToNullAdapter:
        JsonAdapter<List<CipherAddon>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CipherAddon::class.java,
            ),
            setOf(ConvertToNull()),
            "addons",
        )

    /**
     * One instance serves four keys: email, password, providerWebsite and notes.
     */
    private val stringAtConvertToNullAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            setOf(ConvertToNull()),
            "email",
        )

    private val incomingEmailServerTypeAdapter:
        JsonAdapter<IncomingEmailServerType> =
        moshi.adapter(
            IncomingEmailServerType::class.java,
            emptySet(),
            "incomingServerType",
        )

    private val booleanOptionAtConvertToNullAdapter:
        JsonAdapter<BooleanOption> =
        moshi.adapter(
            BooleanOption::class.java,
            setOf(ConvertToNull()),
            "ssl",
        )

    /**
     * Shared by both incomingServer and outgoingServer, so they are always encoded the same way.
     */
    private val emailServerAtConvertToNullAdapter:
        JsonAdapter<EmailServer> =
        moshi.adapter(
            EmailServer::class.java,
            setOf(ConvertToNull()),
            "incomingServer",
        )

    @Volatile
    private var constructorRef:
        Constructor<EmailAccountCipherData>? =
        null

    override fun toString(): String = "GeneratedJsonAdapter(EmailAccountCipherData)"

    override fun fromJson(
        reader: JsonReader,
    ): EmailAccountCipherData {
        var name: String? = null
        // Starts as false rather than null because this value reaches a primitive boolean
        // parameter through reflection when the key is missing, and a null there would fail
        // unboxing.
        var favorite: Boolean? = false
        var addons: List<CipherAddon>? = null
        var email: String? = null
        var password: String? = null
        var incomingServerType: IncomingEmailServerType? = null
        var ssl: BooleanOption? = null
        var incomingServer: EmailServer? = null
        var outgoingServer: EmailServer? = null
        var providerWebsite: String? = null
        var notes: String? = null

        reader.beginObject()
        // All 32 bits start set; reading key i clears bit i, so any low bit still set at the end
        // marks a key absent from the JSON.
        var mask0 = -1

        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a key not listed there.
            when (reader.selectName(this.options)) {
                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Both the unknown name and its value must be consumed, or the next
                        // hasNext/selectName would see the stray value.
                        reader.skipValue()
                    }
                0 ->
                    {
                        // A null from the delegate, including an explicit JSON null, throws a
                        // JsonDataException naming both the property and the JSON key; the same
                        // rule applies to every branch below.
                        name =
                            stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "name",
                                    "name",
                                    reader,
                                )

                        // 1.inv() is every bit except bit 0, so this clears only the "name" bit; a
                        // duplicate key overwrites the value and clears the same bit again.
                        mask0 = mask0 and 1.inv()
                    }
                1 ->
                    {
                        favorite =
                            booleanAtConvertToNullAdapter.fromJson(
                                reader,
                            ) ?: throw Util.unexpectedNull(
                                "favorite",
                                "favorite",
                                reader,
                            )

                        mask0 = mask0 and 2.inv()
                    }
                2 ->
                    {
                        addons =
                            listOfCipherAddonAtConvertToNullAdapter.fromJson(
                                reader,
                            ) ?: throw Util.unexpectedNull(
                                "addons",
                                "addons",
                                reader,
                            )

                        mask0 = mask0 and 4.inv()
                    }
                3 ->
                    {
                        email =
                            stringAtConvertToNullAdapter.fromJson(
                                reader,
                            ) ?: throw Util.unexpectedNull(
                                "email",
                                "email",
                                reader,
                            )

                        mask0 = mask0 and 8.inv()
                    }
                4 ->
                    {
                        password =
                            stringAtConvertToNullAdapter.fromJson(
                                reader,
                            ) ?: throw Util.unexpectedNull(
                                "password",
                                "password",
                                reader,
                            )

                        mask0 = mask0 and 16.inv()
                    }
                5 ->
                    {
                        incomingServerType =
                            incomingEmailServerTypeAdapter.fromJson(
                                reader,
                            ) ?: throw Util.unexpectedNull(
                                "incomingServerType",
                                "incomingServerType",
                                reader,
                            )

                        mask0 = mask0 and 32.inv()
                    }
                6 ->
                    {
                        ssl =
                            booleanOptionAtConvertToNullAdapter.fromJson(
                                reader,
                            ) ?: throw Util.unexpectedNull(
                                "ssl",
                                "ssl",
                                reader,
                            )

                        mask0 = mask0 and 64.inv()
                    }
                7 ->
                    {
                        incomingServer =
                            emailServerAtConvertToNullAdapter.fromJson(
                                reader,
                            ) ?: throw Util.unexpectedNull(
                                "incomingServer",
                                "incomingServer",
                                reader,
                            )

                        mask0 = mask0 and 128.inv()
                    }
                8 ->
                    {
                        outgoingServer =
                            emailServerAtConvertToNullAdapter.fromJson(
                                reader,
                            ) ?: throw Util.unexpectedNull(
                                "outgoingServer",
                                "outgoingServer",
                                reader,
                            )

                        mask0 = mask0 and 256.inv()
                    }
                9 ->
                    {
                        providerWebsite =
                            stringAtConvertToNullAdapter.fromJson(
                                reader,
                            ) ?: throw Util.unexpectedNull(
                                "providerWebsite",
                                "providerWebsite",
                                reader,
                            )

                        mask0 = mask0 and 512.inv()
                    }
                10 ->
                    {
                        notes =
                            stringAtConvertToNullAdapter.fromJson(
                                reader,
                            ) ?: throw Util.unexpectedNull(
                                "notes",
                                "notes",
                                reader,
                            )

                        mask0 = mask0 and 1024.inv()
                    }
            }
        }
        reader.endObject()
        // 0xfffff800 has exactly the low eleven bits cleared, meaning every key was read. Example:
        // JSON lacking only "notes" leaves bit 10 set, giving 0xfffffc00, and takes the else
        // branch.
        if (mask0 == 0xfffff800.toInt()) {
            // Each !! holds here, since a branch that clears a bit either stores a non-null value
            // or throws first.
            return EmailAccountCipherData(
                name = name!!,
                favorite = favorite!!,
                addons = addons!!,
                email = email!!,
                password = password!!,
                incomingServerType = incomingServerType!!,
                ssl = ssl!!,
                incomingServer = incomingServer!!,
                outgoingServer = outgoingServer!!,
                providerWebsite = providerWebsite!!,
                notes = notes!!,
            )
        } else {
            // The parameter list is the eleven property types followed by an Int mask and the
            // DefaultConstructorMarker, which is the shape of the constructor Kotlin emits for a
            // class with default arguments; any change to the properties or their order must be
            // mirrored here.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<EmailAccountCipherData> =
                this.constructorRef ?: EmailAccountCipherData::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    IncomingEmailServerType::class.java,
                    BooleanOption::class.java,
                    EmailServer::class.java,
                    EmailServer::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            // Missing properties are passed as null (or false for favorite) along with mask0; the
            // constructor uses the declared default for each parameter whose bit is still set.
            // Example: JSON with only "name" and "email" clears bits 0 and 3, so the other nine
            // take their defaults. The marker argument is null.
            return localConstructor.newInstance(
                name,
                favorite,
                addons,
                email,
                password,
                incomingServerType,
                ssl,
                incomingServer,
                outgoingServer,
                providerWebsite,
                notes,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: EmailAccountCipherData?,
    ) {
        // Direct null values are rejected; nulls are written only when this adapter is wrapped
        // with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.",
            )
        }

        // Every key is written unconditionally, so output always has all eleven keys even when
        // values equal their defaults, and a written object reads back through the all-present
        // branch of fromJson.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(
            writer,
            value.name,
        )

        writer.name("favorite")
        booleanAtConvertToNullAdapter.toJson(
            writer,
            value.favorite,
        )

        writer.name("addons")
        listOfCipherAddonAtConvertToNullAdapter.toJson(
            writer,
            value.addons,
        )

        writer.name("email")
        stringAtConvertToNullAdapter.toJson(
            writer,
            value.email,
        )

        writer.name("password")
        stringAtConvertToNullAdapter.toJson(
            writer,
            value.password,
        )

        writer.name("incomingServerType")
        incomingEmailServerTypeAdapter.toJson(
            writer,
            value.incomingServerType,
        )

        writer.name("ssl")
        booleanOptionAtConvertToNullAdapter.toJson(
            writer,
            value.ssl,
        )

        writer.name("incomingServer")
        emailServerAtConvertToNullAdapter.toJson(
            writer,
            value.incomingServer,
        )

        writer.name("outgoingServer")
        emailServerAtConvertToNullAdapter.toJson(
            writer,
            value.outgoingServer,
        )

        writer.name("providerWebsite")
        stringAtConvertToNullAdapter.toJson(
            writer,
            value.providerWebsite,
        )

        writer.name("notes")
        stringAtConvertToNullAdapter.toJson(
            writer,
            value.notes,
        )

        writer.endObject()
    }
}
