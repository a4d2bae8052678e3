package net.peltetor.liw3.connComon

import java.io.File

/**
 * Отбор только файлов, без каталогов.
 */
internal object SyncDeleteLostFilesFilter : (File) -> Boolean {
    override fun invoke(pathname: File): Boolean {
        // Anything that is not a directory passes, including paths that do not exist.
        return !pathname.isDirectory
    }
}
