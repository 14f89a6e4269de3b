/*
 * Models three autofill requests as a sealed type and provides a Moshi factory that reads and
 * writes them polymorphically, with a constant key string alongside.
 */
package com.zalvono.c2.password.core.model.autofill

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

sealed interface AutofillAction {
    data class Fill(val cipherId: String) : AutofillAction
    data class Search(val domain: String) : AutofillAction
    data class Create(val domain: String) : AutofillAction

    companion object {
        private const val Key = "autofill_action"
        /**
         * Each subtype is tagged with a "type" field holding its label, e.g. Fill becomes
         * {"type":"fill","cipherId":...}; unregistered labels fail to parse.
         */
        private val Adapter = PolymorphicJsonAdapterFactory.of(AutofillAction::class.java, "type")
            .withSubtype(Fill::class.java, "fill")
            .withSubtype(Search::class.java, "search")
            .withSubtype(Create::class.java, "create")

        fun getAdapter() = Adapter
        fun getKey() = Key
    }
}
