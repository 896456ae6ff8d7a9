/*
 * Holds string constants used as the shared-preferences file name and as the keys for stored login
 * and member values.
 */
package com.torrelin.user.mjgroup.ApiTools

class AppInfo {

    companion object {

        val kotlinsharedpreference="kotlinsharedpreference"
        val kotlinsharedpreference1="kotlinsharedpreference1"
        val login_key="login_key"
        val user_type="user_type"
        val MemberName="MemberName"
        val MemberID="MemberID"
    }
}
