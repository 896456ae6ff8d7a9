// Stand-in for the EasyUpiPayment SDK: the states a UPI payment can end in.
package dev.shreyaspatil.easyupipayment.model

enum class TransactionStatus { SUCCESS, FAILURE, SUBMITTED }
