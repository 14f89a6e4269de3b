/*
 * Names the service hosts for test, staging and production, both regional and global. Domains
 * compare only by URL, case-sensitively. from matches a URL case-insensitively against the
 * regional entries only, so global hosts resolve to null. The is* checks and getRelatedRegionList
 * rely on the same regional lists, which global domains are not in.
 */
package com.zalvono.c2.auth.model

data class Domain(val url: String, val name: String = url) {

  companion object {
    val GLOBAL_TEST = Domain("test.cloud.example", "Global Test")
    val US_TEST = Domain("us.test.cloud.example", "US Test")
    val EU_TEST = Domain("eu.test.cloud.example", "EU Test")

    val GLOBAL_STAGING = Domain("staging.cloud.example", "Global Staging")
    val US_STAGING = Domain("us.staging.cloud.example", "US Staging")
    val EU_STAGING = Domain("eu.staging.cloud.example", "EU Staging")
    val TW_STAGING = Domain("tw.staging.cloud.example", "TW Staging")

    val GLOBAL_PRODUCTION = Domain("cloud.example", "Global Production")
    val US_PRODUCTION = Domain("us.cloud.example", "US Production")
    val EU_PRODUCTION = Domain("eu.cloud.example", "EU Production")
    val TW_PRODUCTION = Domain("tw.cloud.example", "TW Production")

    val TEST = listOf(US_TEST, EU_TEST)
    val STAGING = listOf(US_STAGING, EU_STAGING, TW_STAGING)
    val PRODUCTION = listOf(US_PRODUCTION, EU_PRODUCTION, TW_PRODUCTION)

    val GLOBAL = listOf(GLOBAL_TEST, GLOBAL_STAGING, GLOBAL_PRODUCTION)
    val US = listOf(US_TEST, US_STAGING, US_PRODUCTION)
    val EU = listOf(EU_TEST, EU_STAGING, EU_PRODUCTION)
    val TW = listOf(TW_STAGING, TW_PRODUCTION)

    val entries = listOf(TEST, STAGING, PRODUCTION).flatten()

    fun from(url: String?): Domain? {
      return entries.firstOrNull { it.url.equals(url, ignoreCase = true) }
    }
  }

  fun isTest() = TEST.contains(this)

  fun isStaging() = STAGING.contains(this)

  fun isProduction() = PRODUCTION.contains(this)

  fun toGlobal(): Domain {
    // Any domain outside these lists, such as one built from an unknown URL, maps to
    // GLOBAL_PRODUCTION.
    return when (this) {
      GLOBAL_TEST, US_TEST, EU_TEST -> GLOBAL_TEST
      GLOBAL_STAGING, US_STAGING, EU_STAGING, TW_STAGING -> GLOBAL_STAGING
      GLOBAL_PRODUCTION, US_PRODUCTION, EU_PRODUCTION, TW_PRODUCTION -> GLOBAL_PRODUCTION
      else -> GLOBAL_PRODUCTION
    }
  }

  fun withRegion(region: String): Domain {
    // For example, GLOBAL_PRODUCTION.withRegion("us") looks up "us.cloud.example" and returns
    // US_PRODUCTION. On US_PRODUCTION the same call looks up "us.us.cloud.example", which is not
    // an entry, so it throws.
    return from("$region.$url") ?: throw IllegalArgumentException("Invalid region: $region")
  }

  fun getRelatedRegionList(): List<Domain> {
    // A global domain matches none of these lists and reaches the throw.
    return when {
      isProduction() -> PRODUCTION
      isStaging() -> STAGING
      isTest() -> TEST
      else -> throw IllegalStateException("Domain is not in Production, Staging, or Test list")
    }
  }

  // Custom equals(), hashCode(), and toString() because we only care about URL
  override fun equals(other: Any?): Boolean {
    if (other !is Domain) return false
    // The name is ignored, so two domains with equal URLs but different names are equal.
    return this.url == other.url
  }

  override fun toString(): String {
    return this.url
  }

  override fun hashCode(): Int {
    return this.url.hashCode()
  }
}
