package com.torrelin.user.mjgroup.Activities.Home.UPI

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPGService
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.torrelin.user.mjgroup.ApiTools.ApiInfo
import com.torrelin.user.mjgroup.ApiTools.AppInfo
import com.torrelin.user.mjgroup.ApiTools.PopupTools
import com.torrelin.user.mjgroup.ApiTools.TokenInfo
import com.torrelin.user.mjgroup.R

import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus

import org.json.JSONObject

class UpisActivity : AppCompatActivity(), PaymentStatusListener{

    /**
     * Shared by the chooser launch and every direct-package launch, so onActivityResult cannot
     * tell which button started the payment.
     */
    private val REQUEST_CODE = 123
    private lateinit var btn_submit_link: Button

    /**
     * Read once in onCreate from shared preferences under AppInfo.login_key and sent as TOKEN in
     * every POST this class makes.
     */
    var Token : String = ""
    /**
     * UPI_VPA through AMOUNT stay empty until hitUPIRequest gets RESPONSESTATUS "1" and overwrites
     * all seven together; a later reply replaces them all again.
     */
    var UPI_VPA : String = ""
    var UPI_NAME : String = ""
    var TXNID : String = ""
    var TXNREFID : String = ""
    var MERCHANTCODE : String = ""
    var DESCRIPTION : String = ""
    var AMOUNT : String = ""

