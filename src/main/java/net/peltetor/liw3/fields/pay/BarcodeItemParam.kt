/*
 * Holds barcode data grouped by usage type: a list of types, plus barcode strings and template
 * strings for each type.
 */
package net.peltetor.liw3.fields.pay

import net.peltetor.liw3.connComon.enums.BarcodeUsingType

class BarcodeItemParam {
     var barcode_types_list = ArrayList<BarcodeUsingType>()
    var barcodes = HashMap<BarcodeUsingType, ArrayList<String>>()
    var barcode_templates = HashMap<BarcodeUsingType, ArrayList<String>>()

}
