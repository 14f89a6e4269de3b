/*
 * Runs under the plain Application so that no app start-up happens, then checks resources directly
 * through the R classes of the app and its libraries.
 */
package com.zalvono.c2.password

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.zalvono.c2.password.core.ui.R as CoreR

@RunWith(RobolectricTestRunner::class)
// a unit of the app: the plain Application, not the app's start (Koin, migrations)
@Config(application = Application::class)
class ResourcesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun everyHandKeptIdNamesItsResourceInTheLinkedTable() {
        val classes = listOf<Class<*>>(
            R::class.java, CoreR::class.java, com.zalvono.c2.composable.R::class.java,
            com.zalvono.c2.auth.R::class.java, com.zalvono.c2.password.core.autofill.R::class.java,
        )
        // Every field of every R type except styleable is an id, and each must resolve to the name
        // package:type/field. A lookup that throws counts as wrong, and all five R classes are
        // expected to resolve under the app's own package.
        val wrong = classes.flatMap { r -> r.classes.filter { it.simpleName != "styleable" }.flatMap { type ->
            type.fields.map { field -> "${type.simpleName}/${field.name}" to field.getInt(null) }
        } }.filter { (name, id) ->
            // style names keep their dots in the table, R fields have underscores
            runCatching { context.resources.getResourceName(id) }.getOrNull()?.replace('.', '_') !=
                "com_zalvono_c2_password:" + name
        }
        // Comparing to an empty list prints every wrong name and id when it fails.
        assertEquals(emptyList<Pair<String, Int>>(), wrong)
    }

    @Test
    fun stringsDrawablesAndTheFontLoad() {
        assertEquals("C2 Password", context.getString(CoreR.string.proper_noun__product_name))
        assertNotNull(ResourcesCompat.getDrawable(context.resources, CoreR.drawable.icn_add, context.theme))
        // getFont can return null, hence the nullable type and the check.
        val font: Typeface? = ResourcesCompat.getFont(context, CoreR.font.roboto_regular)
        assertNotNull(font)
    }
}
