/*
 * Generates a password in Compose from generator options that a view model holds, and shows it
 * with a strength rating. Two route functions get the same GeneratorViewModel from Koin, collect
 * its options and hand them to one private screen body. That screen makes a password from the
 * current options and recomputes its strength. Slider moves and charset toggles go back to the
 * view model through onUpdateOptions, and the new options regenerate the password. Copy and the
 * app bar action pass the password to onUse, and only the app bar action also navigates.
 */
package com.zalvono.c2.password.feature.passwordgenerator

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.layout.C2AppBarAction
import com.zalvono.c2.composable.layout.C2Divider
import com.zalvono.c2.composable.layout.C2Icon
import com.zalvono.c2.composable.layout.C2OutlinedButton
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.P
import com.zalvono.c2.composable.util.S
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.common.PasswordGenerator
import com.zalvono.c2.password.core.common.PasswordStrength
import com.zalvono.c2.password.core.model.GeneratorCharset
import com.zalvono.c2.password.core.model.GeneratorOptions
import com.zalvono.c2.password.core.ui.R as CR
import com.zalvono.c2.password.core.ui.clipboard.ClipboardHandler
import com.zalvono.c2.password.core.ui.list.SettingsListItem
import com.zalvono.c2.password.core.ui.strength.PasswordStrengthIndicator
import com.zalvono.c2.password.core.ui.strength.PasswordStrengthText
import com.zalvono.c2.password.feature.passwordgenerator.ui.AnimatedPassword
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import kotlin.math.roundToInt

/**
 * The app bar action's navigation callback is onBack itself, so confirming returns the generated
 * password to the caller, while the back arrow calls onBack with null to mean nothing was chosen.
 */
@Composable
fun GeneratorFromCipherEditRoute(
    onNavigateToGeneratorHistory: () -> Unit,
    onBack: (password: String?) -> Unit,
) {
    val viewModel = koinViewModel<GeneratorViewModel>()
    val options by viewModel.options.collectAsStateWithLifecycle()
    PasswordGeneratorScreen(
        options = options,
        onUpdateOptions = viewModel::updateOptions,
        appBarAction = { onClick ->
            C2AppBarAction.Text(
                text = CR.string.action__use_generated_password.S,
                contentDescription = CR.string.action__use_generated_password.S,
                resourceId = "use",
                onClick = onClick,
            )
        },
        onUse = viewModel::use,
        onNavigateToCipherEditWithPassword = onBack,
        onNavigateToGeneratorHistory = onNavigateToGeneratorHistory,
        onBack = { onBack(null) },
    )
}

/**
 * Same wiring as the cipher-edit route, but the action is labelled save and passes the password
 * forward to cipher editing instead of returning it.
 */
@Composable
fun GeneratorFromMoreRoute(
    onNavigateToCipherEditWithPassword: (String) -> Unit,
    onNavigateToGeneratorHistory: () -> Unit,
    onBack: () -> Unit,
) {
    val viewModel = koinViewModel<GeneratorViewModel>()
    val options by viewModel.options.collectAsStateWithLifecycle()
    PasswordGeneratorScreen(
        options = options,
        onUpdateOptions = viewModel::updateOptions,
        appBarAction = { onClick ->
            C2AppBarAction.Text(
                text = CR.string.action__save.S,
                contentDescription = CR.string.action__save.S,
                resourceId = "save",
                onClick = onClick,
            )
        },
        onUse = viewModel::use,
        onNavigateToCipherEditWithPassword = onNavigateToCipherEditWithPassword,
        onNavigateToGeneratorHistory = onNavigateToGeneratorHistory,
        onBack = onBack,
    )
}

/**
 * appBarAction is a factory that receives the click handler, so each route picks the label and
 * resource id while this screen decides what a click does.
 */
