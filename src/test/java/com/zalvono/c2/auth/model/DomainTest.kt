/*
 * Checks Domain's lookup by host, its region switching and region lists across environments, and
 * that the two misuse cases throw.
 */
package com.zalvono.c2.auth.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DomainTest {

    @Test
    fun regionsAndGlobalHostFollowTheEnvironment() {
        // The lookup ignores case, so an uppercase region prefix still maps to EU_PRODUCTION,
        // while the bare host maps to nothing.
        assertEquals(Domain.EU_PRODUCTION, Domain.from("EU.cloud.example"))
        assertNull(Domain.from("cloud.example"))
        assertEquals(Domain.TW_STAGING, Domain.GLOBAL_STAGING.withRegion("tw"))
        assertEquals(Domain.GLOBAL_TEST, Domain.EU_TEST.toGlobal())
        assertEquals(Domain.PRODUCTION, Domain.US_PRODUCTION.getRelatedRegionList())
    }

    @Test(expected = IllegalArgumentException::class)
    fun regionMissingFromTheEnvironmentIsRefused() {
        Domain.GLOBAL_TEST.withRegion("tw")
    }

    @Test(expected = IllegalStateException::class)
    fun globalHostHasNoRegionList() {
        Domain.GLOBAL_PRODUCTION.getRelatedRegionList()
    }
}
