package net.peltetor.liw3.connComon

/** Протокол файлового сервера (облака) агента */
enum class FileProtocol {
    UNKNOWN,
    FTP,
    FTPS,
    WEBDAV,
    POST
}