    private lateinit var etAmt: EditText
    private lateinit var easyUpiPayment: EasyUpiPayment
    private lateinit var requestQueue: RequestQueue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upis)

        btn_submit_link = findViewById(R.id.btn_submit_link)
        etAmt = findViewById(R.id.etAmt)
        // The queue must exist before any hit* method runs, because each one adds its request to
        // this lateinit property.
        requestQueue = Volley.newRequestQueue(this)

        Token = TokenInfo.getSharedPreferences(applicationContext, AppInfo.login_key)

        // The field text is sent exactly as typed; an empty field posts an empty AMOUNT and the
        // server's reply decides what happens.
        btn_submit_link.setOnClickListener{
            hitUPIRequest(etAmt.text.toString())
        }
        val BHIM_UPI = "in.org.npci.upiapp"
        val GOOGLE_PAY = "com.google.android.apps.nbu.paisa.user"
        val PHONE_PE = "com.phonepe.app"
        val PAYTM = "net.one97.paytm"
        // Paired by index with upiAppButtons below: upiApps[i] is wired to upiAppButtons[i], so
        // both lists must keep the same order and length.
        val upiApps = listOf(PAYTM, GOOGLE_PAY, PHONE_PE, BHIM_UPI)
        val upi = findViewById<Button>(R.id.btnTest1)
        val paytm = findViewById<Button>(R.id.btnTest2)
        val gpay = findViewById<Button>(R.id.btnTest3)
        val phonepe = findViewById<Button>(R.id.btnTest4)
        val bhim = findViewById<Button>(R.id.btnTest5)
        val upiAppButtons = listOf(paytm, gpay, phonepe, bhim)

        val uri = { "upi://pay?pa="+UPI_VPA+"&pn="+UPI_NAME+"&mc="+MERCHANTCODE+"&mode=02&orgid="+TXNID+"&paytmqr=PAYTM_QR_CODE&am="+AMOUNT+"&sign=PAYTM_QR_SIGNATURE" }
        // One Intent serves every click of the generic button; its data is replaced before each
        // launch.
        val intent = Intent(Intent.ACTION_VIEW)
        upi.setOnClickListener {
            intent.data = Uri.parse(uri())
            // The chooser lists every app that handles ACTION_VIEW for this link, not only the
            // four packages in upiApps.
            val chooser= Intent.createChooser(intent, "Pay with...")
            startActivityForResult(chooser, REQUEST_CODE)
        }
        // withIndex supplies the index used to pick the matching button.
        for((i, p) in upiApps.withIndex()){
            val b = upiAppButtons[i]
            Log.d("UpiAppVisibility", p + " | " + isAppInstalled(p) + " | " + isAppUpiReady(p))
            // Both checks run only during onCreate. A button whose app is missing or cannot open
            // upi links gets no listener, and tapping it does nothing; an app installed later is
            // seen only after the activity is recreated.
            if(isAppInstalled(p) && isAppUpiReady(p)){
                b.setOnClickListener {
                    // A fresh Intent per click, separate from the shared chooser Intent above.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri()))
                    intent.setPackage(p)
                    startActivityForResult(intent, REQUEST_CODE)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the queue's dispatchers, so requests still waiting are not sent and their
        // listeners do not run on the destroyed activity.
        requestQueue.stop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; only a "Status" string extra on the returned Intent is logged
        // and toasted, and null data or a missing extra yields only the first log line.
        if (requestCode == REQUEST_CODE) {
            Log.d("result", data.toString())
            if (data != null)
                data.getStringExtra("Status")?.let { Log.d("result", it) }
            if (data != null) {
                data.getStringExtra("Status")?.let {
                    Toast.makeText(applicationContext, it, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
    /**
     * getPackageInfo throws NameNotFoundException when the package cannot be found, which becomes
     * false; the stack trace is printed for each absent package.
     */
    fun isAppInstalled(packageName: String): Boolean {
        val pm = packageManager
        return try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
    }
    // True when the package has an activity that handles upi:// links
    fun isAppUpiReady(packageName: String): Boolean {
        // The loop does not stop at the first match; the result is true if any resolved activity
        // belongs to the package.
        var appUpiReady = false
        val upiIntent = Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"))
        val upiActivities = packageManager.queryIntentActivities(upiIntent, 0)
        for (a in upiActivities) {
            if (a.activityInfo.packageName == packageName)
                appUpiReady = true
        }
        return appUpiReady
    }
    /**
     * Only fetches and stores payment details; no payment app opens here, so the user must tap a
     * pay button after a successful reply. The progress dialog shown here is hidden by whichever
     * listener runs.
     */
    fun hitUPIRequest(amt: String) {
        PopupTools.showProgressDialog(this)

        try {
            val URL = ApiInfo.phonePepayment

            val responseListener =
                Response.Listener<String> { response ->
                    try {
                        println("TransactionDetails111 $response")
                        PopupTools.hideProgreesDialog(this)

                        val jsonObject = JSONObject(response)

                        // Only the first element of "server" is read; a missing key, an empty
                        // array or a non-JSON body throws, and the catch below hides the dialog
                        // without telling the user.
                        var inobject =
                            jsonObject.getJSONArray("server").getJSONObject(0)

                        val checkst = inobject.getString("RESPONSESTATUS")
                        val MESSAGE = inobject.getString("MESSAGE")

                        // Any RESPONSESTATUS other than "0" or "1" falls through silently, leaving
                        // the stored fields unchanged.
                        if (checkst == "0") {
                            Toast.makeText(this, MESSAGE, Toast.LENGTH_LONG).show()
                        } else if (checkst == "1") {
                            UPI_VPA = inobject.getString("UPI_VPA")
                            UPI_NAME = inobject.getString("UPI_NAME")
                            TXNID = inobject.getString("TXNID")
                            TXNREFID = inobject.getString("TXNREFID")
                            MERCHANTCODE = inobject.getString("MERCHANTCODE")
                            DESCRIPTION = inobject.getString("DESCRIPTION")
                            AMOUNT = inobject.getString("AMOUNT")


                        }

                    } catch (e: Exception) {
                        // Catches parsing and field lookups; if "1" arrives but a field such as
                        // AMOUNT is missing, the fields set before it are already overwritten.
                        PopupTools.hideProgreesDialog(this)
                    }
                }

            // Runs for network failures, timeouts and error HTTP statuses; the server's message is
            // not shown here.
            val errorListener = Response.ErrorListener {
                PopupTools.hideProgreesDialog(this)
                Toast.makeText(
                    this,
                    "Error !!",
                    Toast.LENGTH_LONG
                ).show()
            }

            var request = object : StringRequest(
                Request.Method.POST,
                URL,
                responseListener,
                errorListener
            ) {
                // Volley form-encodes this map as the POST body.
                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["TOKEN"] = Token
                    params["AMOUNT"] = amt
                    return params
                }
            }

            requestQueue.add(request)
            request.retryPolicy = object : RetryPolicy {
                override fun getCurrentTimeout(): Int = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS

                override fun getCurrentRetryCount(): Int = DefaultRetryPolicy.DEFAULT_MAX_RETRIES

                // Rethrowing ends the request at its first failure, so Volley passes the error to
                // errorListener rather than resending.
                override fun retry(error: VolleyError) {
                    throw error
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Uses the same endpoint as hitUPIRequest but sends ORDERID instead of AMOUNT. Called from the
     * Paytm callback with the order id the SDK returns; on RESPONSESTATUS "1" the server MESSAGE
     * is handed to StatusActivity.
     */
    fun HitPaytmResponseCallback(ORDID: String) {
        PopupTools.showProgressDialog(this)

        try {
            val URL = ApiInfo.phonePepayment

            val responseListener =
                Response.Listener<String> { response ->
                    try {
                        println("ResTransactionDetails111 $response")
                        PopupTools.hideProgreesDialog(this)

                        val jsonObject = JSONObject(response)

                        var inobject =
                            jsonObject.getJSONArray("server").getJSONObject(0)

                        val checkst = inobject.getString("RESPONSESTATUS")
                        val MESSAGE = inobject.getString("MESSAGE")

                        if (checkst == "0") {
                            Toast.makeText(this, MESSAGE, Toast.LENGTH_LONG).show()
                        } else if (checkst == "1") {
                            var  intent = Intent(applicationContext, StatusActivity::class.java)
                            // StatusActivity receives the server text under the "MESSAGE" key; the
                            // SDK's own STATUS and RESPCODE are not passed on.
                            intent.putExtra("MESSAGE", MESSAGE)
                            startActivity(intent)
                        }

                    } catch (e: Exception) {
                        PopupTools.hideProgreesDialog(this)
                    }
                }

            val errorListener = Response.ErrorListener {
                PopupTools.hideProgreesDialog(this)
                Toast.makeText(
                    this,
                    "Error !!",
                    Toast.LENGTH_LONG
                ).show()
            }

            var request = object : StringRequest(
                Request.Method.POST,
                URL,
                responseListener,
                errorListener
            ) {
                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["TOKEN"] = Token
                    params["ORDERID"] = ORDID
                    return params
                }
            }

            requestQueue.add(request)
            request.retryPolicy = object : RetryPolicy {
                override fun getCurrentTimeout(): Int = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS

                override fun getCurrentRetryCount(): Int = DefaultRetryPolicy.DEFAULT_MAX_RETRIES

                override fun retry(error: VolleyError) {
                    throw error
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Every argument goes into the Paytm order map unchanged under the key the SDK expects;
     * CHECKSUMHASH is passed through as given, so it must match the other values exactly as
     * supplied.
     */
    private fun hitPayRequest(
        callbackurl: String,
        channel_id: String,
        checksum: String,
        cus_id: String,
        idustry: String,
        mid: String,
        order: String,
        amt: String,
        website: String,
        email: String,
        mob: String){

        // The production service sends orders to the live gateway.
        val service = PaytmPGService.getProductionService()

        // Create Map of params to pass
        val paramMap = HashMap<String, String>()
        paramMap["MID"] = mid // Marchent ID
        paramMap["ORDER_ID"] = order
        paramMap["CUST_ID"] = cus_id
        paramMap["MOBILE_NO"] = mob
        paramMap["EMAIL"] = email
        paramMap["CHANNEL_ID"] = channel_id
        paramMap["TXN_AMOUNT"] = amt
        paramMap["WEBSITE"] = website
        paramMap["INDUSTRY_TYPE_ID"] = idustry
        paramMap["CALLBACK_URL"] = callbackurl
        paramMap["CHECKSUMHASH"] = checksum

        val Order = PaytmOrder(paramMap)

        println("fffffff $paramMap")


        service.initialize(Order, null)
        service.startPaymentTransaction(
            this,
            true,
            true,
            object : PaytmPaymentTransactionCallback {
                override fun someUIErrorOccurred(inErrorMessage: String) {
                    Toast.makeText(
                        applicationContext,
                        "UI Error $inErrorMessage",
                        Toast.LENGTH_LONG
                    ).show()
                }

                // Only the order id is acted on; STATUS and RESPCODE are printed, and the server
                // call decides what the user sees. A null order id means no server call at all.
                override fun onTransactionResponse(inResponse: Bundle) {
                    val orderId = inResponse.getString("ORDERID")
                    val STATUS = inResponse.getString("STATUS")
                    val RESPCODE = inResponse.getString("RESPCODE")
                    println("Payment Transaction response $inResponse$STATUS,$RESPCODE")
                    if (orderId != null) {
                        HitPaytmResponseCallback(orderId)
                    }

                }

                override fun networkNotAvailable() {
                    Toast.makeText(
                        applicationContext,
                        "Network connection error: Check your internet connectivity",
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun clientAuthenticationFailed(inErrorMessage: String) {
                    Toast.makeText(
                        applicationContext,
                        "Authentication failed: Server error$inErrorMessage",
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onErrorLoadingWebPage(
                    iniErrorCode: Int,
                    inErrorMessage: String,
                    inFailingUrl: String
                ) {
                    Toast.makeText(
                        applicationContext,
                        "Unable to load webpage $inErrorMessage",
                        Toast.LENGTH_LONG
                    ).show()
                }

                // Back-press and cancel callbacks only toast; no order id reaches
                // HitPaytmResponseCallback in these cases.
                override fun onBackPressedCancelTransaction() {
                    Toast.makeText(
                        applicationContext,
                        "Cancelled for Transaction Back Pressed",
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle) {
                    println("Transaction cancelled$inResponse")
                    Toast.makeText(
                        applicationContext,
                        "Transaction cancelled$inResponse",
                        Toast.LENGTH_LONG
                    ).show()
                }
            })

    }

    private fun initViews() {
        pay()
    }

    /**
     * The fields are fixed literals, not the server-provided values stored by hitUPIRequest.
     * Registering this activity as listener routes the outcome to onTransactionCompleted or
     * onTransactionCancelled; any exception while building or starting is printed and toasted.
     */
    private fun pay() {
        try {
            easyUpiPayment = EasyUpiPayment(this) {
                this.payeeVpa = "payee@upi"
                this.payeeName = "Example Payee"
                this.transactionId = "TID0000000000"
                this.transactionRefId = "TRF0000000000"
                this.description = "Payment"
                this.amount = "1.00"
            }
            easyUpiPayment.setPaymentStatusListener(this)
            easyUpiPayment.startPayment()
        } catch (e: Exception) {
            e.printStackTrace()
            toast("Error: ${e.message}")
        }
    }

    /**
     * Shows a short toast for the status, then always reports to the callback endpoint; e.g.
     * SUCCESS shows "Success" and posts STATUS "SUCCESS" with the library's amount and ids.
     */
    override fun onTransactionCompleted(transactionDetails: TransactionDetails) {
        Log.d("TransactionDetails ", transactionDetails.toString())
        println("TransactionDetails $transactionDetails")
        println("TransactionDetails ${transactionDetails.transactionId}")
            when(transactionDetails.transactionStatus){
            TransactionStatus.SUCCESS ->
                onTransactionSuccess()

            TransactionStatus.FAILURE ->
                onTransactionFailed()

            TransactionStatus.SUBMITTED ->
                onTransactionSubmitted()
        }
        // toString() on each value means a null arrives at the server as the text "null" rather
        // than an empty field.
        hitUPIResponse(transactionDetails.amount.toString(),transactionDetails.transactionId.toString(),transactionDetails.transactionRefId.toString(),transactionDetails.transactionStatus.toString())
    }

    /**
     * A cancel only toasts; nothing is reported to the callback endpoint.
     */
    override fun onTransactionCancelled() {
        toast("Cancelled by user")
    }

    private fun onTransactionSuccess() {
        toast("Success")
    }

    private fun onTransactionSubmitted() {
        toast("Pending | Submitted")
    }

    private fun onTransactionFailed() {
        toast("Failed")
    }

    /**
     * Short toasts here, while the network handlers use LENGTH_LONG for server messages.
     */
    private fun toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    /**
     * Posts the UPI library's outcome to ApiInfo.callback with the stored token. Both "0" and "1"
     * toast the server MESSAGE, while other statuses and parse failures only hide the dialog.
     */
    fun hitUPIResponse(amt: String,txnid: String,txnrefid: String,status: String) {
        PopupTools.showProgressDialog(this)

        try {
            val URL = ApiInfo.callback

            val responseListener =
                Response.Listener<String> { response ->
                    try {
                        println("TransactionDetails1 $response")
                        PopupTools.hideProgreesDialog(this)

                        val jsonObject = JSONObject(response)

                        var inobject =
                            jsonObject.getJSONArray("server").getJSONObject(0)

                        val checkst = inobject.getString("RESPONSESTATUS")
                        val MESSAGE = inobject.getString("MESSAGE")

                        if (checkst == "0") {
                            Toast.makeText(this, MESSAGE, Toast.LENGTH_LONG).show()
                        } else if (checkst == "1") {
                            var TRANSACTIONSTATUS = inobject.getString("TRANSACTIONSTATUS")

                            Toast.makeText(this, MESSAGE, Toast.LENGTH_LONG).show()

                        }

                    } catch (e: Exception) {
                        PopupTools.hideProgreesDialog(this)
                    }
                }

            val errorListener = Response.ErrorListener {
                PopupTools.hideProgreesDialog(this)
                Toast.makeText(
                    this,
                    "Error !!",
                    Toast.LENGTH_LONG
                ).show()
            }

            var request = object : StringRequest(
                Request.Method.POST,
                URL,
                responseListener,
                errorListener
            ) {
                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["TOKEN"] = Token
                    params["AMOUNT"] = amt
                    params["TXNID"] = txnid
                    params["TXNREFID"] = txnrefid
                    params["STATUS"] = status
                    return params
                }
            }

            requestQueue.add(request)
            request.retryPolicy = object : RetryPolicy {
                override fun getCurrentTimeout(): Int = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS

                override fun getCurrentRetryCount(): Int = DefaultRetryPolicy.DEFAULT_MAX_RETRIES

                override fun retry(error: VolleyError) {
                    throw error
                }
            }
        } catch (e: Exception) {

        }
    }

}
