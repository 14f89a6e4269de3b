/*
 * Scores one view node as a candidate username or email field from several independent signals:
 * platform autofill hints, the Android input type, the resource id, hint and content description
 * text, HTML tag attributes, and whether the following node passes the password heuristic. Each
 * signal is a lazy property, so it is computed at most once per instance and only when read. The
 * node is accepted once the combined score reaches 10000. Term sets in the companion object drive
 * the text matching.
 */
package com.zalvono.c2.password.core.autofill.fieldheuristic

import android.text.InputType
import android.view.View
import com.zalvono.c2.password.core.autofill.model.SerializableViewNode
import java.util.Locale

class UsernameFieldHeuristic(
    node: SerializableViewNode,
    nextNode: SerializableViewNode?,
    webDomain: String?
) : FieldHeuristic(node) {

    override val accepted: Boolean by lazy { score >= 10000 }

    override val autofillHintsScore: Int by lazy {
        // Null hints become an empty set and score 0.
        val hints = node.autofillHints?.toSet().orEmpty()
        if (hints.contains(View.AUTOFILL_HINT_USERNAME) ||
            hints.contains(View.AUTOFILL_HINT_EMAIL_ADDRESS)
        ) {
            100000
        } else {
            0
        }
    }

    override val inputTypeScore: Int by lazy {
        val inputType = InputTypeFlags(node.inputType)
        when {
            // Non-text classes such as phone or number score 0. Among text fields, the two email
            // variations get 20000 and every other variation gets 5000.
            inputType.clazz != InputType.TYPE_CLASS_TEXT -> 0
            inputType.variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS ||
                inputType.variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS ->
                20000
            else -> 5000
        }
    }

    override val idEntryScore: Int by lazy { node.idEntry.termScore() }

    override val localizedHintScore: Int by lazy { node.hint.localizedTermScore() }

    override val localizedContentDescriptionScore: Int by lazy {
        node.contentDescription.toString().localizedTermScore()
    }

    override val htmlInputTypeScore: Int by lazy {
        val htmlInfo = node.htmlInfo
        when {
            // A null htmlInfo also fails this check and scores 0. For an input tag, a missing type
            // attribute and a missing attribute map both look up the null key, which gives 5000.
            htmlInfo?.tag != "input" -> 0
            else -> htmlInputTypeScores[htmlAttributes?.get("type")] ?: 0
        }
    }

    override val htmlAutocompleteScore: Int by lazy {
        htmlAutocompleteScores[htmlAttributes?.get("autocomplete")] ?: 0
    }

    override val htmlIdScore: Int by lazy {
        if (htmlAttributes?.get("id")?.containsTerms() == true) 10000 else 0
    }

    override val htmlNameScore: Int by lazy {
        if (htmlAttributes?.get("name")?.containsTerms() == true) 10000 else 0
    }

    override val htmlLocalizedPlaceholderScore: Int by lazy {
        if (htmlAttributes?.get("placeholder")?.containsLocalizedTerms() == true) {
            10000
        } else {
            0
        }
    }

    // A following password field makes this one more likely to be the username
    override val extraScore: Int by lazy {
        // Builds a new PasswordFieldHeuristic for the next node with the same webDomain and reads
        // its accepted result.
        if (nextNode != null &&
            PasswordFieldHeuristic(
                nextNode,
                webDomain
            ).accepted
        ) {
            10000
        } else {
            0
        }
    }

    /**
     * Pieces are matched exactly and case-sensitively. "user_id" splits into "user" and "id" and
     * matches, while "UserName" or "useremail" do not.
     */
    private fun String.containsTerms() = split("_", "-", " ").any { terms.contains(it) }

    private fun String?.termScore() = if (this != null && containsTerms()) 10000 else 0

    private fun String.containsLocalizedTerms() =
        lowercase(Locale.ROOT).let { lowered -> localizedTerms.any { lowered.contains(it, true) } }

    private fun String?.localizedTermScore() =
        if (this != null && containsLocalizedTerms()) 10000 else 0

    companion object {
        private val terms = setOf("username", "email", "account", "id", "userid")

        private val localizedTerms = setOf(
            setOf("account", "username", "email"),
            setOf("用戶", "帳號", "信箱", "電子郵件", "使用者名稱", "會員代號"), // Traditional Chinese
            setOf("Konto", "Benutzername", "E-Mail"), // German
            setOf("cuenta", "nombre de usuario", "correo electrónico"), // Spanish
            setOf("compte", "nom d'utilisateur", "e-mail"), // French
            setOf("account", "nome utente", "email"), // Italian
            setOf("アカウント", "ユーザー名", "メール"), // Japanese
            setOf("계정", "사용자 이름", "이메일"), // Korean
            setOf("учетная запись", "имя пользователя", "электронная почта"), // Russian
            setOf("λογαριασμός", "Ονομα χρήστη", "όνομα χρήστη", "ηλεκτρονικό ταχυδρομείο", "διεύθυνση ηλεκτρονικού", "ταχυδρομίου") // Greek
        ).flatten().toSet()

        /**
         * The null key covers an input tag with no type attribute.
         */
        private val htmlInputTypeScores = mapOf(
            "email" to 10000,
            "text" to 5000,
            "tel" to 5000,
            null to 5000
        )

        private val htmlAutocompleteScores = mapOf(
            "email" to 10000,
            "username" to 10000,
            "on" to 5000,
            "tel" to 5000
        )
    }
}
