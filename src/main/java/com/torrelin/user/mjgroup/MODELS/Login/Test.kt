package com.torrelin.user.mjgroup.MODELS.Login

/**
 * The reply of api/v1/login/: status "1" or "0", and a message.
 */
class Test(val status: String?, val message: String?)
