/*
 * Maps each cipher kind to and from the string names used in JSON. Moshi reads and writes the
 * constants by their @Json names, and jsonName reads that same annotation back through reflection
 * so that from(String) can match a raw string. The other from overload turns a CipherCategory into
 * a type without touching JSON names.
 */
package com.zalvono.c2.password.core.model.cipher

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.cipher.data.CipherCategory

@JsonClass(generateAdapter = false)
enum class CipherType {
    @Json(name = "login")
    Login,

    @Json(name = "credit-card")
    CreditCard,

    @Json(name = "personal-identity")
    PersonalIdentity,

    @Json(name = "national-identity")
    NationalIdentity,

    @Json(name = "passport")
    Passport,

    @Json(name = "social-security-number")
    SocialSecurityNumber,

    @Json(name = "driver-license")
    DriverLicense,

    @Json(name = "bank-account")
    BankAccount,

    @Json(name = "email-account")
    EmailAccount,

    @Json(name = "secure-notes")
    SecureNotes,

    @Json(name = "wireless-router")
    WirelessRouter;

    // Name given by the @Json annotation on this constant
    val jsonName: String
        get() {
            // Each enum constant is a static field named after the constant, so looking it up by
            // name reaches its annotation; for example, CreditCard yields "credit-card".
            return this::class.java.getField(this.name)
                .getAnnotation(Json::class.java)
                .name
        }

    companion object {
        fun from(type: String): CipherType {
            // Matching is on the JSON name, not the constant name, so "credit-card" returns
            // CreditCard while "CreditCard" throws.
            return CipherType.entries.firstOrNull { it.jsonName == type }
                ?: throw Exception("Unrecognized cipher type $type")
        }

        fun from(category: CipherCategory): CipherType {
            return when (category) {
                CipherCategory.Login -> Login
                CipherCategory.CreditCard -> CreditCard
                // NationalIdentity, Passport, SocialSecurityNumber and DriverLicense are never
                // returned by this overload.
                CipherCategory.Identity -> PersonalIdentity
                CipherCategory.BankAccount -> BankAccount
                CipherCategory.EmailAccount -> EmailAccount
                CipherCategory.SecureNotes -> SecureNotes
                CipherCategory.WirelessRouter -> WirelessRouter
            }
        }
    }
}
