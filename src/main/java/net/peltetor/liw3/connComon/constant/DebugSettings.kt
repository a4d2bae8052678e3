/*
 * Collects debug switches and fixture values. These cover flags for a debug server, login, company
 * and payment account, a payment system choice, and a test phone and server address. A mutable
 * list of LoginData entries supplies one current login, whose fields are copied into COMPANY,
 * LOGIN and PASS.
 */
package net.peltetor.liw3.connComon.constant

class DebugSettings {

    companion object {
        const val USE_DEBUG_SERVER = false

        const val USE_DEBUG_LOGIN = true
        const val USE_DEBUG_COMPANY = true
        class LoginData(var COMPANY: String, var LOGIN: String, var PASS: String) {}

        val PAYMENT_SYSTEM = PaymentSystem.IBOX
        const val USE_DEBUG_PAYMENT = true
        const val PAY_LOGIN = "agent@payment.example"
        const val PAY_PASSWORD = "<PAY_PASSWORD>"

        const val DEBUG_PHONE = "+70000000000"
        const val DEBUG_SERVER = "http://192.168.0.89"


        /**
         * Entries may repeat; Company D with sar appears twice. Picking by index ignores
         * duplicates.
         */
        val map = mutableListOf(
            LoginData("Company A", "1", "<PASSWORD>"),
            LoginData("Company B", "log", "<PASSWORD>"),
            LoginData("Company B", "user_a", "<PASSWORD>"),
            LoginData("Company C", "user_b", "<PASSWORD>"),
            LoginData("Company C", "test", "<PASSWORD>"),
            LoginData("Company D", "sar", "<PASSWORD>"),
            LoginData("Company E", "2test", "<PASSWORD>"),
            LoginData("Company F", "task111", "<PASSWORD>"),
            LoginData("Company B", "tim", "<PASSWORD>"),
            LoginData("Company D", "sar", "<PASSWORD>"),
            LoginData("тестовая компания", "a", "<PASSWORD>"),
            LoginData("test", "a", "<PASSWORD>"),
            LoginData("Company B", "user_c", "<PASSWORD>"),
            LoginData("Company G", "test", "<PASSWORD>"),
            LoginData("Company H", "5555", "<PASSWORD>"),
            LoginData("Company I", "test_user", "<PASSWORD>"),
            LoginData("Company J", "l", "<PASSWORD>"),
        )

        // debug login currently in use
        var cur = map[2]

        /**
         * These copy cur's fields once, when the companion initialises, so reassigning cur later
         * leaves them unchanged. With map[2], they hold Company B and user_a. COMPANY is val,
         * while LOGIN and PASS are var.
         */
        val COMPANY = cur.COMPANY
        var LOGIN = cur.LOGIN
        var PASS = cur.PASS

        const val central_servers_url_liw = "https://central-a.example/"

        const val central_servers_url_tim =
            "http://203.0.113.248/TM/"
    }
}
