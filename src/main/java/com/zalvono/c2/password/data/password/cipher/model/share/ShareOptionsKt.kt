package com.zalvono.c2.password.data.password.cipher.model.share
