/*
 * Mutable holder for one string key and ten integer ws fields, each with a fixed default; no code
 * here reads or changes them.
 */
package net.peltetor.liw3.connComon.entity

class UserCompany {
    var yandexKey: String = ""
    var wsSent: Int = -0xff0001
    var wsFree: Int = -0x1
    var wsPlaning: Int = -0x272728
    var wsBorse: Int = -0xff01
    var wsRejected: Int = -0x100000
    var wsAccepted: Int = -0x100
    var wsMoveto: Int = -0xff4f10
    var wsStarted: Int = -0x6d2fb0
    var wsComplete: Int = -0xff4fb0
    /**
     * Starts with the same default as wsRejected.
     */
    var wsBroken: Int = -0x100000
}
