/*
 * Holds one row of a transaction history as nine strings, each with a getter and setter. The
 * constructor and every setter apply !! to their nullable argument, so passing null throws
 * NullPointerException when the model is built or updated, and a stored field is never null.
 * Callers must replace missing values before building or updating the model.
 */
package com.torrelin.user.mjgroup.MODELS.AEPS

/**
 * The parameters are nullable only in type. Their order is date, id, name, bankrefno, response,
 * amount, showcheckstatusbutton, checkstatusbyid, status, and it must match the argument order,
 * since every one is a String and a swap still compiles.
 */
class TranHistoryModel (date : String?, id : String?, name : String?, bankrefno: String?,
                        response: String?, amount: String?, showcheckstatusbutton: String?, checkstatusbyid: String?,
                        status: String? ){
    private var date: String = date!!
    private var id: String = id!!
    private var name: String = name!!
    private var bankrefno: String = bankrefno!!
    private var response: String = response!!
    private var amount: String = amount!!
    private var showcheckstatusbutton: String = showcheckstatusbutton!!
    private var checkstatusbyid: String = checkstatusbyid!!
    private var status: String = status!!

    fun getdate(): String {
        return date
    }

    fun setdate(date: String?) {
        this.date = date!!
    }

    fun getid(): String {
        return id
    }

    fun setid(id: String?) {
        this.id = id!!
    }

    fun getname(): String {
        return name
    }

    fun setname(name: String?) {
        this.name = name!!
    }

    fun getbankrefno(): String {
        return bankrefno
    }

    fun setbankrefno(bankrefno: String?) {
        this.bankrefno = bankrefno!!
    }

    fun getresponse(): String {
        return response
    }

    fun setresponse(response: String?) {
        this.response = response!!
    }

    fun getamount(): String {
        return amount
    }

    fun setamount(amount: String?) {
        this.amount = amount!!
    }

    fun getshowcheckstatusbutton(): String {
        return showcheckstatusbutton
    }

    fun setshowcheckstatusbutton(showcheckstatusbutton: String?) {
        this.showcheckstatusbutton = showcheckstatusbutton!!
    }

    fun getcheckstatusbyid(): String {
        return checkstatusbyid
    }

    fun setcheckstatusbyid(checkstatusbyid: String?) {
        this.checkstatusbyid = checkstatusbyid!!
    }

    fun getstatus(): String {
        return status
    }

    fun setstatus(status: String?) {
        this.status = status!!
    }
}
