/*
 * Moshi adapter for the two page-omission flags under their snake_case keys. fromJson notes in a
 * bit mask which keys arrived. If both did, it calls the constructor directly; otherwise it calls
 * the default-argument constructor through reflection, so absent flags become true. toJson always
 * writes both keys.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountGetResponseFlagsJsonAdapter (moshi: Moshi) : JsonAdapter<AccountGetResponseFlags>() {

    /**
     * Order here fixes the indexes selectName returns: 0 for the tutorial key, 1 for the welcome
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "omit_tutorial_page",
        "omit_welcome_page"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "omitTutorialPage")
    /**
     * Filled on the first partial read; volatile so other threads see the cached lookup, and a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AccountGetResponseFlags>? = null

    override fun fromJson(reader: JsonReader): AccountGetResponseFlags {
        var arg0: Boolean? = false
        var arg1: Boolean? = false
        // Each bit is cleared once its property is read; unset bits make the default constructor fill in defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped with their values, a repeated key overwrites the
            // earlier value, and an explicit null throws.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    arg0 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("omitTutorialPage", "omit_tutorial_page", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    arg1 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("omitWelcomePage", "omit_welcome_page", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared leaves ...11111100, which is -4. Example: only omit_tutorial_page
        // present gives mask -2, so the reflective path runs and omitWelcomePage becomes true.
        return if (mask == -4) {
            AccountGetResponseFlags(
                arg0!!,
                arg1!!
            )
        } else {
            // Signature matches the Kotlin synthetic constructor: the two flags, the int mask, and
            // the marker, passed as null.
            val localConstructor = this.constructorRef ?: AccountGetResponseFlags::class.java.getDeclaredConstructor(Boolean::class.java, Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                arg0,
                arg1,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccountGetResponseFlags?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("omit_tutorial_page")
        booleanAdapter.toJson(
            writer,
            value_.omitTutorialPage
        )
        writer.name("omit_welcome_page")
        booleanAdapter.toJson(
            writer,
            value_.omitWelcomePage
        )
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(45)
        sb.append("GeneratedJsonAdapter(AccountGetResponseFlags)")
        return sb.toString()
    }
}
