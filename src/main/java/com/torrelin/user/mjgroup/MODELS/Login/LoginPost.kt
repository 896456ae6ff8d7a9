package com.torrelin.user.mjgroup.MODELS.Login

/**
 * The body of both login calls: the credentials a member signs in with.
 */
class LoginPost(val username: String, val password: String)
