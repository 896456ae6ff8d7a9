/*
 * Stores and reads string values in a single private shared-preferences file named by
 * AppInfo.kotlinsharedpreference, keyed by caller-supplied names such as the AppInfo keys.
 */
package com.torrelin.user.mjgroup.ApiTools

import android.content.Context

class TokenInfo {
    companion object {


        //SETTING DATA INTO SHARED PREFERENCES
        fun setSharedPreferences(context: Context,Name:String?,Value:String?) {
            try {
                val sharedPref = context.getSharedPreferences(AppInfo.kotlinsharedpreference, Context.MODE_PRIVATE)
                // commit() writes synchronously on the calling thread, and any exception from
                // opening or writing is caught and ignored.
                sharedPref.edit().putString(Name, Value).commit()
            }catch (e:Exception){

            }
        }


        // Missing values come back as an empty string
        fun getSharedPreferences(context: Context, Name:String? ):String {
            // Reads the same file that setSharedPreferences writes to, so both methods must keep
            // using the same AppInfo name.
            var sharedPref = context.getSharedPreferences(AppInfo.kotlinsharedpreference, Context.MODE_PRIVATE)
            return sharedPref.getString(Name, "").toString()
        }

    }

}
