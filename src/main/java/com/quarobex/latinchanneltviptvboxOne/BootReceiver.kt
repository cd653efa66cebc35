package com.quarobex.latinchanneltviptvboxOne

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Starts the app at its launcher after a boot while the auto_start setting is on (default true, as both settings screens read it). */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        if (!context.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE).getBoolean("auto_start", true)) return
        context.startActivity(Intent(context, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