@Composable
private fun PasswordGeneratorScreen(
    options: GeneratorOptions,
    onUpdateOptions: (GeneratorOptions) -> Unit,
    appBarAction: @Composable (() -> Unit) -> C2AppBarAction,
    onUse: (String) -> Unit,
    onNavigateToCipherEditWithPassword: (String) -> Unit,
    onNavigateToGeneratorHistory: () -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val clipboardHandler = koinInject<ClipboardHandler>()
    // Holds the raw slider float so dragging stays smooth, and it survives recreation. Without
    // keys it takes options.length only on first composition, so later option changes do not move
    // the slider.
    val realSliderValue = rememberSaveable { mutableFloatStateOf(options.length.toFloat()) }
    // Rounding gives the integer length, for example 12.6 becomes 13, and the effect below
    // restarts only when this integer changes.
    val sliderValue = realSliderValue.floatValue.roundToInt()
    // Keyed on options, so any change to length or charsets throws away the old password and makes
    // a new one. A regenerated value lasts only until the next options change.
    var password by rememberSaveable(options) {
        mutableStateOf(PasswordGenerator(options).generate())
    }
    // Recomputed on every recomposition from whichever password is current.
    val strength = PasswordStrength.of(password)

    // Push the rounded slider value into the generator options.
    LaunchedEffect(sliderValue) {
        // This also runs on first composition with the initial rounded length. Each run copies the
        // options seen in that composition and changes only the length.
        onUpdateOptions(options.copy(length = sliderValue))
    }

    C2Scaffold(
        title = CR.string.title__password_generator.S,
        actions = listOf(appBarAction {
            // onUse receives the password before the navigation callback runs.
            onUse(password)
            onNavigateToCipherEditWithPassword(password)
        }),
        onBack = onBack,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Height(24.dp)
            Box(
                modifier = Modifier
                    .padding(horizontal = 36.dp)
                    .height(50.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The 50dp box keeps the layout below from shifting as the animated text changes.
                AnimatedPassword(password = password)
            }
            Column(
                modifier = Modifier.padding(horizontal = 36.dp, vertical = 20.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                PasswordStrengthIndicator(strength = strength)
                Height(4.dp)
                PasswordStrengthText(strength = strength)
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 36.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                GeneratorActionButton(
                    icon = CR.drawable.icn_generate.P,
                    text = CR.string.action__regenerate.S,
                    testTag = "regenerate",
                    onClick = { password = PasswordGenerator(options).generate() },
                )

                // Copying also calls onUse with the same password as the app bar action, but it
                // does not navigate.
                GeneratorActionButton(
                    icon = CR.drawable.icn_copy.P,
                    text = CR.string.action__copy.S,
                    testTag = "copy",
                    onClick = {
                        clipboardHandler.copy(password)
                        onUse(password)
                    },
                )
            }
            C2Divider(Modifier.padding(vertical = 24.dp))
            // The label shows options.length, not the slider value, so it updates only after the
            // rounded length comes back through options.
            Text(
                text = buildAnnotatedString {
                    withStyle(C2Theme.typography.LF8.toSpanStyle()) {
                        append(context.getString(CR.string.field__password_length) + ": ")
                    }
                    withStyle(C2Theme.typography.LF7.toSpanStyle()) {
                        append(options.length.toString())
                    }
                },
                modifier = Modifier.align(Alignment.Start).padding(horizontal = 36.dp).resourceId("password_length")
            )
            // The slider has no steps, so values between 5 and 30 arrive as floats and are rounded
            // above.
            Slider(
                value = realSliderValue.floatValue,
                onValueChange = { realSliderValue.floatValue = it },
                modifier = Modifier
                    .padding(horizontal = 29.dp)
                    .padding(bottom = 12.dp)
                    .resourceId("password_generator_slider"),
                valueRange = 5f..30f,
            )
            // Builds one switch for each charset entry.
            GeneratorCharset.entries.forEach { charset ->
                val isChecked = options.charsets.contains(charset)
                // A checked switch is disabled when it is the only selected charset, so at least
                // one charset stays selected. With only Number selected, size is 1 and isChecked
                // is true, so enabled is false. Unchecked switches are always enabled.
                SettingsListItem(
                    text = charset.string,
                    enabled = options.charsets.size > 1 || !isChecked,
                    checked = isChecked,
                    onCheckedChange = { onUpdateOptions(options.toggle(charset)) },
                    resourceId = charset.name,
                )
            }
            // Opens the generator history through the callback the route supplies.
            C2OutlinedButton(
                modifier = Modifier.align(Alignment.Start).padding(
                    horizontal = C2Theme.paddings.M5,
                    vertical = C2Theme.paddings.M4,
                ).resourceId("password_generator_history"),
                text = CR.string.action__generator_history.S,
                resourceId = "view_generated_passwords",
                onClick = onNavigateToGeneratorHistory,
            )
        }
    }
}

/**
 * Maps each charset to its display string. The getter is composable because .S resolves the
 * resource during composition. The when is an expression, so a new GeneratorCharset entry will not
 * compile without its own branch.
 */
val GeneratorCharset.string: String
    @Composable
    get() {
        return when (this) {
            GeneratorCharset.Uppercase -> CR.string.field__uppercase_alphabets
            GeneratorCharset.Lowercase -> CR.string.field__lowercase_alphabets
            GeneratorCharset.Number -> CR.string.field__numbers
            GeneratorCharset.Symbol -> CR.string.field__special_symbols
        }.S
    }

/**
 * Draws a round bordered icon button with a caption below it.
 */
@Composable
private fun GeneratorActionButton(
    icon: Painter,
    text: String,
    testTag: String,
    onClick: () -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // clip comes before clickable, so taps and the ripple stay inside the circle. Padding
        // comes after the border, so it spaces the icon inside the ring.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onClick)
                .border(1.dp, C2Theme.colors.LC9, CircleShape)
                .padding(12.dp)
                .resourceId(testTag),
            contentAlignment = Alignment.TopStart
        ) {
            C2Icon(icon)
        }
        // Theme spacing separates the icon circle from its caption.
        Height(C2Theme.paddings.M3)
        Text(
            text = text,
            color = C2Theme.colors.LC1,
            style = C2Theme.typography.LF9,
        )
    }
}
