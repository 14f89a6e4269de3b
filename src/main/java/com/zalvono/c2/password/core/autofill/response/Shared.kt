/*
 * Builds an unlocked dataset that fills a cipher's real username and password. It also builds the
 * list-item view that both this path and the authentication-based entries use.
 */
package com.zalvono.c2.password.core.autofill.response

import android.content.Context
import android.graphics.Bitmap
import android.service.autofill.Dataset
import android.view.View
import android.view.autofill.AutofillValue
import android.widget.RemoteViews
import com.zalvono.c2.password.core.autofill.R
import com.zalvono.c2.password.core.autofill.ViewNodeParser
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.loginData

fun Context.getDataset(
    cipher: Cipher,
    parser: ViewNodeParser
): Dataset {
    // The subtitle is the username, so a blank username hides that row.
    return Dataset.Builder(buildAutofillListItemView(cipher.name, cipher.loginData.username)).run {
        parser.usernameId?.let {
            this.setValue(it, AutofillValue.forText(cipher.loginData.username))
        }
        parser.passwordId?.let {
            this.setValue(it, AutofillValue.forText(cipher.loginData.password))
        }
        this.build()
    }
}

fun Context.buildAutofillListItemView(name: String, description: String,
                                      icon: Bitmap? = null, showDivider: Boolean = false): RemoteViews {
    return RemoteViews(packageName, R.layout.autofill_list_item).apply {
        setTextViewText(R.id.title, name)
        setTextViewText(R.id.description, description)
        // A description that is empty or only whitespace, such as "" or "  ", collapses the row
        // with GONE.
        if (description.isBlank()) {
            setViewVisibility(R.id.description, View.GONE)
        }
        if (icon == null) {
            setImageViewResource(R.id.icon, R.drawable.wz_icn_login)
        } else {
            setImageViewBitmap(R.id.icon, icon)
        }
        // The divider is only ever made visible here. Otherwise the layout's own default
        // visibility applies.
        if (showDivider) {
            setViewVisibility(R.id.divider, View.VISIBLE)
        }
    }
}
