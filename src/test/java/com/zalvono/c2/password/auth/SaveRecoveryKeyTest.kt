/*
 * Sets up the content resolver shadow so that the next insert lands at a known entry whose stream
 * writes into a buffer, then taps the save action on the recovery-key screen. It then checks the
 * inserted display name and that the buffer's text is shown on screen.
 */
package com.zalvono.c2.password.auth

import android.app.Application
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.performClick
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The recovery key shown after key set-up is saved as a file in Downloads. */
class SaveRecoveryKeyTest : SignInHost() {
    @Test
    fun recoveryKeyIsSavedToDownloads() = launched {
        signIn(); createKey()
        // The device's part: Downloads (MediaStore) hands out the next entry, whose content lands here.
        val downloads = shadowOf(ApplicationProvider.getApplicationContext<Application>().contentResolver)
        val saved = ByteArrayOutputStream()
        // Inserts get the next id after this one, so the first lands at /1, the URI the stream is
        // registered for below.
        downloads.setNextDatabaseIdForInserts(0)
        downloads.registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), saved)
        compose.onNodeWithTag("c2_icon_button_main_info_action").performClick()
        await("Recovery key saved.")
        assertEquals("recovery-key.txt", downloads.insertStatements.last().contentValues.getAsString(MediaStore.Downloads.DISPLAY_NAME))
        // The file holds the key the screen shows.
        compose.onNodeWithText(saved.toString()).assertExists()
    }
}
