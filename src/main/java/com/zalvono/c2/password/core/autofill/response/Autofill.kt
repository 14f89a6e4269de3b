/*
 * Builds the Android autofill response that the service returns for a parsed screen. It holds one
 * dataset per cipher, then a search entry and a create entry, and, when the keyboard asked for
 * inline suggestions, a pinned icon entry. Each entry pairs a dropdown list view with an optional
 * inline slice, and it lists the parser's username and password fields without values. Choosing an
 * entry launches its pending intent. Inline specs are matched to entries by position. Save info is
 * attached only when autosave is allowed.
 */
package com.zalvono.c2.password.core.autofill.response

import android.app.PendingIntent
import android.app.slice.Slice
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.drawable.Icon
import android.os.Build
import android.service.autofill.Dataset
import android.service.autofill.FillResponse
import android.service.autofill.InlinePresentation
import android.view.inputmethod.InlineSuggestionsRequest
import android.widget.inline.InlinePresentationSpec
import androidx.annotation.RequiresApi
import androidx.autofill.inline.v1.InlineSuggestionUi
import androidx.core.graphics.drawable.toBitmap
import com.zalvono.c2.password.core.autofill.ViewNodeParser
import com.zalvono.c2.password.core.autofill.downloadImageWithCoil
import com.zalvono.c2.password.core.model.autofill.AutofillAction
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getFaviconUrl
import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher

/**
 * Entries take spec positions in order: ciphers use 0 to size-1, search uses size, create uses
 * size+1 and the pin uses size+2. For example, with 3 ciphers and 2 offered specs, cipher 0 gets
 * spec 0, and cipher 1 and every later entry get spec 1.
 */
suspend fun List<AutofillCipher>.getFillResponse(
    context: Context,
    parser: ViewNodeParser,
    inlineSuggestionsRequest: InlineSuggestionsRequest?,
    buildIntent: (AutofillAction) -> PendingIntent,
    allowAutosave: Boolean,
): FillResponse {
    val response = FillResponse.Builder()

    // Cipher datasets are built one after another, so each favicon download finishes before the
    // next cipher starts.
    forEachIndexed { index, cipher ->
        val inlinePresentationSpec = inlineSuggestionsRequest?.inlinePresentationSpecs?.getById(index)
        val dataset = cipher.getDataset(
            context = context,
            parser = parser,
            inlinePresentationSpec = inlinePresentationSpec,
            buildIntent = buildIntent,
        )
        response.addDataset(dataset)
    }

    // The search action carries the parsed domain.
    val searchCipherIntent = buildIntent(AutofillAction.Search(parser.domain))
    val searchCipherDataset = context.buildSearchCipherDataset(
        parser = parser,
        intent = searchCipherIntent,
        inlinePresentationSpec = inlineSuggestionsRequest?.inlinePresentationSpecs?.getById(size),
    )
    response.addDataset(searchCipherDataset)

    val addCipherIntent = buildIntent(AutofillAction.Create(parser.domain))
    val addCipherDataset = context.buildAddCipherDataset(
        parser = parser,
        intent = addCipherIntent,
        inlinePresentationSpec = inlineSuggestionsRequest?.inlinePresentationSpecs?.getById(size + 1),
    )
    response.addDataset(addCipherDataset)

    // The pinned icon exists only for inline suggestions, so without a request the response holds
    // size+2 datasets.
    if (inlineSuggestionsRequest != null) {
        // The pin opens the same search action as the search entry.
        val pinIntent = buildIntent(AutofillAction.Search(parser.domain))
        val pinDataset = context.buildPinnedIcon(
            parser = parser,
            intent = pinIntent,
            inlinePresentationSpec = inlineSuggestionsRequest.inlinePresentationSpecs.getById(size + 2),
        )
        response.addDataset(pinDataset)
    }

    // Without this, the system does not offer to save newly typed credentials from this response.
    if (allowAutosave) response.setSaveInfo(parser.saveInfo)

    return response.build()
}

/**
 * The favicon comes from the cipher's first URL. When there is no URL, the entry has a null
 * bitmap, and the inline slice then falls back to the default login icon. The intent carries a
 * fill action with this cipher's id.
 */
private suspend fun AutofillCipher.getDataset(
    context: Context,
    parser: ViewNodeParser,
    inlinePresentationSpec: InlinePresentationSpec?,
    buildIntent: (AutofillAction.Fill) -> PendingIntent,
): Dataset {
    val faviconUrl = firstUrl?.let { getFaviconUrl(it) }
    val bitmap: Bitmap? = faviconUrl?.let { context.downloadImageWithCoil(it) }
    return context.buildDataset(
        title = name,
        description = description,
        icon = bitmap,
        parser = parser,
        intent = buildIntent(AutofillAction.Fill(id)),
        inlinePresentationSpec = inlinePresentationSpec
    )
}

