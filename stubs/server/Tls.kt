// Stand-in server support (stubs/server): the TLS identity of the stand-ins. Makes (once, then reuses) a
// self-signed certificate for every name in stubs/server/hosts, and writes a trust store (the JDK's own CAs
// plus this certificate) that a JVM trusts through javax.net.ssl.trustStore.
package stubs.server

import java.io.File
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.Date
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

object Tls {
    private val PASS = "changeit".toCharArray()

    /** The names of the hosts file, without localhost. */
    fun hostNames(hostsFile: File): List<String> = hostsFile.readLines()
        .map { it.substringBefore('#').trim() }
        .filter { it.isNotEmpty() }
        .flatMap { it.split(Regex("\\s+")).drop(1) }
        .filter { it != "localhost" }
        .distinct()

    /** Loads the stub's key store from [dir], making it first when it is missing or lacks a name. */
    fun serverContext(dir: File, names: List<String>): SSLContext {
        val ksFile = File(dir, "server.p12")
        val ks = KeyStore.getInstance("PKCS12")
        val existing = if (ksFile.exists()) ksFile.inputStream().use { ks.load(it, PASS); ks.getCertificate("stub") as? X509Certificate } else null
        if (existing == null || !existing.subjectAlternativeNames.orEmpty().map { it[1] }.containsAll(names)) {
            ks.load(null, null)
            val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
            val name = X500Name("CN=c2 backend stand-in")
            val now = System.currentTimeMillis()
            val builder = JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), Date(now - 86_400_000L),
                Date(now + 3650L * 86_400_000L), name, pair.public)
                .addExtension(Extension.basicConstraints, true, BasicConstraints(true))
                .addExtension(Extension.subjectAlternativeName, false,
                    GeneralNames(names.map { GeneralName(GeneralName.dNSName, it) }.toTypedArray()))
            val cert = JcaX509CertificateConverter().getCertificate(
                builder.build(JcaContentSignerBuilder("SHA256withRSA").build(pair.private)))
            ks.setKeyEntry("stub", pair.private, PASS, arrayOf(cert))
            dir.mkdirs()
            replace(ksFile) { ks.store(it, PASS) }
        }
        writeTrustStore(dir, ks.getCertificate("stub") as X509Certificate)
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, PASS) }
        return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    }

    fun trustStore(dir: File) = File(dir, "truststore.p12")

    /** The JDK's CAs are kept, so other TLS use in the same JVM (library downloads) still works. */
    private fun writeTrustStore(dir: File, cert: X509Certificate) {
        val ts = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        val cacerts = File(System.getProperty("java.home"), "lib/security/cacerts")
        if (cacerts.exists()) {
            val jdk = KeyStore.getInstance(KeyStore.getDefaultType())
            cacerts.inputStream().use { jdk.load(it, PASS) }
            for (alias in jdk.aliases()) jdk.getCertificate(alias)?.let { ts.setCertificateEntry(alias, it) }
        }
        ts.setCertificateEntry("c2-backend-stand-in", cert)
        replace(trustStore(dir)) { ts.store(it, PASS) }
    }

    /** Writes beside [file] and renames, so that another JVM starting at the same time never reads half a store. */
    private fun replace(file: File, write: (java.io.OutputStream) -> Unit) {
        val tmp = File.createTempFile(file.name, ".tmp", file.parentFile)
        tmp.outputStream().use(write)
        java.nio.file.Files.move(tmp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING,
            java.nio.file.StandardCopyOption.ATOMIC_MOVE)
    }

    /** Points this JVM's default trust at the stub; OkHttp reads these settings each time a client is built. */
    fun trustInThisJvm(dir: File) {
        System.setProperty("javax.net.ssl.trustStore", trustStore(dir).absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", String(PASS))
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }
}
