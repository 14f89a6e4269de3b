/*
 * IO error for signing failure, carrying a fixed message advising logout.
 */
package com.zalvono.c2.auth.model

import java.io.IOException

class AuthSigningException :
  IOException("Failed to sign headers, possibly because key is not found or incorrect in keystore. Logout may be required.")
