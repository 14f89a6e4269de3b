/*
 * Carries one required json string and up to four optional attachment strings, each tagged with a
 * part name through MultipartPart on its getter; attachments default to null.
 */
package com.zalvono.c2.password.core.network.core

@MultipartData
public data class BodySendEmailCoreV1MailsMailKeySyncPost(
    @get:MultipartPart(name = "json") public val json: String,
    @get:MultipartPart(name = "attachment_1") public val attachment1: String? = null,
    @get:MultipartPart(name = "attachment_2") public val attachment2: String? = null,
    @get:MultipartPart(name = "attachment_3") public val attachment3: String? = null,
    @get:MultipartPart(name = "attachment_4") public val attachment4: String? = null,
) {
    public companion object
}
