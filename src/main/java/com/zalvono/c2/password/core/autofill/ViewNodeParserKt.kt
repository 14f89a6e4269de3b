package com.zalvono.c2.password.core.autofill

import android.app.assist.AssistStructure
import android.os.Build
import android.service.autofill.RegexValidator
import android.view.autofill.AutofillId
import androidx.annotation.RequiresApi
import com.zalvono.c2.password.core.autofill.model.childNodes
import java.util.regex.Pattern

/**
 * Retrieves a list of window nodes from the assist structure.
 * @return A list of WindowNode objects.
 * @receiver The AssistStructure object.
 */
fun AssistStructure.getWindowNodes(): List<AssistStructure.WindowNode> = (0 until windowNodeCount).map { getWindowNodeAt(it) }

/**
 * Windows in order, each walked pre-order, so parents precede their children.
 */
fun AssistStructure.flattenNodes(): List<AssistStructure.ViewNode> = getWindowNodes().flatMap { it.rootViewNode.flattenNodes() }

/**
 * Flattens the view node and its children into a list.
 * @return A flattened list of ViewNode objects.
 * @receiver The ViewNode object.
 */
fun AssistStructure.ViewNode.flattenNodes(): List<AssistStructure.ViewNode> = listOf(this) + childNodes.flatMap { it!!.flattenNodes() }

/**
 * RegexValidator exists from API 27.
 */
@RequiresApi(Build.VERSION_CODES.O_MR1)
internal fun makePasswordInvalidator(passwordId: AutofillId): RegexValidator {
    // Rejects masked placeholder values: "****" or an empty value fail, while "secret" or "***ab"
    // pass, since a mask run must be followed by another character and more.
    val regex = "^" +
        // If the proposed password contains no obfuscated chars, then all is okay
        "(?:[^*•].*" +
        // or, any password that _does_ have **** should have at least one non-* after
        "|(?:[*]+[^*]|[•]+[^•]).+" +
        ")" +
        "$"
    return RegexValidator(passwordId, Pattern.compile(regex))
}
