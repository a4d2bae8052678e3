/*
 * Serializable holder for one field's type, ID, optional data and in-work flag.
 */
package net.peltetor.liw3.ui.activity

import java.io.Serializable
import net.peltetor.liw3.connComon.enums.FieldTypes

data class FieldInfoData(
    val fieldTypes: FieldTypes,
    val fieldID: Int,
    val data: Any? = null,
    val inWork: Boolean,
) : Serializable
