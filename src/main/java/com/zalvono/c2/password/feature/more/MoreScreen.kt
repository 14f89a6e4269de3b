/*
 * Builds the "More" tab in Compose. A route gets MoreViewModel from Koin, collects its uiState and
 * account flows with lifecycle awareness, and passes the plain values and callbacks into a
 * stateless screen. The screen shows a scrollable column with the offline and alert cards, an
 * optional account header and a list of menu rows, and puts lock and logout in the scaffold's
 * options. Logout waits for a confirmation dialog whose visibility lives in remembered local
 * state, while the rate row opens a dialog driven by its own remembered state.
 */
package com.zalvono.c2.password.feature.more

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel
import com.zalvono.c2.composable.layout.C2Chip
import com.zalvono.c2.composable.layout.C2Divider
import com.zalvono.c2.composable.layout.C2Icon
import com.zalvono.c2.composable.layout.C2MenuOption
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.onTap
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.common.with
import com.zalvono.c2.password.core.model.account.Account
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.core.model.account.VaultStatus
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.dialog.LogoutDialog
import com.zalvono.c2.password.core.ui.dialog.RateDialog
import com.zalvono.c2.password.core.ui.dialog.rememberRateDialogState
import com.priridor.c2.password.core.domain.tag.TagStringType
import com.zalvono.c2.password.feature.shared.globalalert.GlobalAlertCard
import com.zalvono.c2.password.feature.shared.offline.OfflineCard
import com.zalvono.c2.password.feature.shared.offline.offlineCardPadding

@Composable
fun MoreRoute(
    onNavigateToGenerator: () -> Unit,
    onNavigateToAlerts: () -> Unit,
    onNavigateToTags: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToAbout: () -> Unit,
) {
    // The Koin-provided view model outlives recomposition, so both flows below are collected from
    // the same instance on every pass, and collection pauses while the lifecycle is below STARTED.
    val model = koinViewModel<MoreViewModel>()
    MoreScreen(
        state = model.uiState.collectAsStateWithLifecycle().value,
        account = model.account.collectAsStateWithLifecycle().value,
        onLock = model::lock,
        onLogout = model::logout,
        onNavigateToPasswordGenerator = onNavigateToGenerator,
        onNavigateToAlerts = onNavigateToAlerts,
        onNavigateToTags = onNavigateToTags,
        onNavigateToSettings = onNavigateToSettings,
        onNavigateToAbout = onNavigateToAbout,
    )
}

@Composable
private fun MoreScreen(
    state: MoreUiState,
    account: Account?,
    onLock: () -> Unit,
    onLogout: () -> Unit,
    onNavigateToPasswordGenerator: () -> Unit,
    onNavigateToAlerts: () -> Unit,
    onNavigateToTags: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToAbout: () -> Unit
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val rateDialogState = rememberRateDialogState()
    // Set to true only by the logout option and back to false inside the dialog callback, so the
    // dialog lives exactly as long as this flag.
    var showLogoutDialog by remember { mutableStateOf(false) }

    // Lock calls onLock straight away, whereas logout only raises the dialog flag, so logging out
    // always needs the dialog's confirmation first.
    C2Scaffold(
        modifier = Modifier.resourceId("more_screen"),
        title = getS(R.string.category__more),
        snackbarHostState = snackbarHostState,
        options = listOf(
            C2MenuOption.Item(name = getS(R.string.action__lock), resourceId = "lock", onClick = onLock),
            C2MenuOption.Item(
                name = getS(R.string.action__logout_sso),
                resourceId = "logout",
                onClick = { showLogoutDialog = true }
            )
        )
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            OfflineCard(modifier = Modifier.offlineCardPadding())
            GlobalAlertCard(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = C2Theme.paddings.M5)
            )

            // The header appears only once the account flow has a value; its avatar is given an
            // empty click handler, so tapping it does nothing here.
            account?.let { Account(it) {} }

            MoreItem(
                painter = getP(R.drawable.icn_password_generator),
                title = getS(R.string.title__password_generator),
                tag = "password_generator",
                onClick = onNavigateToPasswordGenerator
            )

            MoreItem(
                painter = getP(R.drawable.icn_password_health),
                title = getS(R.string.category__password_health),
                tag = "password_health",
                onClick = onNavigateToAlerts
            )

            // Only TagStringType.All gets the tag-management title; every other value falls to the
            // personal-tags label.
            val tagTitle = when (state.tagStringType) {
                TagStringType.All -> getS(R.string.title__tag_management)
                else -> getS(R.string.action__manage_personal_tags_uppercase)
            }
            MoreItem(
                painter = getP(R.drawable.icn_tag),
                title = tagTitle,
                tag = "tag_management",
                onClick = onNavigateToTags
            )

            MoreItem(
                painter = getP(R.drawable.icn_general),
                title = getS(R.string.title__setting),
                tag = "settings",
                onClick = onNavigateToSettings
            )

            MoreItem(
                painter = getP(R.drawable.icn_information),
                title = getS(R.string.title__about),
                tag = "about",
                onClick = onNavigateToAbout
            )

            MoreItem(
                painter = getP(R.drawable.icn_star),
                title = getS(R.string.action__rate_app),
                tag = "rate_app",
                onClick = { rateDialogState.show() }
            )
        }
    }

    // Composed on every pass outside the scaffold; whether it shows is decided by rateDialogState,
    // which the rate row flips through show().
    RateDialog(rateDialogState, true)

    // The flag is cleared before the result is checked, so the dialog closes whether the user
    // confirms or dismisses.
    if (showLogoutDialog) {
        // A null result means the dialog was dismissed without confirming
        LogoutDialog { result ->
            showLogoutDialog = false
            if (result != null) onLogout()
        }
    }
}

