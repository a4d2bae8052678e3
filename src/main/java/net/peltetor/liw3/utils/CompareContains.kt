package net.peltetor.liw3.utils

/**
 * Checks whether a code (e.g. a file extension) is one of a list:
 * CompareContains.code("JPG").include(true, listOf("jpg", "png")) is true.
 */
class CompareContains(private val code: String) {

    fun include(ignoreCase: Boolean, list: List<String>): Boolean = list.any { it.equals(code, ignoreCase) }

    companion object {
        fun code(code: String): CompareContains = CompareContains(code)
    }
}
