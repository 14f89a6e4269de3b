/*
 * Runs the vault's cipher model and the account response through moshiSingleton's parseTo and
 * toJson. The JSON constants list their keys in the order the generated adapters write them,
 * because the round trip compares whole strings. The second test removes or nulls single fields to
 * check that required ones are refused and that data_version alone falls back to a default.
 */
package com.zalvono.c2.password.core.model

import com.squareup.moshi.JsonDataException
import com.zalvono.c2.password.core.model.cipher.model.CipherModel
import com.zalvono.c2.password.core.model.moshi.parseTo
import com.zalvono.c2.password.core.model.moshi.toJson
import com.zalvono.c2.password.core.network.password.AccountGetResponse
import com.zalvono.c2.password.core.network.password.PriceTypeEnum
import com.zalvono.c2.password.core.network.password.UnlockTimeEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The vault's cipher model and the account response through moshiSingleton and the generated adapters. */
class ModelJsonTest {
    companion object {
        /**
         * Every field is present, because toJson must write back the exact same string.
         */
        const val CIPHER = """{"account_id":"a1","addons_attachments":[],"attachments":[{"cloud_path":"/f/1","id":"att1","size":12,"transfer_id":7}],"cipher_last_modified_at":1700000000001,"created_at":1700000000000,"data":"sealed","data_version":2,"encryption_key_id":"k1","has_history":true,"history_id":"h1","id":"c1","is_sharing":false,"key":"ck","last_modified_at":1700000000002,"main_account_id":"a1","meta":"m","tag_ids":["t1"],"trashed":false,"type":"login"}"""
        /**
         * The nested subscription and tenant objects go through their own adapters.
         */
        const val ACCOUNT = """{"custom_domains":["a.example"],"email":"alice@example.com","flags":{"omit_tutorial_page":true,"omit_welcome_page":false},"fqdns":[],"id":"acc1","is_registered":true,"issuer_zone":"us","language":"en","main_account_id":"acc1","name":"Alice","subscription":{"expired_at":0,"group_role":"owner","id":"s1","price_type":"free","status":"active"},"tenant":{"allow_sharing_tenant_vault_cipher_to_anyone":false,"can_team_lead_edit_shared_tag":true,"collect_additional_log_options":{"autofill":true,"copy_password":false,"reveal_password":false,"vault_ids":["v1"]},"encryption_key_id":"k1","key":"tk","longest_unlock_time":"15m","name":"T"},"trial_used":false,"type":"c2","upn":"alice","username":"alice","vault_status":"active"}"""
    }

    @Test
    fun cipherAndAccountParseAndWriteBackUnchanged() {
        val cipher = CIPHER.parseTo<CipherModel>()
        // transfer_id is read into a Long.
        assertEquals(7L, cipher.attachments.single().transferId)
        assertEquals(listOf("t1"), cipher.tagIds)
        // Whole-string equality fails on any changed, missing, added or reordered key.
        assertEquals(CIPHER, cipher.toJson())

        val account = ACCOUNT.parseTo<AccountGetResponse>()
        assertEquals(PriceTypeEnum.FREE, account.subscription.priceType)
        // The string "15m" maps onto the constant _15M.
        assertEquals(UnlockTimeEnum._15M, account.tenant.longestUnlockTime)
        assertEquals(ACCOUNT, account.toJson())
    }

    @Test
    fun missingRequiredFieldIsRefusedAndOnlyDataVersionDefaults() {
        // Removes the id field together with its trailing comma, so the JSON stays valid.
        val noId = CIPHER.replace(""""id":"c1",""", "")
        val error = assertThrows(JsonDataException::class.java) { noId.parseTo<CipherModel>() }
        // The error message names the missing field.
        assertTrue(error.message, error.message!!.contains("'id'"))
        // A null in a required field is refused like a missing one.
        assertThrows(JsonDataException::class.java) { ACCOUNT.replace(""""vault_status":"active"""", """"vault_status":null""").parseTo<AccountGetResponse>() }

        // data_version alone has a default in the vault model.
        assertEquals(0L, CIPHER.replace(""""data_version":2,""", "").parseTo<CipherModel>().dataVersion)
    }
}
