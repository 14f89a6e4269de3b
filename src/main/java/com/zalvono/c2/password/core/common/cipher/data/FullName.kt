/*
 * Joins the trimmed first and last names with one space, dropping null or blank parts.
 */
package com.zalvono.c2.password.core.common.cipher.data

fun formatFullName(
    firstName: String?,
    lastName: String?,
): String = listOfNotNull(firstName, lastName)
    .map { it.trim() }
    .filter { it.isNotEmpty() }
    .joinToString(separator = " ")