@Composable
private fun MoreItem(
    painter: Painter,
    title: String,
    tag: String,
    onClick: () -> Unit
) {
    // BottomCenter alignment overlays the divider on the row's bottom edge inside the same Box
    // rather than stacking it below.
    Box(contentAlignment = Alignment.BottomCenter) {
        // clickable comes before padding, so the tap area and ripple cover the padded space; the
        // test tag gets a prefix, e.g. tag "settings" becomes "more_item_settings".
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = C2Theme.paddings.M5, vertical = C2Theme.paddings.M6)
                .resourceId("more_item_$tag"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            C2Icon(icon = painter)
            Width(C2Theme.paddings.M5)
            Text(title, color = C2Theme.colors.LC1, style = C2Theme.typography.LF5)
        }
        C2Divider(horizontalPadding = C2Theme.paddings.M5)
    }
}

@Composable
private fun Account(account: Account, onClick: () -> Unit) {
    val username = account.passwordUser.displayName
    val priceType = account.passwordUser.subscription.priceType
    // Empty maps to no resource, which leaves planName as an empty string further down.
    val planTypeRes = when (priceType) {
        PriceType.Empty -> null
        PriceType.Free -> R.string.plan_type__free
        PriceType.Plus -> R.string.plan_type__pro
        PriceType.Business -> R.string.plan_type__business
    }
    val planName = if (planTypeRes != null) getS(planTypeRes) else ""
    val vaultStatus = account.passwordUser.vaultStatus
    // Active and None add no suffix; Tolerance and Restricted share the expired suffix.
    val vaultSuffixRes = when (vaultStatus) {
        VaultStatus.Active, VaultStatus.None -> null
        VaultStatus.Trialing -> R.string.plan_type__trial_suffix
        VaultStatus.Tolerance, VaultStatus.Restricted -> R.string.plan_type__expired_suffix
    }
    // With a suffix, the suffix string is passed through with() with planName under the key
    // "plan_name". Without one, the chip shows planName alone. For example, Plus with Active gives
    // just the pro plan string, and Empty with None gives an empty chip text.
    val plan = vaultSuffixRes?.let { getS(it).with("plan_name" to planName) } ?: planName

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Avatar returns without drawing anything for an empty name, so the header can start with
        // the display name alone.
        Avatar(username, onClick)
        Height(C2Theme.paddings.M3)
        Text(
            modifier = Modifier.resourceId("display_name"),
            text = username,
            color = C2Theme.colors.LC1,
            textAlign = TextAlign.Center,
            style = C2Theme.typography.LF5
        )
        Height(C2Theme.paddings.M4)
        C2Chip(text = plan)
    }
}

@Composable
private fun Avatar(name: String, onClick: () -> Unit) {
    // Takes the first character and uppercases it, so "alice" gives "A". An empty name returns
    // before the Box, so no circle is drawn.
    val char = name.firstOrNull()?.toString()?.uppercase() ?: return
    // clip comes before background so the fill is circular, and onTap follows clip so taps are
    // taken within the 56 dp box.
    Box(
        modifier = Modifier
            .size(56.dp)
            .clip(CircleShape)
            .background(C2Theme.colors.AC4)
            .onTap(onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            char,
            color = Color.White,
            style = C2Theme.typography.LF3
        )
    }
}
