/*
 * Shows the help contact details from AppUtils as underlined, tappable text. Tapping a number
 * opens the dialer with it, and tapping the email opens a mail composer. All views and listeners
 * are set up in onCreateView, which also reads the stored login token into Token.
 */
package com.torrelin.user.mjgroup.Fragments

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.torrelin.user.mjgroup.ApiTools.AppInfo
import com.torrelin.user.mjgroup.ApiTools.TokenInfo
import com.torrelin.user.mjgroup.AppTools.AppUtils
import com.torrelin.user.mjgroup.R

class HelpFrag : Fragment() {
    lateinit var wallet: TextView
    lateinit var txt_email: TextView
    lateinit var txt_mobile1: TextView
    lateinit var txt_mobile: TextView
    var Token: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_help, container, false)
        txt_mobile=view.findViewById(R.id.txt_mobile)
        txt_email=view.findViewById(R.id.txt_email)
        // If activity is null, the let yields null and appending "" turns Token into the string
        // "null"; otherwise Token is the stored value as text.
        Token = activity?.let { TokenInfo.getSharedPreferences(it, AppInfo.login_key) } + ""
        txt_mobile1=view.findViewById(R.id.txt_mobile1)
        txt_mobile.paintFlags = txt_mobile.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        txt_mobile1.paintFlags = txt_mobile.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        txt_email.paintFlags = txt_email.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        txt_mobile.text = AppUtils.mobile1
        txt_mobile1.text = AppUtils.mobile2
        txt_email.text = AppUtils.email

        // The second number is made visible only when AppUtils.mobile2 is non-empty; otherwise it
        // keeps the visibility set in the layout.
        if(AppUtils.mobile2 != ""){
            txt_mobile1.visibility = View.VISIBLE
        }

        txt_mobile.setOnClickListener{
            val phoneNo = AppUtils.mobile1.trim()
            // The trimmed number must be non-empty to dial; otherwise a toast is shown instead of
            // starting an intent. ACTION_DIAL only fills in the dialer and does not place the
            // call.
            if (!TextUtils.isEmpty(phoneNo)) {
                val dial = "tel:$phoneNo"
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(dial)))
            } else
            {
                Toast.makeText(activity, "Enter a phone number", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        txt_mobile1.setOnClickListener{
            val phoneNo = AppUtils.mobile2.trim()
            if (!TextUtils.isEmpty(phoneNo)) {
                val dial = "tel:$phoneNo"
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(dial)))
            } else
            {
                Toast.makeText(activity, "Enter a phone number", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        txt_email.setOnClickListener{
            val email = AppUtils.email.trim()
            val mail = "mailto:$email"
            // ACTION_SENDTO with a mailto: URI limits the choice to apps that handle email.
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(mail)))
        }

        return view
    }
}
