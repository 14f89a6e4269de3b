/*
 * Runs ViewNodeParser on a real view hierarchy: a label, an email field and a password field in
 * one activity. structure() rebuilds the assist structure from that activity on each call, so
 * changes made to a view in a test, such as hiding it, show in the result. The tests check which
 * fields are taken for username and password, their values, and the domain made from the
 * requesting component.
 */
package com.zalvono.c2.password.core.autofill

import android.app.Application
import android.app.Activity
import android.app.assist.AssistStructure
import android.content.ComponentName
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// a unit of the app: the plain Application, not the app's start (Koin, migrations)
@Config(application = Application::class)
class ViewNodeParserTest {

    /**
     * setup() takes the activity through resume, so the fields are attached to a window and get
     * autofill ids.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The hint and the value make this the username field.
     */
    private val username = EditText(activity).apply { hint = "Email"; setText("alice@example.com") }
    private val password = EditText(activity).apply {
        // Only the password variation of the input type marks this field, since it has no hint.
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        setText("s3cret!")
    }

    init {
        activity.setContentView(LinearLayout(activity).apply {
            // A plain label with no input, which the parser must not take as a field.
            addView(TextView(activity).apply { text = "Sign in" })
            addView(username)
            addView(password)
        })
    }

    // Android builds the structure from the activity's windows with this hidden constructor, as it
    // does for an autofill request; the system then stamps the requesting component on it.
    private fun structure(): AssistStructure =
        AssistStructure::class.java
            .getConstructor(Activity::class.java, Boolean::class.java, Int::class.java)
            .newInstance(activity, true, 0)
            .apply { setActivityComponent(ComponentName("com.example.shop", "com.example.shop.Login")) }

    @Test
    fun findsUsernameAndPasswordFieldsOfALoginForm() {
        val parser = ViewNodeParser(structure())
        assertEquals(username.autofillId, parser.usernameId)
        assertEquals(password.autofillId, parser.passwordId)
        assertEquals("alice@example.com", parser.username)
        assertEquals("s3cret!", parser.password)
        // The package com.example.shop turns into shop.example.com, its labels in reverse order.
        assertEquals("shop.example.com", parser.domain)
    }

    @Test
    fun hiddenPasswordFieldIsNotOffered() {
        // The field is hidden before the structure is built; the username is still found.
        password.visibility = View.GONE
        val parser = ViewNodeParser(structure())
        assertNull(parser.passwordId)
        assertEquals(username.autofillId, parser.usernameId)
    }
}
