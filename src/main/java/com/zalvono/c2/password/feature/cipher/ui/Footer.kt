/*
 * Renders a padded column footer with a line saying who last modified a cipher and when, plus an
 * optional vault name line. The modifier kind picks a string template, users also add a "name"
 * pair, and every template then gets the cipher's last modified time.
 */
package com.zalvono.c2.password.feature.cipher.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.common.with
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getName
import com.zalvono.c2.password.data.password.model.CipherModifier
import com.zalvono.c2.password.data.password.vault.model.Vault

@Composable
internal fun Footer(
    vault: Vault,
    cipher: Cipher,
    cipherModifier: CipherModifier,
    showVaultName: Boolean
) {
    // As an expression, this when must cover every CipherModifier subtype; the Admin template
    // receives no name pair.
    val modifierHint = when (cipherModifier) {
        is CipherModifier.Admin ->
            getS(R.string.description__modified_time_by_admin)
        is CipherModifier.User -> {
            // isKnown only picks between the known-user and unknown-user templates; both still
            // receive the name pair.
            val strId = if (cipherModifier.isKnown)
                R.string.description__modified_time_with_known_user
            else
                R.string.description__modified_time_with_unknown_user
            getS(strId) with (
                    "name" to cipherModifier.name
                    )
        }
    }
    // Both branches end here, so the "date" pair is added to every hint.
    val lastModifiedTime = modifierHint with (
            "date" to cipher.lastModifiedTime
            )

    Column(
        modifier = Modifier.padding(C2Theme.paddings.m5),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.resourceId("last_modified_at"),
            text = lastModifiedTime,
            color = C2Theme.colors.lC2,
            style = C2Theme.typography.lF8
        )
        // When showVaultName is false the vault line is left out entirely, leaving only the
        // timestamp text.
        if (showVaultName) {
            Text(
                modifier = Modifier.resourceId("vault_name"),
                text = vault.getName(),
                color = C2Theme.colors.lC2,
                style = C2Theme.typography.lF8
            )
        }
    }
}
