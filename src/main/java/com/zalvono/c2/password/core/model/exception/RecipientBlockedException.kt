/*
 * Carries the email addresses of the blocked recipients as a list.
 */
package com.zalvono.c2.password.core.model.exception

class RecipientBlockedException(
    val emails: List<String>
) : Exception()
