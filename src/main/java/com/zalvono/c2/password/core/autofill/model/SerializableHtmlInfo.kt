/*
 * Converts a platform HtmlInfo into a Moshi-serializable tag plus attribute map.
 */
package com.zalvono.c2.password.core.autofill.model

import android.view.ViewStructure
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SerializableHtmlInfo(
    val tag: String,
    val attributes: Map<String, List<String>>?,
) {
    companion object {
        /**
         * Attribute pairs are grouped by name and every value is kept in order, so
         * [(class,a),(id,x),(class,b)] becomes {class=[a,b], id=[x]}; null attributes stay null.
         */
        fun ViewStructure.HtmlInfo.getSerialized() = SerializableHtmlInfo(
            tag = this.tag,
            attributes = this.attributes
                ?.groupBy(
                    keySelector = { it.first },
                    valueTransform = { it.second }
                )
        )
    }
}
