/*
 * Holds fixed app-wide settings and help contact values as strings, read statically with no
 * instance; the help screen uses the mobile and email entries.
 */
package com.torrelin.user.mjgroup.AppTools

class AppUtils {
    companion object{
        val offerPlan = "1"

        val autoOperatorSelector = "0"

        val signupOption = "0"

        val dmrOption = "0"

        val mpinOption = "0"

        val rechargeConfirmationOption = "1"

        val isSTV = "0"

        val mobile1 = "5550100000"

        val mobile2 = ""

        val email = "helpdesk@mail.example"
    }
}
