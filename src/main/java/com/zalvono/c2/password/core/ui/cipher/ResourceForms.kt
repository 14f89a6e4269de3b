/*
 * Forwards the resource and comparator properties of cipher, tag and vault models to getter-style
 * functions.
 */
package com.zalvono.c2.password.core.ui.cipher

import androidx.compose.runtime.Composable
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.CipherCategory
import com.zalvono.c2.password.core.model.cipher.data.field.BooleanOption
import com.zalvono.c2.password.core.model.cipher.data.field.CardTypeInfo
import com.zalvono.c2.password.core.model.cipher.data.field.Gender
import com.zalvono.c2.password.core.model.cipher.data.field.IncomingEmailServerType
import com.zalvono.c2.password.core.model.cipher.data.field.WirelessSecurityType
import com.zalvono.c2.password.data.password.model.CipherModifier
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.vault.model.Vault

// Function forms of the properties in Resources.kt, as many callers write them. They live in
// their own file so their JVM names do not clash with the property getters.

@Composable fun CipherCategory?.getIcon() = icon

/**
 * Unlike getIcon and getString, bigIcon takes only a non-null category.
 */
@Composable fun CipherCategory.getBigIcon() = bigIcon

@Composable fun CipherCategory?.getString() = string

@Composable fun Gender.getString() = string

@Composable fun CipherType.getString() = string

/**
 * The CardTypeInfo forms are internal, so they are visible only inside this module.
 */
@Composable internal fun CardTypeInfo.getString() = string

@Composable internal fun CardTypeInfo.getIcon() = icon

@Composable internal fun CardTypeInfo.getBigIcon() = bigIcon

@Composable fun IncomingEmailServerType.getString() = string

@Composable fun BooleanOption.getString() = string

@Composable fun WirelessSecurityType.getString() = string

@Composable fun CipherModifier.getNameString() = nameString

/**
 * The receiver may be null; it is passed on to the name property as it is.
 */
@Composable fun Vault?.getName() = name

/**
 * Comparators and favicon URLs need no composition, so these are plain functions that code outside
 * composables can call.
 */
fun Vault.Companion.getComparator() = comparator

fun Cipher.Companion.getComparator() = comparator

fun Tag.Companion.getComparator() = comparator

fun String.getFaviconUrl() = faviconUrl

/**
 * Renamed because String.getFaviconUrl() and getFaviconUrl(String) share one JVM signature.
 */
@JvmName("faviconUrlOf")
fun getFaviconUrl(url: String) = url.faviconUrl
