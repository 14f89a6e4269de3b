/*
 * Contract for keys addressed by string ids: create, import, sign, export, delete.
 */
package com.zalvono.c2.auth.key

import java.security.KeyPair

interface AuthKeyDataSource {
  fun generate(): String

  fun sign(id: String, content: String): String

  fun import(keyPair: KeyPair): String

  fun revoke(id: String)

  fun getPublicKey(id: String): String
}
