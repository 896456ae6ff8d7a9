/*
 * Holds one history row of date, request ID, bank name, mode and status, each with a getter and
 * setter. The constructor and every setter throw on null through !!, so a stored field is never
 * null.
 */
package com.torrelin.user.mjgroup.MODELS.AEPS

class TransactionHistoryModel(date : String?,reqid : String?,bankname : String?,mode: String?,status: String?) {
    private var date: String = date!!
    private var reqid: String = reqid!!
    private var bankname: String = bankname!!
    private var mode: String = mode!!
    private var status: String = status!!

    fun getdate(): String {
        return date
    }

    fun setdate(date: String?) {
        this.date = date!!
    }

    fun getReqid(): String {
        return reqid
    }

    /**
     * setReid writes reqid and pairs with getReqid.
     */
    fun setReid(reqid: String?) {
        this.reqid = reqid!!
    }

    fun getBankname(): String {
        return bankname
    }

    fun setBankname(bankname: String?) {
        this.bankname = bankname!!
    }

    fun getMode(): String {
        return mode
    }

    fun setMode(mode: String?) {
        this.mode = mode!!
    }

    fun getStatus(): String {
        return status
    }

    fun setStatus(status: String?) {
        this.status = status!!
    }
}
