/*
 * Converts LoginResponse to and from a JSON object with one required "redirect_to" string. Reading
 * matches field names against a prebuilt options table and skips unknown names. It fails on a null
 * or missing value. Writing rejects a null LoginResponse.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginResponseJsonAdapter (moshi: Moshi) : JsonAdapter<LoginResponse>() {

    /**
     * selectName returns index 0 in this table for "redirect_to", and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("redirect_to")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "redirectTo"
    )

    override fun toString(): String = "GeneratedJsonAdapter(LoginResponse)"

    override fun fromJson(reader: JsonReader): LoginResponse {
        var redirectTo: String? = null

        reader.beginObject()


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once, unlike an absent key, which is only caught
                    // after the loop.
                    redirectTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "redirectTo",
                        "redirect_to",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // With duplicate keys the last value wins: {"redirect_to":"a","redirect_to":"b"} gives
        // "b".
        return LoginResponse(
            redirectTo = redirectTo ?: throw Util.missingProperty(
                "redirectTo",
                "redirect_to",
                reader
            ))
    }

    override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redirect_to")
        stringAdapter.toJson(writer, value_.redirectTo)
        writer.endObject()
    }
}
