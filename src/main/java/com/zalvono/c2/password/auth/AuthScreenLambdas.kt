/*
 * Holds composable content lambdas that each show one screen or dialog with no arguments. The last
 * three take the AnimatedContentScope receiver and NavBackStackEntry parameter of a Navigation
 * Compose destination's content but ignore the entry. The setup lambda takes nothing.
 */
package com.zalvono.c2.password.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.zalvono.c2.password.core.ui.dialog.ForceUpdateDialog
import com.zalvono.c2.password.core.ui.screen.LoadingScreen
import com.zalvono.c2.password.feature.encryptionkeysetup.EncryptionKeySetupRoute
import com.zalvono.c2.password.feature.firsttime.FirstTimeRoute

internal val encryptionKeySetupContent: @Composable () -> Unit = @Composable { EncryptionKeySetupRoute() }

internal val loadingContent: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
    @Composable { LoadingScreen() }

internal val forceUpdateContent: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
    @Composable { ForceUpdateDialog() }

internal val firstTimeContent: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
    @Composable { FirstTimeRoute() }
