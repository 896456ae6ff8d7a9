/*
 * Shows a status message passed in by the launching screen and, when the screen is created, loads
 * the stored login token into Token.
 */
package com.torrelin.user.mjgroup.Activities.Home.UPI

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torrelin.user.mjgroup.ApiTools.AppInfo
import com.torrelin.user.mjgroup.ApiTools.TokenInfo
import com.torrelin.user.mjgroup.R

class StatusActivity : AppCompatActivity() {

    var Token = ""
    var MESSAGE = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_status)
        val extras = intent.extras

        Token = TokenInfo.getSharedPreferences(applicationContext, AppInfo.login_key)

        // The launching intent must carry extras or the !! throws, and a missing "MESSAGE" key
        // shows the text "null" because toString runs on a nullable value.
        MESSAGE = extras!!.getString("MESSAGE").toString()
        findViewById<TextView>(R.id.txt_message).text = MESSAGE
    }
}
