/*
 * Checks PasswordGenerator against GeneratorOptions: output length, the allowed characters, at
 * least one character from each chosen set, and clamping of lengths outside MIN_LENGTH and
 * MAX_LENGTH.
 */
package com.zalvono.c2.password.core.common

import android.app.Application
import com.zalvono.c2.password.core.model.GeneratorCharset
import com.zalvono.c2.password.core.model.GeneratorOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// kotlin.random.Random probes android.os.Build when first loaded; outside the sandbox that fails
// and leaves the class broken for every later Robolectric test in the same JVM.
@RunWith(RobolectricTestRunner::class)
// a unit of the app: the plain Application, not the app's start (Koin, migrations)
@Config(application = Application::class)
class PasswordGeneratorTest {

    @Test
    fun generatedPasswordsHonourLengthAndCharsets() {
        val charsets = setOf(GeneratorCharset.Lowercase, GeneratorCharset.Symbol)
        // Every character of the output must come from the union of the chosen sets.
        val allowed = charsets.joinToString("") { it.chars }
        // Short passwords from a pool where symbols are rare: each must still hold one of each set.
        repeat(50) {
            val password = PasswordGenerator(GeneratorOptions(5, charsets)).generate()
            assertEquals(5, password.length)
            assertTrue(password, password.all { it in allowed })
            // A five-character password must still contain a symbol, however rare symbols are in
            // the pool.
            charsets.forEach { set -> assertTrue("$password lacks $set", password.any { it in set.chars }) }
        }
        // The default options have no symbol set.
        assertTrue(PasswordGenerator(GeneratorOptions.Default).generate().none { it in GeneratorCharset.Symbol.chars })
        assertEquals(16, PasswordGenerator(GeneratorOptions.Default.copy(length = 16)).generate().length)
    }

    @Test
    fun lengthIsClampedIntoItsBounds() {
        // 1 is below the minimum and 99 above the maximum; both are clamped to the bound.
        assertEquals(MIN_LENGTH, PasswordGenerator(GeneratorOptions.Default.copy(length = 1)).generate().length)
        assertEquals(MAX_LENGTH, PasswordGenerator(GeneratorOptions.Default.copy(length = 99)).generate().length)
    }
}
