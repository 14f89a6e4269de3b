/*
 * Shows the account security upgrade stage, where the user enters their existing encryption key
 * for the named account. The typed key lives only in this composable and reaches onMigrate from
 * either the primary action or the key field's done action. The caller owns the migrating flag,
 * which feeds the back guard and controls the blocking dialog, and must call onMigrate to begin
 * the upgrade.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.stage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.control.BackGuard
import com.zalvono.c2.composable.layout.C2Action
import com.zalvono.c2.composable.layout.C2ActionScaffold
import com.zalvono.c2.composable.layout.C2RichText
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.dialog.MigratingDialog
import com.zalvono.c2.password.core.ui.field.KeyField
import com.zalvono.c2.password.feature.encryptionkeysetup.ui.Account

@Composable
internal fun MigrateEncryptionKeyStage(
    displayName: String,
    migrating: Boolean,
    onForgot: () -> Unit,
    onMigrate: (String) -> Unit,
    onClose: () -> Unit
) {
    // Kept with rememberSaveable so the typed key survives configuration changes; it starts empty,
    // and nothing here stops an empty key from being submitted.
    var encryptionKey by rememberSaveable { mutableStateOf("") }

    // The guard flips with migrating, so back handling changes while a migration is running.
    BackGuard(guard = !migrating, onBack = onClose)

    C2ActionScaffold(
        title = getS(R.string.title__account_security_upgrade),
        action = C2Action(text = getS(R.string.action__upgrade_account), onAction = { onMigrate(encryptionKey) }),
        secondaryAction = C2Action(text = getS(R.string.description__forgot_key), onAction = onForgot),
        onBack = onClose
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Height(8.dp)
            Account(displayName)
            Height(8.dp)
            C2RichText(
                Modifier.padding(horizontal = 8.dp),
                getS(R.string.description__account_security_upgrade),
                "security_upgrades"
            )
            Height(16.dp)
            KeyField(
                value = encryptionKey,
                onValueChange = { encryptionKey = it },
                onDone = { onMigrate(encryptionKey) }
            )
        }
    }

    // Only the caller's migrating flag decides when this dialog appears or disappears; this stage
    // never clears it.
    if (migrating) {
        MigratingDialog()
    }
}
