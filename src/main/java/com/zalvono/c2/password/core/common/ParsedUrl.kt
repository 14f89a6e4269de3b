/*
 * Splits a URL string into hostname, scheme and port using Android's Uri, and derives display
 * strings from them. A bare name with no scheme is parsed again with an https prefix to find its
 * hostname. A missing port falls back to the scheme's default from the companion map. host and
 * origin then drop the port when it equals that default.
 */
package com.zalvono.c2.password.core.common

import android.net.Uri

data class ParsedUrl(
    val hostname: String,
    val protocol: String?,
    val port: Int?,
) {
    val host: String
        get() = if (protocol == null || defaultPortMap[protocol] == port) {
            hostname
        } else {
            "$hostname:$port"
        }

    val origin: String
        get() = if (protocol == null) {
            hostname
        } else {
            "$protocol://$host"
        }

    companion object {
        private val defaultPortMap = mapOf(
            "ftp" to 21,
            "sftp" to 22,
            "http" to 80,
            "https" to 443,
            "vnc" to 5900,
            "http-alt" to 8080,
            "https-alt" to 8443,
        )

        fun parse(url: String): ParsedUrl? {
            // Any failure, including the require and the explicit throw, turns into a null result
            // through getOrNull.
            return runCatching {
                val androidUri = Uri.parse(url)

                val protocol = androidUri.scheme
                val hostname = androidUri.host
                    ?: run {
                        require(protocol == null) { "url has protocol but no hostname" }
                        Uri.parse("https://$url").host
                            ?.takeIf { it.isNotEmpty() }
                            ?: throw IllegalArgumentException("url has empty hostname")
                    }

                val port = androidUri.port.takeIf { it != -1 }
                    ?: protocol?.let { defaultPortMap[it] }

                ParsedUrl(hostname, protocol, port)
            }.getOrNull()
        }
    }
}
