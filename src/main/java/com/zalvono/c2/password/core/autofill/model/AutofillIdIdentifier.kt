/*
 * Wraps the string form of an AutofillId in a Moshi-serializable data class, so identifiers with
 * equal strings compare equal.
 */
package com.zalvono.c2.password.core.autofill.model

import android.view.autofill.AutofillId
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutofillIdIdentifier(val id: String) {
    companion object {
        fun AutofillId.getIdentifier() = AutofillIdIdentifier(toString())
    }
}
