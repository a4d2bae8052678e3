/*
 * Splits a list into consecutive chunks, keeping the element order.
 */
package net.peltetor.liw3.service.dataservice

import java.util.ArrayList

class UtilsPack<T> {
    fun toParts(fullList: List<T>, maxSize: Int): List<List<T>> {
        val parts: MutableList<List<T>> = ArrayList()
        var partList: MutableList<T> = ArrayList()
        for (i in fullList.indices) {
            partList.add(fullList[i])
            // A chunk closes once it reaches maxSize. For example, five items with maxSize 2 give
            // [a,b],[c,d],[e], and empty input gives no chunks.
            if (partList.size >= maxSize) {
                parts.add(partList)
                partList = ArrayList()
            }
        }
        if (partList.size > 0) {
            parts.add(partList)
        }
        return parts
    }
}
