// Stand-in for Paytm's payment SDK (com.paytm.pgsdk): how a transaction's end is reported.
package com.paytm.pgsdk

import android.os.Bundle

interface PaytmPaymentTransactionCallback {
    fun someUIErrorOccurred(inErrorMessage: String)
    fun onTransactionResponse(inResponse: Bundle)
    fun networkNotAvailable()
    fun clientAuthenticationFailed(inErrorMessage: String)
    fun onErrorLoadingWebPage(iniErrorCode: Int, inErrorMessage: String, inFailingUrl: String)
    fun onBackPressedCancelTransaction()
    fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle)
}
