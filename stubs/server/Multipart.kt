// Stand-in server support (stubs/server): reads multipart/form-data bodies (the cipher create/update calls
// send the cipher JSON, its file metadata and the file parts this way).
package stubs.server

class Part(val name: String, val fileName: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, Charsets.UTF_8)
}

object Multipart {
    fun parse(contentType: String?, body: ByteArray): List<Part> {
        val boundary = contentType?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("boundary=") }
            ?.substringAfter('=')?.trim('"') ?: return emptyList()
        // ISO-8859-1 maps every byte to one char, so binary parts survive the round trip.
        val all = String(body, Charsets.ISO_8859_1)
        return all.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
            val headerEnd = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val headers = chunk.substring(0, headerEnd)
            val content = chunk.substring(headerEnd + 4).removeSuffix("\r\n")
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) } ?: ""
            fun attr(n: String) = Regex("(?<![A-Za-z])$n=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            Part(attr("name") ?: "", attr("filename"), content.toByteArray(Charsets.ISO_8859_1))
        }
    }
}
