/*
 * Without a session, a fill request gets no save info and only the Search and Create entries, in
 * that order, both for example.com.
 */
package com.zalvono.c2.password.autofill

import com.zalvono.c2.password.core.model.autofill.AutofillAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Without a session the fill prompt offers no login, only search and add, which open the app to sign in first, and it
 * asks for no save of what is typed (autosave needs a session).
 */
class C2AutofillServiceTest : AutofillHost() {
    @Test
    fun withoutASessionTheFillPromptOffersOnlySearchAndAddThroughTheApp() = launched {
        // launched without toVault leaves no session.
        val response = fill()
        assertNull(response.saveInfo)
        val actions = response.datasets!!.map { it.intent().action() }
        assertEquals(listOf(AutofillAction.Search("example.com"), AutofillAction.Create("example.com")), actions)
    }
}
