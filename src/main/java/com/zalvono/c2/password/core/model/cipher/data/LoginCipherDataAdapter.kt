/*
 * Maps a login record between its stored JSON form and the model, folding an old single `url`
 * field and the newer `urls` list into one list. Reading lets the delegate parse
 * `RawLoginCipherData` and then merges the two URL sources. Writing does the reverse and hands the
 * result back to the same delegate. The companion factory installs this adapter in Moshi for
 * `LoginCipherData` only.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule
import java.lang.reflect.Type

// Converts between the raw format, which may hold a single legacy `url` next to `urls`,
// and the model class [[LoginCipherData]], which only has a list of URLs.
internal class LoginCipherDataAdapter(
    private val delegate: JsonAdapter<RawLoginCipherData>
) : JsonAdapter<LoginCipherData>() {

    override fun fromJson(reader: JsonReader): LoginCipherData? {
        val raw = delegate.fromJson(reader) ?: return null
        // The model list is never empty. With neither field it holds one `LinkedUrl.empty`. A
        // legacy `url` always goes first with TLD_PLUS_ONE, so url "a.com" with urls [b] reads as
        // [a.com (TLD_PLUS_ONE), b].
        val urlsParsed = when {
            raw.url == null && raw.urls == null -> listOf(LinkedUrl.empty)
            raw.url != null && raw.urls == null -> listOf(
                LinkedUrl(value = raw.url, matchRule = LinkedUrlMatchRule.TLD_PLUS_ONE)
            )
            // An empty `urls` array with no `url` is treated like a missing one and becomes a
            // single `LinkedUrl.empty`.
            raw.url == null && raw.urls != null -> raw.urls.ifEmpty { null } ?: listOf(LinkedUrl.empty)
            raw.url != null && raw.urls != null -> listOf(
                LinkedUrl(value = raw.url, matchRule = LinkedUrlMatchRule.TLD_PLUS_ONE)
            ) + raw.urls
            else -> listOf(LinkedUrl.empty)
        }

        return LoginCipherData(
            name = raw.name,
            favorite = raw.favorite,
            addons = raw.addons,
            username = raw.username,
            password = raw.password,
            urls = urlsParsed,
            totp = raw.totp,
            notes = raw.notes,
            autoSaveWebAntiSelectors = raw.autoSaveWebAntiSelectors,
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginCipherData?) {
        if (value === null) {
            writer.nullValue()
            return
        }
        // Entries with blank values are dropped before writing, so placeholder-like blank entries
        // are never saved.
        val trimmedUrls = value.urls.filterNot { it.value.isBlank() }

        // A leading TLD_PLUS_ONE entry is written as the legacy `url` field
        val (legacyUrl, urls) = when {
            // If every entry was blank, both fields become null.
            trimmedUrls.isEmpty() -> null to null
            // For example, [a.com (TLD_PLUS_ONE), b] writes url=a.com and urls=[b]. Reading that
            // back yields the same list. A lone TLD_PLUS_ONE entry leaves an empty rest, which
            // `ifEmpty` below turns into null.
            trimmedUrls[0].matchRule == LinkedUrlMatchRule.TLD_PLUS_ONE -> {
                trimmedUrls[0].value to trimmedUrls.drop(1)
            }
            else -> null to trimmedUrls
        }

        val raw = RawLoginCipherData(
            name = value.name,
            favorite = value.favorite,
            addons = value.addons,
            username = value.username,
            password = value.password,
            url = legacyUrl,
            urls = urls?.ifEmpty { null },
            totp = value.totp,
            notes = value.notes,
            autoSaveWebAntiSelectors = value.autoSaveWebAntiSelectors,
        )

        delegate.toJson(writer, raw)
    }

    companion object {
        val Factory = object : Factory {
            override fun create(
                type: Type,
                annotations: Set<Annotation>,
                moshi: Moshi,
            ): JsonAdapter<*>? {
                // Returning null for any other type lets Moshi try its other factories.
                return if (type.rawType == LoginCipherData::class.java) {
                    LoginCipherDataAdapter(moshi.adapter(RawLoginCipherData::class.java))
                } else {
                    null
                }
            }
        }
    }
}
