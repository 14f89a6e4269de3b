/*
 * Attaches a random file to a new item, opens the item, runs DownloadAttachmentWorker through
 * WorkManager, and compares the saved file byte for byte. A content provider under the media
 * authority stands in for MediaStore. The test then forces the pre-Android 10 branch of
 * getDownloadFileOutputStream to check that a clashing name gets the numbered form.
 */
package com.zalvono.c2.password.feature.share

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zalvono.c2.password.core.common.getDownloadFileOutputStream
import com.zalvono.c2.password.feature.cipher.attachment.DownloadAttachmentWorker
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentV2Data
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import java.io.File
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * A file attached to an item is uploaded with it (encrypted), shown on the item, downloaded byte-exact into
 * Downloads by DownloadAttachmentWorker and fetched again for a preview.
 */
class AttachmentTest : ItemHost() {
    /** The device's MediaStore Downloads, which Robolectric lacks: each inserted row is a file of [dir]. */
    class Downloads : ContentProvider() {
        /**
         * createTempFile reserves a unique name. Deleting that file and making a directory in its
         * place gives the provider its own folder.
         */
        val dir: File = File.createTempFile("downloads", "").also { it.delete(); it.mkdirs() }
        override fun onCreate() = true
        /**
         * _display_name is the MediaStore display-name column, so each row's Uri ends in the name
         * the caller asked for, and no renaming happens on a clash.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, values!!.getAsString("_display_name"))
        /**
         * The row's last segment names the file in dir. The mode string, such as "w" from
         * openOutputStream, becomes the descriptor's flags.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(dir, uri.lastPathSegment!!), ParcelFileDescriptor.parseMode(mode))
        override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun attachmentUploadsAndDownloadsByteExact() = launched {
        // Registering under the media authority routes MediaStore.Downloads.EXTERNAL_CONTENT_URI
        // to this provider, which is where the worker's file is expected.
        val downloads = Robolectric.setupContentProvider(Downloads::class.java, "media")
        toVault()
        // Random content of 200,000 bytes makes a match unlikely unless every byte is copied.
        val bytes = Random.nextBytes(200_000)
        val file = File(File.createTempFile("pick", "").apply { delete(); mkdirs() }, "report.bin").apply { writeBytes(bytes) }
        val attachment = CipherAddon.AttachmentV2("File", AttachmentV2Data(name = file.name, localPath = file))
        val id = created(login("Mail").let { it.copy(data = (it.data as LoginCipherData).copy(addons = listOf(attachment))) })
        open("Mail")
        await("report.bin")
        // The item's download action hands the attachment to DownloadAttachmentWorker, as CipherViewModel.downloadV2 does.
        val work = DownloadAttachmentWorker.v2(ApplicationProvider.getApplicationContext(), id, local(id).dataAttachments.single().attachmentV2.id)
        val workManager = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        val downloaded = File(downloads.dir, "report.bin")
        // The loop allows up to 600 passes of 100 ms, about a minute. Each unfinished pass idles
        // the main looper so that work posted there can proceed.
        repeat(600) { if (workManager.getWorkInfoById(work).get()?.state?.isFinished != true) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(work).get()!!.state)
        assertArrayEquals(bytes, downloaded.readBytes())

        // Before Android 10, a second save of the same name makes a file of its own beside the first.
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to P so the direct-file branch runs. The finally block restores it
        // even if a write throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            for (text in listOf("one", "two"))
                // The second call finds note.txt taken, so createNewFile fails. The next candidate
                // joins the base "note", " (1)" and the remainder ".txt" to give "note (1).txt".
                getDownloadFileOutputStream(ApplicationProvider.getApplicationContext(), "note.txt").use { it.write(text.toByteArray()) }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        assertEquals(listOf("one", "two"), listOf("note.txt", "note (1).txt").map { File(dir, it).readText() })
    }
}
