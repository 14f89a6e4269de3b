/*
 * Builds the autofill suggestion list for a set of saved ciphers, where each entry is locked
 * behind an authentication intent instead of carrying values. Each cipher becomes one entry whose
 * icon is a downloaded favicon. A search entry and a create entry follow, and save info is
 * attached only when autosave is allowed. All entries go through buildDataset, which clears the
 * parser's username and password fields and attaches the intent sender, so the real values come
 * from whatever the intent launches.
 */
package com.zalvono.c2.password.core.autofill.response

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.service.autofill.Dataset
import android.service.autofill.FillResponse
import androidx.core.graphics.drawable.toBitmap
import com.zalvono.c2.password.core.autofill.ViewNodeParser
import com.zalvono.c2.password.core.autofill.downloadImageWithCoil
import com.zalvono.c2.password.core.model.autofill.AutofillAction
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getFaviconUrl
import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher

/**
 * Entries keep list order: ciphers first, then search, then create. Favicons download one after
 * another inside this suspend loop, so the call waits for all of them.
 */
suspend fun List<AutofillCipher>.getLegacyFillResponse(
    context: Context,
    parser: ViewNodeParser,
    buildIntent:(AutofillAction)-> PendingIntent,
    allowAutosave: Boolean
): FillResponse {
    val builder = FillResponse.Builder()
    forEach { cipher ->
        builder.addDataset(
            getDataset(
                cipher,
                context,
                parser
            ) { buildIntent(it) })
    }
    // The search entry is the only one built with showDivider true, which separates it from the
    // cipher entries above.
    builder.addDataset(context.buildSearchCipherDataset(parser, buildIntent(AutofillAction.Search(parser.domain))))
    builder.addDataset(context.buildAddCipherDataset(parser, buildIntent(AutofillAction.Create(parser.domain))))
    // When autosave is off, no SaveInfo is set, so the system is not asked to offer saving what
    // the user types.
    if (allowAutosave) {
        builder.setSaveInfo(parser.saveInfo)
    }
    return builder.build()
}

private suspend fun getDataset(
    cipher: AutofillCipher,
    context: Context,
    parser: ViewNodeParser,
    buildIntent:(AutofillAction.Fill)-> PendingIntent
): Dataset {
    // The icon stays null when the cipher has no first URL or no favicon URL is derived from it,
    // and the list item then falls back to the default login icon.
    val icon = cipher.firstUrl?.let { url ->
        getFaviconUrl(url)?.let { context.downloadImageWithCoil(it) }
    }
    return context.buildDataset(
        title = cipher.name,
        description = cipher.description,
        icon = icon,
        parser = parser,
        intent = buildIntent(AutofillAction.Fill(cipher.id))
    )
}

/**
 * The empty description hides the subtitle row of the list item.
 */
private fun Context.buildAddCipherDataset(parser: ViewNodeParser, intent: PendingIntent): Dataset =
    buildDataset(
        getString(R.string.action__create_new_login),
        "",
        getDrawable(R.drawable.wz_icn_add)?.toBitmap(),
        false,
        parser,
        intent
    )

private fun Context.buildSearchCipherDataset(parser: ViewNodeParser, intent: PendingIntent): Dataset =
    buildDataset(
        getString(R.string.action__autofill_dropdown_search_logins),
        "",
        getDrawable(R.drawable.wz_icn_search)?.toBitmap(),
        true,
        parser,
        intent
    )

/**
 * If the parser found neither a username nor a password id, no value is set, and
 * Dataset.Builder.build throws IllegalStateException.
 */
fun Context.buildDataset(
    title: String,
    description: String = "",
    icon: Bitmap? = null,
    showDivider: Boolean = false,
    parser: ViewNodeParser,
    intent: PendingIntent
): Dataset {
    return Dataset.Builder(buildAutofillListItemView(title, description, icon, showDivider)).run {
        // Fields get no value here; the authentication intent supplies the data
        parser.usernameId?.let {
            this.setValue(it, null)
        }
        parser.passwordId?.let {
            this.setValue(it, null)
        }
        // Picking this entry launches the intent instead of filling the fields directly.
        this.setAuthentication(intent.intentSender)
        this.build()
    }
}