/**
 * The create entry has a title and an add icon, but no description and no divider.
 */
private fun Context.buildAddCipherDataset(
    parser: ViewNodeParser,
    intent: PendingIntent,
    inlinePresentationSpec: InlinePresentationSpec?,
): Dataset {
    return buildDataset(
        title = this.getString(R.string.action__create_new_login),
        icon = getDrawable(R.drawable.wz_icn_add)?.toBitmap(),
        parser = parser,
        intent = intent,
        inlinePresentationSpec = inlinePresentationSpec,
    )
}

/**
 * The search entry is the only one drawn with a divider in the dropdown view.
 */
private fun Context.buildSearchCipherDataset(
    parser: ViewNodeParser,
    intent: PendingIntent,
    inlinePresentationSpec: InlinePresentationSpec?,
): Dataset {
    return buildDataset(
        title = getString(R.string.action__autofill_dropdown_search_logins),
        icon = getDrawable(R.drawable.wz_icn_search)?.toBitmap(),
        showDivider = true,
        parser = parser,
        intent = intent,
        inlinePresentationSpec = inlinePresentationSpec,
    )
}

/**
 * The pin has an empty title and description, so only the logo shows. The pinned flag reaches only
 * the inline presentation.
 */
fun Context.buildPinnedIcon(
    parser: ViewNodeParser,
    intent: PendingIntent,
    inlinePresentationSpec: InlinePresentationSpec?,
): Dataset {
    return buildDataset(
        title = "",
        description = "",
        icon = getDrawable(R.drawable.login_logo_icn_s)?.toBitmap(),
        isPinned = true,
        parser = parser,
        intent = intent,
        inlinePresentationSpec = inlinePresentationSpec,
    )
}

/**
 * Icon and title feed both the dropdown view and the inline slice, and the pending intent serves
 * both as slice attribution and as authentication.
 */
private fun Context.buildDataset(
    title: String,
    description: String = "",
    icon: Bitmap? = null,
    showDivider: Boolean = false,
    isPinned: Boolean = false,
    parser: ViewNodeParser,
    intent: PendingIntent,
    inlinePresentationSpec: InlinePresentationSpec? = null,
): Dataset {
    val viewListItem =
        buildAutofillListItemView(name = title, description = description, icon = icon, showDivider = showDivider)
    val dataset = Dataset.Builder(viewListItem)
        .also { builder ->
            if (inlinePresentationSpec != null) {
                builder.setInlinePresentation(
                    buildInlinePresentation(
                        title = title,
                        icon = icon,
                        isPinned = isPinned,
                        inlinePresentationSpec = inlinePresentationSpec,
                        pendingIntent = intent,
                    )
                )
            }

            // Null values tie the fields to this dataset without filling them. Real values can
            // come only from the authentication result.
            parser.usernameId?.let { id -> builder.setValue(id, null) }
            parser.passwordId?.let { id -> builder.setValue(id, null) }

            // Selecting the dataset launches this intent sender instead of filling directly.
            builder.setAuthentication(intent.intentSender)
        }
        .build()

    return dataset
}

@RequiresApi(Build.VERSION_CODES.R)
fun Context.buildInlinePresentation(
    title: String,
    icon: Bitmap? = null,
    isPinned: Boolean = false,
    inlinePresentationSpec: InlinePresentationSpec,
    pendingIntent: PendingIntent,
): InlinePresentation {
    // The pinned flag tells the keyboard to keep this suggestion fixed rather than scrolling it
    // with the others.
    return InlinePresentation(
        /* slice = */ buildSlice(
            title = title,
            icon = icon,
            pendingIntent = pendingIntent,
        ),
        /* spec = */ inlinePresentationSpec,
        /* pinned = */ isPinned
    )
}

@RequiresApi(Build.VERSION_CODES.R)
private fun Context.buildSlice(
    title: String,
    icon: Bitmap? = null,
    pendingIntent: PendingIntent,
): Slice {
    // The pending intent becomes the slice's attribution action.
    return InlineSuggestionUi.newContentBuilder(pendingIntent).apply {
        setTitle(title)

        // A missing bitmap falls back to the login drawable from the autofill module's resources.
        val iconImage: Icon = icon?.let { Icon.createWithBitmap(icon) }
            ?: Icon.createWithResource(this@buildSlice, com.zalvono.c2.password.core.autofill.R.drawable.wz_icn_login)

        // DST blending keeps the destination pixels, so any tint the keyboard applies is dropped
        // and the icon keeps its own colours.
        iconImage.apply { setTintBlendMode(BlendMode.DST) }

        setStartIcon(iconImage)
    }.build().slice
}

// Falls back to the last spec when the request offers fewer specs than datasets.
private fun List<InlinePresentationSpec>.getById(index: Int): InlinePresentationSpec = if (index in 0 until size) get(index) else last()
