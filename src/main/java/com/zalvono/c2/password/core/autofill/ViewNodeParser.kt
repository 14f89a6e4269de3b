/*
 * Flattens an assist structure's view tree, serializes each node once, picks username and password
 * fields by scoring the visible text inputs with field heuristics, and builds a SaveInfo from the
 * chosen fields. The real AutofillIds are found again through a map keyed by their identifiers.
 * The username and password nodes are not cached, so each getter reruns the heuristics. The domain
 * is the most common web domain in the page, or else one derived from the package name.
 */
package com.zalvono.c2.password.core.autofill

import android.app.assist.AssistStructure
import android.os.Build
import android.service.autofill.SaveInfo
import android.view.View
import android.view.autofill.AutofillId
import com.zalvono.c2.password.core.autofill.fieldheuristic.FieldHeuristic
import com.zalvono.c2.password.core.autofill.fieldheuristic.PasswordFieldHeuristic
import com.zalvono.c2.password.core.autofill.fieldheuristic.UsernameFieldHeuristic
import com.zalvono.c2.password.core.autofill.model.AutofillIdIdentifier
import com.zalvono.c2.password.core.autofill.model.AutofillIdIdentifier.Companion.getIdentifier
import com.zalvono.c2.password.core.autofill.model.SerializableViewNode
import com.zalvono.c2.password.core.autofill.model.SerializableViewNode.Companion.getSerialized

class ViewNodeParser(private val structure: AssistStructure) {
    private val rawNodes: List<AssistStructure.ViewNode> = structure.flattenNodes()
    private val viewNodes: List<SerializableViewNode> = rawNodes.map { it.getSerialized() }
    /**
     * If two ids share an identifier, associateBy keeps the last one.
     */
    private val autofillIdMap: Map<AutofillIdIdentifier, AutofillId> = rawNodes.mapNotNull { it.autofillId }.associateBy { it.getIdentifier() }
    private fun getActualAutofillId(node: SerializableViewNode): AutofillId? {
        return autofillIdMap[node.autofillIdIdentifier]
    }

    /**
     * Computed once, in depth-first flattening order, which the username heuristic relies on to
     * find the next field.
     */
    private val visibleTextInputNodes by lazy {
        viewNodes
            .filter { it.visibility == View.VISIBLE }
            .filter { it.autofillType == View.AUTOFILL_TYPE_TEXT }
    }

    /**
     * groupBy keeps first-seen order and maxByOrNull keeps the first maximum, so ties go to the
     * earliest domain. For example, ["a.com", "b.com", "a.com"] gives "a.com", and no web domains
     * gives null.
     */
    private fun parseDominantWebDomain(): String? {
        return viewNodes
            .map { it.webDomain.orEmpty() }
            .filter { it.isNotEmpty() }
            .groupBy { it }
            .maxByOrNull { it.value.size }
            ?.key
    }

    val webDomain: String? by lazy { parseDominantWebDomain() }

    val domain: String get() {
        return webDomain ?: structure.getPackageName().convertPackageNameToDomain()
    }

    companion object {
        /**
         * Only accepted candidates count, and the first with the highest score wins.
         */
        private fun getBestCandidateNode(candidates: Collection<FieldHeuristic>): SerializableViewNode? = candidates
            .filter { it.accepted }
            .maxByOrNull { it.score }
            ?.node
    }

    private fun getUsernameNode(): SerializableViewNode? {
        // Each candidate is paired with the next visible text input, or null for the last one.
        val predictions = visibleTextInputNodes.mapIndexed { i, node ->
            val nextNavigable = visibleTextInputNodes.getOrNull((i + 1))
            UsernameFieldHeuristic(node, nextNavigable, webDomain)
        }
        return getBestCandidateNode(predictions)
    }

    val usernameId: AutofillId? get() {
        // Null when no node is found or its identifier is missing from the map.
        val identifier = getUsernameNode()?.let { getActualAutofillId(it) }?.getIdentifier() ?: return null
        return autofillIdMap[identifier]
    }

    val username: String? get() = getUsernameNode()?.text

    private fun getPasswordNode(): SerializableViewNode? {
        val predictions = visibleTextInputNodes.map {
            PasswordFieldHeuristic(it, webDomain)
        }
        return getBestCandidateNode(predictions)
    }

    val passwordId: AutofillId? get() {
        val identifier = getPasswordNode()?.let { getActualAutofillId(it) }?.getIdentifier() ?: return null
        return autofillIdMap[identifier]
    }

    val password: String? get() = getPasswordNode()?.text

    val canFill: Boolean get() = getUsernameNode() != null || getPasswordNode() != null

    val saveInfo: SaveInfo get() {
        var type = 0
        val requiredIds = mutableListOf<AutofillId>()
        // Each found field ORs in its data type and adds its id to the required ids.
        if (getUsernameNode() != null) {
            type = type or SaveInfo.SAVE_DATA_TYPE_USERNAME
            requiredIds.add(usernameId!!)
        }

        if (getPasswordNode() != null) {
            type = type or SaveInfo.SAVE_DATA_TYPE_PASSWORD
            requiredIds.add(passwordId!!)
        }

        val builder = SaveInfo.Builder(type, requiredIds.toTypedArray())
        // Saving is offered once all tracked views become invisible.
        builder.setFlags(SaveInfo.FLAG_SAVE_ON_ALL_VIEWS_INVISIBLE)
        // RegexValidator needs API 27, so older devices get no validator.
        if (Build.VERSION.SDK_INT >= 27 && passwordId != null) {
            builder.setValidator(
                makePasswordInvalidator(
                    passwordId!!
                )
            )
        }
        return builder.build()
    }
}
