// Stand-in for Paytm's payment SDK (com.paytm.pgsdk), which no registry here serves, with only the
// members that UpisActivity uses. It takes no payment: a transaction that it is asked to start
// ends in the callback's onTransactionCancel.
package com.paytm.pgsdk

import android.app.Activity
import android.os.Bundle

class PaytmPGService private constructor() {
    private var order: PaytmOrder? = null

    fun initialize(order: PaytmOrder, certificate: Any?) {
        this.order = order
    }

    fun startPaymentTransaction(
        activity: Activity, hideHeader: Boolean, sendAllChecksumResponseParamsToPG: Boolean,
        callback: PaytmPaymentTransactionCallback
    ) {
        val response = Bundle()
        response.putString("ORDERID", order?.requestParamMap?.get("ORDER_ID"))
        callback.onTransactionCancel("No payment was made", response)
    }

    companion object {
        fun getProductionService() = PaytmPGService()
    }
}
