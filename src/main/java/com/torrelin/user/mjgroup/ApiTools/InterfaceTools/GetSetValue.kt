/*
 * Stores a member name and ID in one private SharedPreferences file and reads each back as a
 * non-null String. Callers save both together once, then fetch either value anywhere a Context is
 * available.
 */
package com.torrelin.user.mjgroup.ApiTools.InterfaceTools

import android.content.Context

import com.torrelin.user.mjgroup.ApiTools.AppInfo

class GetSetValue {
    companion object {

        fun setSharedPreferencesNameID(context: Context, Name: String?, ID: String?) {
            try {
                val sharedPref = context.getSharedPreferences(AppInfo.kotlinsharedpreference1, Context.MODE_PRIVATE)
                sharedPref.edit().putString(AppInfo.MemberName, Name).commit()
                // Each value gets its own edit and synchronous commit, and any exception is
                // swallowed, so callers get no signal of failure.
                sharedPref.edit().putString(AppInfo.MemberID, ID).commit()
            } catch (e: Exception) { }
        }

        fun getSharedPreferencesName(context: Context): String {
            val sharedPref = context.getSharedPreferences(AppInfo.kotlinsharedpreference1, Context.MODE_PRIVATE)
            // toString() turns the nullable result into a String, and a missing key gives the
            // default.
            return sharedPref.getString(AppInfo.MemberName, "").toString()
        }

        fun getSharedPreferencesID(context: Context): String {
            val sharedPref = context.getSharedPreferences(AppInfo.kotlinsharedpreference1, Context.MODE_PRIVATE)
            return sharedPref.getString(AppInfo.MemberID, "").toString()
        }
    }
}
