/*
 * Robolectric tests of play-core helpers: the in-app review binder proxy, reading and patching a
 * ZIP archive's end-of-central-directory record, a digesting byte-buffer source, and the component
 * enabler. The ZIP tests write real archives to temp files and check the results against the ZIP
 * layout, where the 22-byte record sits just before the archive comment and the central directory
 * ends where that record begins.
 */
package app.playcore

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.garlevio.android.voicestorm.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.playstore.InAppReviewServiceStandIn
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class PlayCoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun asksTheStoreForAReviewAndGetsItsAnswer() {
        val store = InAppReviewServiceStandIn()
        val service = InAppReviewServiceStub.asInterface(store)
        var answer: Bundle? = null
        val request = Bundle().apply { putInt("playcore_version_code", 11000) }
        service.launchReviewFlow(context.packageName, request, object : InAppReviewCallbackStub() {
            override fun onReviewFlowFinished(bundle: Bundle) { answer = bundle }
        })

        // asInterface wraps the store in the proxy, so the package name and bundle pass through
        // the proxy's marshalling before the store records them.
        assertTrue(service is InAppReviewServiceProxy)
        assertEquals(listOf(context.packageName), store.packageNames)
        assertEquals(11000, store.requests.single().getInt("playcore_version_code"))
        assertEquals(true, answer!!.getBoolean("is_review_no_op"))
    }

    @Test
    fun findsTheCentralDirectoryWhateverTheCommentLength() {
        // The 65535-character comment is the most the record's two-byte length field allows, which
        // puts the record as far from the file's end as it can be.
        for (comment in listOf("", "short comment", "c".repeat(65535))) {
            val zip = writeZip(comment)
            val (record, eocdOffset) = RandomAccessFile(zip, "r").use { EndOfCentralDirectory.findEocd(it) }
                .let { (it.first as ByteBuffer) to (it.second as Long) }
            // For "short comment" the record starts 22 + 13 = 35 bytes before the end of the file.
            assertEquals(zip.length() - 22 - comment.length, eocdOffset)
            val cdOffset = EndOfCentralDirectory.readCentralDirectoryOffset(record)
            val cdSize = EndOfCentralDirectory.readCentralDirectorySize(record)
            assertEquals(eocdOffset, cdOffset + cdSize)

            // Digest a local header, then the central directory: the second range lies past the first's limit.
            val bytes = zip.readBytes()
            val digest = MessageDigest.getInstance("SHA-256")
            val source = ByteBufferDataSource(ByteBuffer.wrap(bytes))
            source.updateDigests(arrayOf(MessageDigest.getInstance("SHA-256")), 0, 30)
            source.updateDigests(arrayOf(digest), cdOffset, cdSize.toInt())
            val directory = bytes.copyOfRange(cdOffset.toInt(), eocdOffset.toInt())
            // This is the ZIP central-directory header signature, read little-endian, so cdOffset
            // points at the directory's first entry.
            assertEquals(0x02014b50, ByteBuffer.wrap(directory).order(ByteOrder.LITTLE_ENDIAN).int)
            assertTrue(digest.digest().contentEquals(MessageDigest.getInstance("SHA-256").digest(directory)))
        }
    }

    @Test
    fun findsTheRecordOfAnEmptyZipAndPatchesItInPlace() {
        val empty = File.createTempFile("empty", ".zip").apply { deleteOnExit() }
        // The end-of-central-directory signature plus 18 zero bytes is a 22-byte record with no
        // entries and no comment, so the record is the whole file and is found at offset 0.
        empty.writeBytes(byteArrayOf(0x50, 0x4b, 0x05, 0x06) + ByteArray(18))
        assertEquals(0L, RandomAccessFile(empty, "r").use { EndOfCentralDirectory.findEocd(it) }!!.second)

        // A buffer positioned at the record, as in a whole-file buffer.
        val file = ByteBuffer.allocate(100 + 22).order(ByteOrder.LITTLE_ENDIAN)
        file.position(100)
        // The value is above Int.MAX_VALUE, so it must be written and read back as an unsigned
        // 32-bit field.
        EndOfCentralDirectory.setCentralDirectoryOffset(file, 0xFFFFFFF0L)
        assertEquals(0xFFFFFFF0L, EndOfCentralDirectory.readCentralDirectoryOffset(file))
        // Byte 116 is 100 + 16: the offset field is written relative to the buffer's position, at
        // byte 16 of the record.
        assertEquals(0xFFFFFFF0L.toInt(), file.getInt(116))
    }

    @Test
    fun enablesAComponentOnlyWhenTheManifestDoesNot() {
        val pm = context.packageManager
        val main = ComponentName(context, MainActivity::class.java)
        // While the component is at its manifest default, the call leaves the setting unchanged.
        ComponentEnabler.ensureComponentEnabled(pm, main, 0)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(main))

        pm.setComponentEnabledSetting(main, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        ComponentEnabler.ensureComponentEnabled(pm, main, 0)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(main))
    }

    private fun writeZip(comment: String): File {
        val file = File.createTempFile("dir", ".zip").apply { deleteOnExit() }
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("a.txt"))
            zip.write("hello".toByteArray())
            zip.closeEntry()
            zip.setComment(comment)
        }
        return file
    }
}
