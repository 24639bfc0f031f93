package com.garbeno.common

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

object Utils {

    private var debuggable = false

    /** Reads the debuggable flag of the app's manifest; [isDebuggable] answers it afterwards. */
    @JvmStatic
    fun determineIsDebuggable(context: Context) {
        debuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    @JvmStatic
    fun isDebuggable(): Boolean = debuggable

    fun hasPermission(context: Context?, permission: String): Boolean =
        context != null &&
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** True when every one of [permissions] is granted. */
    fun hasPermission(context: Context?, permissions: Array<String>): Boolean =
        permissions.all { hasPermission(context, it) }

    fun hasSimCard(context: Context): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return telephonyManager?.simState == TelephonyManager.SIM_STATE_READY
    }
}
