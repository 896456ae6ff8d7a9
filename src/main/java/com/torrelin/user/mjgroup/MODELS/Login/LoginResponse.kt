package com.torrelin.user.mjgroup.MODELS.Login

/**
 * The reply of android/login.aspx: status "1" on success with what AppInfo keeps after a login,
 * "0" with the reason in message.
 */
class LoginResponse(
    val status: String?, val message: String?, val login_key: String?, val user_type: String?,
    val MemberName: String?, val MemberID: String?
)
