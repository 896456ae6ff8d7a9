// Stand-in for Paytm's payment SDK (com.paytm.pgsdk): the order's parameters.
package com.paytm.pgsdk

class PaytmOrder(val requestParamMap: Map<String, String>)
