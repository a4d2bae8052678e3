/*
 * Mutable holder of connection settings, starting with UNKNOWN protocol, port 0 and empty strings.
 */
package net.peltetor.liw3.connComon

class MyFileInfo{
    var protocol: FileProtocol = FileProtocol.UNKNOWN
    var host = ""
    var activeMode:Boolean = false
    var port: Int = 0
    var login = ""
    var password = ""
    var serverDir = ""
    var domen = ""
}
