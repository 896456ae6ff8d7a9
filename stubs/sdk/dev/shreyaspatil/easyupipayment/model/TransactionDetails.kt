// Stand-in for the EasyUpiPayment SDK: what a UPI app reported of a payment.
package dev.shreyaspatil.easyupipayment.model

data class TransactionDetails(
    val transactionId: String?, val transactionRefId: String?, val amount: String?,
    val transactionStatus: TransactionStatus
)
