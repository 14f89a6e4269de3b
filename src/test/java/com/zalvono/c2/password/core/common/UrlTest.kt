/*
 * Checks getHost and getTldPlusOne across schemes, ports, missing schemes and public suffixes, and
 * that isSubdomainOf matches whole labels only and ignores case.
 */
package com.zalvono.c2.password.core.common

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// ParsedUrl reads URLs through android.net.Uri.
@RunWith(RobolectricTestRunner::class)
// a unit of the app: the plain Application, not the app's start (Koin, migrations)
@Config(application = Application::class)
class UrlTest {

    @Test
    fun hostAndTldPlusOneOfUrls() {
        assertEquals("accounts.google.com", getHost("https://accounts.google.com/signin?x=1"))
        // The TLD+1 keeps the registrable domain, one label more than the suffix.
        assertEquals("google.com", getTldPlusOne("https://accounts.google.com/signin?x=1"))
        // Default ports drop out of the host; others stay.
        assertEquals("www.example.co.uk", getHost("https://www.example.co.uk:443/login"))
        // co.uk counts as a whole suffix, so the TLD+1 keeps three labels.
        assertEquals("example.co.uk", getTldPlusOne("https://www.example.co.uk:443/login"))
        assertEquals("example.com:8443", getHost("https://example.com:8443/"))
        // A bare host without a scheme still parses.
        assertEquals("mail.example.org", getHost("mail.example.org/inbox"))
        assertEquals("example.org", getTldPlusOne("mail.example.org/inbox"))
        // Unparsable input and public suffixes fall back to the input itself.
        assertEquals("mailto:a@example.com", getHost("mailto:a@example.com"))
        // A bare public suffix has no label in front of it, so the input itself is returned.
        assertEquals("co.uk", getTldPlusOne("co.uk"))
    }

    @Test
    fun subdomainMatchesWholeLabelsOnly() {
        assertTrue("a.example.com".isSubdomainOf("example.com"))
        // Matching ignores case, so a name equal to the domain counts.
        assertTrue("Example.com".isSubdomainOf("example.com"))
        // A suffix that does not start at a dot is no match.
        assertFalse("badexample.com".isSubdomainOf("example.com"))
    }
}
