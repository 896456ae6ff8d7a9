// Stand-in for the EasyUpiPayment SDK (dev.shreyaspatil.easyupipayment), which no registry here
// serves, with only the members that UpisActivity uses. It takes no payment: a payment that it
// is asked to start ends in the listener's onTransactionCancelled.
package dev.shreyaspatil.easyupipayment

import android.app.Activity
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener

class EasyUpiPayment(activity: Activity, initializer: EasyUpiPayment.() -> Unit) {
    var payeeVpa: String? = null
    var payeeName: String? = null
    var transactionId: String? = null
    var transactionRefId: String? = null
    var description: String? = null
    var amount: String? = null
    private var listener: PaymentStatusListener? = null

    init {
        initializer()
    }

    fun setPaymentStatusListener(listener: PaymentStatusListener) {
        this.listener = listener
    }

    fun startPayment() {
        listener?.onTransactionCancelled()
    }
}
