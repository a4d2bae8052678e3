/*
 * Keeps only the text after the last dot; input with no dot, or ending in a dot such as «a.b.»,
 * comes back whole.
 */
package net.peltetor.liw3.ui.fragment.task

/** Преобразовывает Java-разрешение в простое имя (например, «android.permission.INTERNET» -> «INTERNET»). */
internal object PermissionSimpleNameFormatter : (String) -> CharSequence {
    override fun invoke(permission: String): CharSequence {
        val lastDotIndex = permission.lastIndexOf('.')
        val substringIndex = lastDotIndex + 1

        return if (lastDotIndex != -1 && substringIndex < permission.length)
            permission.substring(substringIndex)
        else permission
    }
}
