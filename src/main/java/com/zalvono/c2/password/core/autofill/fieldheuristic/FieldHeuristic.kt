/*
 * Scores how strongly a view node looks like one kind of field. Subclasses supply one score per
 * signal: Android autofill hints, input type, id, hint and content description, plus HTML type,
 * autocomplete, id, name and placeholder attributes. score adds these to extraScore, and each
 * subclass sets accepted by comparing that sum with its own threshold.
 */
package com.zalvono.c2.password.core.autofill.fieldheuristic

import com.zalvono.c2.password.core.autofill.model.SerializableViewNode

abstract class FieldHeuristic(val node: SerializableViewNode) {
    /**
     * Keeps only the last value of each HTML attribute, or null when an attribute has none; the
     * whole map is null when the node has no HTML info.
     */
    protected val htmlAttributes: Map<String, String?>? = node.htmlInfo?.attributes?.mapValues {
        it.value.lastOrNull()
    }

    // A node will be accepted only if the acceptance threshold is less or equal to the summed
    // field score.
    abstract val accepted: Boolean

    abstract val autofillHintsScore: Int
    abstract val inputTypeScore: Int
    abstract val idEntryScore: Int
    abstract val localizedHintScore: Int
    abstract val localizedContentDescriptionScore: Int
    abstract val htmlInputTypeScore: Int
    abstract val htmlAutocompleteScore: Int
    abstract val htmlIdScore: Int
    abstract val htmlNameScore: Int
    abstract val htmlLocalizedPlaceholderScore: Int
    open val extraScore: Int
        get() = 0

    open val score: Int
        get() = autofillHintsScore +
                inputTypeScore +
                idEntryScore +
                localizedHintScore +
                localizedContentDescriptionScore +
                htmlInputTypeScore +
                htmlAutocompleteScore +
                htmlIdScore +
                htmlNameScore +
                htmlLocalizedPlaceholderScore +
                extraScore
}
