// Stand-in for com.zalvono.sylibx.applog.ui.SyLogUi (the log viewer of the app maker's logging
// library, which no registry serves): written from the About and Login screens' calls only. It opens
// SyLogActivity, which lists the lines SyLog wrote to its daily files.
package com.zalvono.sylibx.applog.ui

import android.content.Context
import android.content.Intent

object SyLogUi {
    fun getLaunchSettingIntent(context: Context): Intent = Intent(context, SyLogActivity::class.java)
}
