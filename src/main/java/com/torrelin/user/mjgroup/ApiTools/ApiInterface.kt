/*
 * Declares Retrofit POST login endpoints that send a LoginPost as the JSON request body;
 * RetrofitClient.buildService produces the working implementation.
 */
package com.torrelin.user.mjgroup.ApiTools

import com.torrelin.user.mjgroup.MODELS.Login.LoginPost
import com.torrelin.user.mjgroup.MODELS.Login.LoginResponse
import com.torrelin.user.mjgroup.MODELS.Login.Test

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiInterface {

    @POST("android/login.aspx")
    fun HitLoginApi(@Body post: LoginPost): Call<LoginResponse>


    /**
     * Takes the same body as HitLoginApi, but the reply is parsed as Test.
     */
    @POST("api/v1/login/")
    fun HitLoginApi1(@Body post: LoginPost): Call<Test>

}
