/*
 * Turns either a bare Base32 key or an otpauth URI into a stream of TOTP codes. The companion's
 * parse reads the secret, algorithm, digits and period, and returns null on any failure. Its
 * period and generator then drive the state flow. For input that cannot be parsed, that flow emits
 * Error once; otherwise it polls every 100 ms, emitting the remaining time, the fraction left and
 * the current code, and it regenerates the code only when a new period begins.
 */
package com.zalvono.c2.password.core.common.cipher

import android.net.Uri
import dev.turingcomplete.kotlinonetimepassword.HmacAlgorithm
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordConfig
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordGenerator
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.apache.commons.codec.binary.Base32

/**
 * Base32 字符集：A-Z、2-7 及填充符 =，不区分大小写
 */
private val BASE32_REGEX = Regex("^[A-Za-z2-7=]+$")

private fun String.isBase32Encoded(): Boolean {
    return matches(BASE32_REGEX)
}

/**
 * TOTP 验证码生成器
 *
 * 支持两种格式：
 * 1. 纯 Base32 密钥：直接使用默认参数（SHA1, 6 位, 30 秒周期）
 * 2. otpauth:// URI：从 query 参数解析 secret、algorithm、digits、period
 */
class TotpGenerator(content: String) {

    /**
     * TOTP 状态流
     */
    val state: Flow<TotpState> = parse(content).let { result ->
        if (result == null) {
            flow {
                emit(TotpState.Error)
            }
        } else {
            val (period, generator) = result
            flow {
                var lastUpdatePercent = 0f
                var lastCode: String =""
                while (true) {
                    // Periods line up with the epoch clock. With period 30000 and a clock value of
                    // 12000 modulo 30000, remaining is 18000 and progress is 0.6.
                    val remainingTime = period - (System.currentTimeMillis() % period)
                    val progress = remainingTime.toFloat() / period
                    // 进度回升说明进入了新的周期，需要重新生成验证码
                    if (progress > lastUpdatePercent) {
                        lastCode = generator.generate()
                    }
                    lastUpdatePercent = progress
                    emit(TotpState.Generated(remainingTime, progress, lastCode))
                    // The 100 ms polling keeps the countdown smooth but means a new code can
                    // appear up to about 100 ms after the boundary.
                    delay(100)
                }
            }
        }
    }

    sealed class TotpState {
        data object Initial : TotpState()
        data object Error : TotpState()
        data class Generated(val remainingTime: Long, val progress: Float, val code: String) : TotpState()
    }

    companion object {
        const val SECOND = 1000

        private const val DEFAULT_PERIOD = 30_000L
        private const val DEFAULT_DIGITS = 6
        private val DEFAULT_ALGORITHM = HmacAlgorithm.SHA1

        /**
         * 解析 TOTP 内容，支持以下格式：
         * 1. 纯 Base32 密钥：直接使用默认参数
         * 2. otpauth:// URI：从 query 参数解析 secret、algorithm、digits、period
         *
         * @param content TOTP 内容
         * @return 解析结果，解析失败返回 null
         */
        fun parse(content: String): TotpParseResult? = runCatching {
            // 尝试按 otpauth:// URI 格式解析
            val uri = Uri.parse(content)
            // A bare key has no query part, so secret is null and the else-if branch decodes the
            // whole content instead.
            val secret: String? = uri?.getQueryParameter("secret")

            val decoder = Base32()
            var period = DEFAULT_PERIOD
            val totpSecret: ByteArray
            var algorithm = HmacAlgorithm.SHA1
            var digits = DEFAULT_DIGITS

            if (secret != null && secret.isBase32Encoded()) {
                // URI 格式
                totpSecret = decoder.decode(secret)
                // An unknown algorithm name makes valueOf throw, so runCatching turns the whole
                // parse into null rather than falling back to SHA1.
                algorithm = uri.getQueryParameter("algorithm")
                    ?.uppercase()
                    ?.let { HmacAlgorithm.valueOf(it) }
                    ?: DEFAULT_ALGORITHM
                digits = uri.getQueryParameter("digits")?.toInt() ?: DEFAULT_DIGITS
                // The URI gives the period in seconds and it is stored in milliseconds, for
                // example period=60 becomes 60000.
                period = (uri.getQueryParameter("period")?.toLong() ?: 30) * 1_000
            } else if (content.isBase32Encoded()) {
                // 尝试按纯 Base32 密钥解析
                totpSecret = decoder.decode(content)
            } else {
                // Because runCatching is inline, this return exits parse itself with null.
                return null
            }

            // Padding-only input such as "====" passes the regex but decodes to no bytes, so it is
            // rejected here.
            if (totpSecret.isEmpty()) return null

            val config = TimeBasedOneTimePasswordConfig(
                codeDigits = digits,
                hmacAlgorithm = algorithm,
                timeStep = period,
                timeStepUnit = TimeUnit.MILLISECONDS,
            )
            return TotpParseResult(
                period,
                generator = TimeBasedOneTimePasswordGenerator(totpSecret, config)
            )
        }.getOrNull()

        /**
         * 判断内容是否为有效的 TOTP 格式
         *
         * @param content 待判断的内容
         * @return true 如果能解析为有效的 TOTP
         */
        fun isValid(content: String?): Boolean = content?.let { parse(it) } != null

        /**
         * 从内容中生成 TOTP 验证码
         *
         * @param content TOTP 内容（纯密钥或 otpauth:// URI）
         * @return 当前的验证码，解析失败返回 null
         */
        fun generateFrom(content: String?): String? = content?.let { parse(it)?.generator?.generate() }
    }
}
