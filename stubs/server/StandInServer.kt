// Stand-in for the recharge portal (ApiInfo.BASE_URL) and the login server (RetrofitClient),
// which can't be had here: a plain HTTP server on this machine for the calls that the app makes.
// Each answer is computed from its request, in the JSON form that the app parses. As a payment
// stand-in it never reports money as received. Tests and the start command run it.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

class StandInServer(port: Int) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val orders = AtomicInteger()

    init {
        server.createContext("/web-services/mobile-url-go-new/phonepay/payment") { reply(it, portal(payment(form(it)))) }
        server.createContext("/web-services/mobile-url-go-new/phonepay/callback") { reply(it, portal(callback(form(it)))) }
        server.createContext("/android/login.aspx") { reply(it, login(JSONObject(body(it)), true)) }
        server.createContext("/api/v1/login/") { reply(it, login(JSONObject(body(it)), false)) }
        server.start()
    }

    fun stop() = server.stop(0)

    // A payment order for TOKEN and AMOUNT, or, given ORDERID, the status of that order.
    private fun payment(form: Map<String, String>): JSONObject {
        val order = form["ORDERID"]
        if (order != null) {
            return if (order.isEmpty()) server("0", "No order id given")
            else server("1", "Order $order is not paid")
        }
        val amount = form["AMOUNT"].orEmpty()
        if (form["TOKEN"].isNullOrEmpty()) return server("0", "Not signed in: no login key given")
        if ((amount.toDoubleOrNull() ?: 0.0) <= 0) return server("0", "Enter an amount above zero")
        val n = orders.incrementAndGet()
        return server("1", "UPI order made")
            .put("UPI_VPA", "mjgroup@upi").put("UPI_NAME", "MJ Group")
            .put("TXNID", "TXN$n").put("TXNREFID", "REF$n-" + UUID.randomUUID().toString().take(8))
            .put("MERCHANTCODE", "5411").put("DESCRIPTION", "Wallet top-up of $amount")
            .put("AMOUNT", amount)
    }

    private fun callback(form: Map<String, String>) =
        server("1", "Report ${form["STATUS"]} for ${form["TXNID"]} noted: no payment received")
            .put("TRANSACTIONSTATUS", "PENDING")

    private fun login(post: JSONObject, full: Boolean): JSONObject {
        val username = post.optString("username")
        if (username.isEmpty() || post.optString("password").isEmpty()) {
            return JSONObject().put("status", "0").put("message", "Username and password are required")
        }
        val reply = JSONObject().put("status", "1").put("message", "Welcome $username")
        if (full) {
            reply.put("login_key", UUID.randomUUID().toString()).put("user_type", "Retailer")
                .put("MemberName", username).put("MemberID", "MJ" + (username.hashCode() and 0xffff))
        }
        return reply
    }

    // The portal's replies come as {"server":[{...}]}.
    private fun portal(answer: JSONObject) = JSONObject().put("server", JSONArray().put(answer))

    private fun server(status: String, message: String) =
        JSONObject().put("RESPONSESTATUS", status).put("MESSAGE", message)

    private fun body(exchange: HttpExchange) = String(exchange.requestBody.readBytes())

    private fun form(exchange: HttpExchange) = body(exchange).split("&").filter { "=" in it }.associate {
        val (key, value) = it.split("=", limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun reply(exchange: HttpExchange, answer: JSONObject) {
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        // On the port of the address that the run points the app at (the mjgroup.base_url setting).
        fun atBaseUrl() = StandInServer(URI(System.getProperty("mjgroup.base_url")).port)
    }
}
