// Stand-in for the player SDK's offline downloader (not served): it fetches a video's file from the catalogue's
// playback API (on this machine, the stand-in backend) into the app's files, reporting the bytes as they arrive,
// and deletes a downloaded file. The stand-in catalogue holds no media, so the file is the video's catalogue document.
package stubs.download

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Streams the response over HTTP into a file named by the video id, reporting progress after each
 * read of up to 256 bytes; delete treats a missing file as success.
 */
class OfflineDownloader(private val directory: File) {

    /** Downloads video [videoId] from `{baseUrl}/{accountId}/videos/{videoId}`; reports (bytes so far, total); returns the file. */
    fun download(baseUrl: String, accountId: String, policyKey: String, videoId: String, onProgress: (Long, Long) -> Unit): File {
        val connection = URL("${baseUrl.trimEnd('/')}/$accountId/videos/$videoId").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "BCOV-Policy $policyKey")
        try {
            if (connection.responseCode != 200) throw java.io.IOException("Download of $videoId failed: HTTP ${connection.responseCode}")
            val total = connection.contentLengthLong
            val file = File(directory.apply { mkdirs() }, videoId)
            var done = 0L
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(256)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        onProgress(done, if (total > 0) total else done)
                    }
                }
            }
            return file
        } finally {
            connection.disconnect()
        }
    }

    /** Deletes a downloaded file; true when it is gone. */
    fun delete(path: String): Boolean = File(path).let { !it.exists() || it.delete() }
}
