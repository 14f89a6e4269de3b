/*
 * Renders an item's tag section: a header, the item's tags as sorted chips, and two outlined
 * buttons for applying and managing tags. Taps on the column and on the apply button share one
 * gate: it calls onClick only when vaultAccess allows writing metadata. Otherwise the gate sets a
 * remembered flag, which shows a restriction dialog until it is dismissed. The manage button calls
 * onManageTags directly, with no access check. Each button's label is chosen separately from
 * tagStringTypes, using either all-tags or personal-only wording.
 */
package com.zalvono.c2.password.core.ui.tag

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.priridor.c2.password.core.domain.tag.TagStringType
import com.priridor.c2.password.core.domain.tag.TagStringTypes
import com.zalvono.c2.composable.layout.C2OutlinedButton
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.chainIf
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getComparator
import com.zalvono.c2.password.core.ui.dialog.error.VaultRestrictedErrorDialog
import com.zalvono.c2.password.core.ui.list.Header
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.vault.model.VaultAccess

@Composable
fun TagBar(
    tags: List<Tag>,
    vaultAccess: VaultAccess,
    tagStringTypes: TagStringTypes,
    onClick: () -> Unit,
    onManageTags: () -> Unit
) {
    // Remembered so the clickable column keeps one interaction source across recompositions; with
    // indication set to null, taps on the column show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Only the access gate sets this to true, and only dismissing the dialog clears it.
    var isVaultRestrictedErrorDialogOpen by remember { mutableStateOf(false) }
    // Without meta write access, show the restriction dialog instead of handling the click
    val onClickIntention: () -> Unit = {
        if (vaultAccess.canWriteMeta) {
            onClick()
        } else {
            isVaultRestrictedErrorDialogOpen = true
        }
    }

    Header(text = getS(R.string.category__tag))
    // The whole column is clickable, so taps on chips or on empty space take the same gated path
    // as the apply button.
    Column(
        modifier = Modifier
            .padding(
                horizontal = C2Theme.paddings.m5,
                vertical = C2Theme.paddings.m4,
            )
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClickIntention
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .chainIf(tags.isNotEmpty()) {
                    padding(bottom = 20.dp)
                },
            horizontalArrangement = Arrangement.spacedBy(C2Theme.paddings.m3),
            verticalArrangement = Arrangement.spacedBy(C2Theme.paddings.m3),
        ) {
            // Chips follow the comparator's order, not the order of the incoming list.
            tags.sortedWith(Tag.getComparator()).forEach {
                TagChip(tag = it)
            }
        }

        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(C2Theme.paddings.m3),
            verticalArrangement = Arrangement.spacedBy(C2Theme.paddings.m3),
        ) {
            // This when is used as an expression and covers both TagStringType cases, so any new
            // case needs a branch here.
            val applyText = when (tagStringTypes.apply) {
                TagStringType.All -> getS(R.string.title__apply_tags_uppercase)
                TagStringType.PersonalOnly -> getS(R.string.title__apply_personal_tags)
            }
            C2OutlinedButton(
                text = applyText,
                resourceId = "apply_tags",
                onClick = onClickIntention
            )
            // Worded independently of the apply label, so the apply button can show personal-only
            // text while this one shows all-tags text, or the reverse.
            val manageText = when (tagStringTypes.manage) {
                TagStringType.All -> getS(R.string.title__tag_management)
                TagStringType.PersonalOnly -> getS(R.string.action__manage_personal_tags_uppercase)
            }
            C2OutlinedButton(
                text = manageText,
                resourceId = "manage_tags",
                onClick = onManageTags
            )
        }
    }

    // Shown beside the column rather than inside it, and driven only by the remembered flag.
    if (isVaultRestrictedErrorDialogOpen) {
        VaultRestrictedErrorDialog(
            onDismissRequest = { isVaultRestrictedErrorDialogOpen = false }
        )
    }
}
