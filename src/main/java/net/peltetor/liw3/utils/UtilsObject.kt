package net.peltetor.liw3.utils

/**
 * Names an object for the log: its class and identity, e.g. "WorkFragment@1b2c3d", or "null".
 */
object UtilsObject {
    fun toString(obj: Any?): String =
        if (obj == null) "null" else obj.javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(obj))
}
