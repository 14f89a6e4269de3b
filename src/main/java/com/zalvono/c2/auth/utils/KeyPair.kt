/*
 * Rebuilds an RSA key pair from two Base64 strings and uses it to make a self-signed X.509
 * certificate. The public key must be DER-encoded X.509 SubjectPublicKeyInfo and the private key
 * DER-encoded PKCS#8, and getKeyPair returns the pair that generateCertificate then signs with.
 */
package com.zalvono.c2.auth.utils

import android.util.Base64
import java.io.IOException
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPair
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cert.X509v3CertificateBuilder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.crypto.params.AsymmetricKeyParameter
import org.bouncycastle.crypto.util.PrivateKeyFactory
import org.bouncycastle.operator.ContentSigner
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder
import org.bouncycastle.operator.OperatorCreationException
import org.bouncycastle.operator.bc.BcRSAContentSignerBuilder

@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
fun getKeyPair(publicKey: String, privateKey: String): KeyPair {
    // Both specs must hold RSA keys, or generatePublic and generatePrivate throw
    // InvalidKeySpecException.
    val keyFactory = KeyFactory.getInstance("RSA")
    val publicSpec = X509EncodedKeySpec(publicKey.getBase64Decoded())
    // From here on the local names shadow the String parameters, so later lines see the decoded
    // keys.
    val publicKey = keyFactory.generatePublic(publicSpec)
    val privateSpec = PKCS8EncodedKeySpec(privateKey.getBase64Decoded())
    val privateKey = keyFactory.generatePrivate(privateSpec)
    return KeyPair(publicKey, privateKey)
}

@Throws(IOException::class, CertificateException::class, OperatorCreationException::class)
fun generateCertificate(keyPair: KeyPair): X509Certificate {
    val signAlgo = DefaultSignatureAlgorithmIdentifierFinder().find("SHA256withRSA")
    // The digest is derived from the signature identifier, so it is SHA-256 here.
    val digAlgo = DefaultDigestAlgorithmIdentifierFinder().find(signAlgo)
    // The Bouncy Castle signer builder needs a lightweight key parameter, so the private key is
    // re-read from its PKCS#8 encoding.
    val keyPriv: AsymmetricKeyParameter = PrivateKeyFactory.createKey(keyPair.private.encoded)
    val keyPub = SubjectPublicKeyInfo.getInstance(keyPair.public.encoded)
    val sigGen: ContentSigner = BcRSAContentSignerBuilder(signAlgo, digAlgo).build(keyPriv)
    // Issuer and subject are the same name, which makes the certificate self-signed.
    val issuer = X500Name("CN=localhost, L=grandma")
    val subject = X500Name("CN=localhost, L=grandma")
    // The serial is fixed, so every certificate built here has serial 1.
    val serial = BigInteger.valueOf(1)
    // The certificate is valid from the current time until 20 years later, taken from two separate
    // Calendar instances.
    val certGen = X509v3CertificateBuilder(
        issuer,
        serial,
        Calendar.getInstance().time,
        Calendar.getInstance().apply { add(Calendar.YEAR, 20) }.time,
        subject,
        keyPub
    )
    val holder: X509CertificateHolder = certGen.build(sigGen)
    return JcaX509CertificateConverter().getCertificate(holder)
}

/**
 * Android Base64.decode throws IllegalArgumentException on malformed input.
 */
private fun String.getBase64Decoded(): ByteArray = Base64.decode(this, Base64.NO_WRAP)
