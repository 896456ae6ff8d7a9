package com.torrelin.user.mjgroup.ApiTools

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

class PopupTools {
    companion object {

        /**
         * Shows a progress dialog while a request runs, kept in ApiInfo.dialog so that
         * hideProgreesDialog closes the same one.
         */
        fun showProgressDialog(context: Context) {
            val dialog = Dialog(context)
            dialog.setContentView(ProgressBar(context))
            // Only the latest dialog is kept, so hideProgreesDialog can close no earlier one.
            ApiInfo.dialog = dialog
            dialog.show()
        }

        fun hideProgreesDialog(context: Context) {
            // Does nothing before any dialog was shown, or once it is already closed.
            if (ApiInfo.dialog?.isShowing == true) {
                ApiInfo.dialog?.dismiss()
            }
        }
    }
}
