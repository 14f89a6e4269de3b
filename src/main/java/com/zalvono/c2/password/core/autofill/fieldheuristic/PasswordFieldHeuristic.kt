/*
 * Decides whether a view node is a password field by scoring signals in lazily computed, cached
 * properties, each worth 10,000 or a multiple or half of that. Reading accepted pulls in score and
 * so every signal. The field is accepted when the sum reaches 10,000 and the web domain is not
 * listed. For example, a text input with a non-password variation (5,000) plus autocomplete "on"
 * (5,000) reaches exactly 10,000.
 */
package com.zalvono.c2.password.core.autofill.fieldheuristic

import android.text.InputType
import android.view.View
import com.zalvono.c2.password.core.autofill.model.SerializableViewNode
import java.util.Locale

class PasswordFieldHeuristic(node: SerializableViewNode, webDomain: String?) :
    FieldHeuristic(node) {

    companion object {
        private const val SCORE_FOR_EACH_HEURISTIC = 10_000

        private val terms = setOf("password", "pwd", "pswd")

        private val localizedTerms = setOf("password", "\u5bc6\u78bc")

        // Input element with "current-password" or "password" value is considered as a password type.
        private val htmlAutocompleteScores = mapOf(
            "current-password" to SCORE_FOR_EACH_HEURISTIC,
            "password" to SCORE_FOR_EACH_HEURISTIC,
            "on" to SCORE_FOR_EACH_HEURISTIC / 2,
        )

        // Password fields on these web domains are never accepted.
        private val blacklistedDomains: List<String> = listOf(
            "emv3ds-acs.taipeifubon.com.tw",
            "webauthen.nccc.com.tw",
        )
    }

    private val isBlacklisted: Boolean by lazy {
        // Exact match only: a null domain or a subdomain of a listed entry is not blocked.
        blacklistedDomains.contains(webDomain)
    }

    override val accepted: Boolean by lazy {
        !isBlacklisted && (score >= SCORE_FOR_EACH_HEURISTIC)
    }

    override val autofillHintsScore: Int by lazy {
        if (node.autofillHints?.contains(View.AUTOFILL_HINT_PASSWORD) == true) {
            // Ten times the threshold (100,000), so an explicit password hint is enough on its own
            // unless the domain is listed.
            SCORE_FOR_EACH_HEURISTIC * 10
        } else 0
    }

    override val inputTypeScore: Int by lazy {
        val inputType = InputTypeFlags(node.inputType)
        var score = 0

        if (inputType.clazz == InputType.TYPE_CLASS_TEXT) {
            // A password variation scores 20,000, which is enough alone; any other text variation
            // adds 5,000 and needs another signal. Non-text classes score 0.
            if (inputType.variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                inputType.variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
            ) {
                score += SCORE_FOR_EACH_HEURISTIC * 2
            } else score += SCORE_FOR_EACH_HEURISTIC / 2
        }

        score
    }

    override val idEntryScore: Int by lazy {
        termScore(node.idEntry)
    }

    override val localizedHintScore: Int by lazy {
        localizedTermScore(node.hint)
    }

    override val localizedContentDescriptionScore: Int by lazy {
        localizedTermScore(node.contentDescription.toString())
    }

    override val htmlInputTypeScore: Int by lazy {
        val node = node
        // Only HTML input elements can score here; other tags and native views get 0.
        if (node.htmlInfo?.tag != "input") return@lazy 0

        val inputTypeValue = htmlAttributes?.get("type")
        var result = 0

        if (inputTypeValue == "password") {
            result += SCORE_FOR_EACH_HEURISTIC
        }

        result
    }

    override val htmlAutocompleteScore: Int by lazy {
        // The value must match a key exactly; any other value, or a missing one, scores 0.
        htmlAttributes?.get("autocomplete")?.let { htmlAutocompleteScores[it] } ?: 0
    }

    override val htmlIdScore: Int by lazy {
        if (htmlAttributes?.get("id")?.containsTerms() == true) SCORE_FOR_EACH_HEURISTIC else 0
    }

    override val htmlNameScore: Int by lazy {
        if (htmlAttributes?.get("name")?.containsTerms() == true) SCORE_FOR_EACH_HEURISTIC else 0
    }

    override val htmlLocalizedPlaceholderScore: Int by lazy {
        if (htmlAttributes?.get("placeholder")?.containsLocalizedTerms() == true) SCORE_FOR_EACH_HEURISTIC else 0
    }

    private fun String.containsTerms(): Boolean {
        // Plain case-sensitive substring match, so "user_password" matches but "Password" does
        // not.
        return terms.any { contains(it) }
    }

    private fun termScore(text: String?): Int {
        return if (text != null && text.containsTerms()) SCORE_FOR_EACH_HEURISTIC else 0
    }

    private fun String.containsLocalizedTerms(): Boolean {
        // Lowercases with Locale.ROOT so that matching does not depend on the device locale.
        return localizedTerms.any { lowercase(Locale.ROOT).contains(it) }
    }

    private fun localizedTermScore(text: String?): Int {
        return if (text != null && text.containsLocalizedTerms()) SCORE_FOR_EACH_HEURISTIC else 0
    }
}
