/*
 * Copies an AssistStructure.ViewNode tree into plain values that Moshi can write as JSON.
 * getSerialized converts one node and recurses through its children via the childNodes extension
 * property. Along the way it turns platform types such as AutofillId, autofill option
 * CharSequences, HtmlInfo and LocaleList into strings or the sibling serializable wrappers.
 * flattenNodes then walks the finished copy and returns every node in one list.
 */
package com.zalvono.c2.password.core.autofill.model

import android.app.assist.AssistStructure
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.autofill.model.AutofillIdIdentifier.Companion.getIdentifier
import com.zalvono.c2.password.core.autofill.model.SerializableHtmlInfo.Companion.getSerialized

/**
 * A snapshot of one node; childNodes holds the copied subtree, so serializing the root writes the
 * whole hierarchy.
 */
@JsonClass(generateAdapter = true)
class SerializableViewNode(
    val alpha: Float,
    val autofillHints: List<String>?,
    val autofillIdIdentifier: AutofillIdIdentifier?,
    val autofillOptions: List<String>?,
    val autofillType: Int?,
    val className: String?,
    val childNodes: List<SerializableViewNode>,
    val contentDescription: String?,
    val id: Int,
    val idEntry: String?,
    val idPackage: String?,
    val idType: String?,
    val inputType: Int,
    val isAccessibilityFocused: Boolean,
    val isActivated: Boolean,
    val isAssistBlocked: Boolean,
    val isEnabled: Boolean,
    val isClickable: Boolean,
    val isCheckable: Boolean,
    val isChecked: Boolean,
    val isFocusable: Boolean,
    val isFocused: Boolean,
    val isLongClickable: Boolean,
    val isOpaque: Boolean,
    val isContextClickable: Boolean,
    val height: Int,
    val hint: String?,
    val htmlInfo: SerializableHtmlInfo?,
    val left: Int,
    val localeListString: String?,
    val text: String?,
    val top: Int,
    val visibility: Int,
    val webDomain: String?,
    val width: Int,
) {
    /**
     * Pre-order walk that puts this node first, then each child's flattened list in child order,
     * so a root R with children A (which has child C) and B gives [R, A, C, B]. Recursion depth
     * equals tree depth.
     */
    fun flattenNodes(): List<SerializableViewNode> =
        listOf(this) + childNodes.flatMap { it.flattenNodes() }

    companion object {
        /**
         * Children are serialized before the parent object is built, so the whole subtree is
         * copied depth-first. localeListString uses toLanguageTags, which gives comma-separated
         * tags such as en-US,fr-FR.
         */
        fun AssistStructure.ViewNode.getSerialized(): SerializableViewNode = SerializableViewNode(
            alpha = alpha,
            autofillHints = autofillHints?.toList(),
            autofillIdIdentifier = autofillId?.getIdentifier(),
            autofillOptions = autofillOptions?.map { it.toString() },
            autofillType = autofillType,
            className = className,
            childNodes = childNodes.map { it.getSerialized() },
            contentDescription = contentDescription.toString(),
            id = id,
            idEntry = idEntry,
            idPackage = idPackage,
            idType = idType,
            inputType = inputType,
            isAccessibilityFocused = isAccessibilityFocused,
            isActivated = isActivated,
            isAssistBlocked = isAssistBlocked,
            isEnabled = isEnabled,
            isClickable = isClickable,
            isCheckable = isCheckable,
            isChecked = isChecked,
            isFocusable = isFocusable,
            isFocused = isFocused,
            isLongClickable = isLongClickable,
            isOpaque = isOpaque,
            isContextClickable = isContextClickable,
            height = height,
            hint = hint,
            htmlInfo = htmlInfo?.getSerialized(),
            left = left,
            localeListString = localeList?.toLanguageTags(),
            text = text?.toString(),
            top = top,
            visibility = visibility,
            webDomain = webDomain,
            width = width,
        )
    }
}
