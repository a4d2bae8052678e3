/*
 * Classifies a scanned barcode against a document's positions and reports the outcome through a
 * caller's callback as one of the integer result codes below. One overload handles HonestSign
 * marks on payment positions: it decodes the GTIN, keeps the positions whose templates accept it,
 * rejects a code already stored among them, and otherwise stores the code in the first position
 * with room. The other overload matches a plain barcode against list items and changes their count
 * or selection, or appends a new item. Both overloads change the passed objects in place. The
 * remaining helpers sum filled counts, format lists and GTINs for display, and play a sound for a
 * result code.
 */
package net.peltetor.liw3

import android.util.Log
import com.google.gson.Gson
import com.google.mlkit.vision.barcode.common.Barcode
import net.peltetor.liw3.barcode.simple.EScannerMode
import net.peltetor.liw3.barcode.simple.HonestSignDecoder
import net.peltetor.liw3.connComon.entity.FieldProperty
import net.peltetor.liw3.connComon.enums.BarcodeUsingType
import net.peltetor.liw3.fields.ListEntityItem
import net.peltetor.liw3.ru_pay.ProductPosition
import net.peltetor.liw3.utils.SoundUtils

object FactoryBarcode {


    /**
     * Result codes passed as the first callback argument of both analyseBarcodeBlock overloads and
     * accepted by Beep.
     */
    val ADDED_SUCCESSFUL = 1
    val DELETED_SUCCESSFUL = 2
    val NO_FOUND_POSITION_BY_GTIN = 3
    val NO_PLACE_BY_GTIN = 4
    val DUBLICATE_BARCODE = 5
    val IS_NOT_HONEST_SIGH = 6
    val INC_SUCCESSFUL = 7
    val DEC_SUCCESSFUL = 8
    val NO_FOUND_POSITION_BY_BARCODE = 9


    /**
     * Collects the positions whose HonestSign templates contain the mark's GTIN, skipping
     * positions that do not list bciHonestSign among their barcode types; a null list yields an
     * empty set.
     */
    private fun getPositionWithAllowedGTIN(
        productPositions: List<ProductPosition>?,
        markGTIN: String
    ): HashSet<ProductPosition> {

        // A HashSet is used, so the later "first" position is chosen in the set's iteration order,
        // not in list order.
        val result = HashSet<ProductPosition>()

        if (productPositions != null) {
            for (currPos in productPositions.indices) {
                if (productPositions[currPos].barcodeItemParam.barcode_types_list.contains(BarcodeUsingType.bciHonestSign)) {
                    val allowedGTIN =
                        productPositions[currPos].barcodeItemParam.barcode_templates[BarcodeUsingType.bciHonestSign]
                    if (allowedGTIN != null && allowedGTIN.contains(markGTIN)) {
                        result.add(productPositions[currPos])
                    }
                }
            }
        }

        return result
    }

    /**
     * Only the first scanned barcode is analysed, so rawData must not be empty. Exactly one
     * callback is made per call, and on success the chosen position's barcode list is changed
     * before the callback runs.
     */
    fun analyseBarcodeBlock(
        currentPositionsToPay: List<ProductPosition>?,
        rawData: ArrayList<Barcode>,
        onAnalyse: (nativeSelectedActionMode: Int, currentBarcode: String , data: ProductPosition?) -> Unit
    ) {

        val barcode = rawData[0]
        val currentBarcode = barcode.rawValue.toString()

        // Anything the decoder does not accept as a HonestSign mark ends at IS_NOT_HONEST_SIGH
        // without touching the positions.
        val honestSign = HonestSignDecoder().isHonestSight(barcode.rawValue.toString())
        if (honestSign.result) {
            val gtin = honestSign.data!!.GTIN
            val positionsWithAllowedGTIN =
                getPositionWithAllowedGTIN(currentPositionsToPay, gtin)
            if (positionsWithAllowedGTIN.isNotEmpty()) {
                // The duplicate check looks only among positions that accept this GTIN, so the
                // same code stored under a position with other templates is not found here.
                val dublicatePosition = findBarcodeInField(
                    BarcodeUsingType.bciHonestSign,
                    currentBarcode,
                    ArrayList(positionsWithAllowedGTIN)
                )
                if (dublicatePosition != null) {

                    onAnalyse(
                        FactoryBarcode.DUBLICATE_BARCODE,
                        currentBarcode,
                        dublicatePosition
                    )

                } else {

                    // A position is returned only if its HonestSign barcode list exists, so the
                    // safe-call add below always stores the code when ADDED_SUCCESSFUL is
                    // reported.
                    val exactPosition: ProductPosition? =
                        getFirstEmptyForGTIN(gtin, positionsWithAllowedGTIN)
                    if (exactPosition != null) {
                        val currentBarcodes =
                            exactPosition.barcodeItemParam.barcodes[BarcodeUsingType.bciHonestSign]
                        currentBarcodes?.add(currentBarcode)
                        onAnalyse(FactoryBarcode.ADDED_SUCCESSFUL, currentBarcode , exactPosition)
                    } else {
                        onAnalyse(FactoryBarcode.NO_PLACE_BY_GTIN, currentBarcode , null)
                    }
                }
            } else {
                onAnalyse(FactoryBarcode.NO_FOUND_POSITION_BY_GTIN, currentBarcode , null)
            }
        } else {
            onAnalyse(FactoryBarcode.IS_NOT_HONEST_SIGH, currentBarcode , null)
        }
    }

    /**
     * Matches the raw value of the first scanned barcode against item values. A null item list
     * makes the call do nothing and skips the callback. Modes other than addMode and delMode also
     * skip it.
     */
    fun analyseBarcodeBlock(currentPositionsToCheck: ArrayList<ListEntityItem>?,
                            rawData: ArrayList<Barcode>,
                            fieldParams: FieldProperty,
                            scannerMode: EScannerMode,
                            onAnalyse: (nativeSelectedActionMode: Int, currentBarcode: String , data: ListEntityItem?) -> Unit){


            // -1 marks "no match". The loop stops at the first equal value, so with duplicate item
            // values only the earliest one is changed.
            var posNumber: Int  = -1
            if (currentPositionsToCheck != null) {
                for( (index, item) in currentPositionsToCheck.withIndex()) {
                    if(rawData[0].rawValue.toString() == item.value){
                        posNumber = index
                        break
                    }
                }
                if(posNumber != -1) {
                    // наш сканируемый штрихкод совпадает со значением внутри строки:
                    // ЕСЛИ задан учет кол-ва, увеличиваем его, иначе метим/снимаем выделение
                    if (fieldParams.visibleCount) {
                        // With count tracking on, a scan moves the matched item's count by one in
                        // either direction.
                        when(scannerMode){
                            EScannerMode.addMode -> {
                                currentPositionsToCheck[posNumber].count++
                                onAnalyse(FactoryBarcode.INC_SUCCESSFUL, rawData[0].toString(), currentPositionsToCheck[posNumber])
                            }
                            EScannerMode.delMode -> {
                                currentPositionsToCheck[posNumber].count--
                                onAnalyse(FactoryBarcode.INC_SUCCESSFUL, rawData[0].toString(), currentPositionsToCheck[posNumber])
                            }
                            else -> {}

                        }
                    }
                    else{
                        // Without count tracking, the scan marks the item as selected in addMode
                        // and clears the mark in delMode.
                        when(scannerMode){
                            EScannerMode.addMode -> {
                                currentPositionsToCheck[posNumber].selected = true
                                onAnalyse(FactoryBarcode.INC_SUCCESSFUL, rawData[0].toString(), currentPositionsToCheck[posNumber])
                            }
                            EScannerMode.delMode -> {
                                currentPositionsToCheck[posNumber].selected = false
                                onAnalyse(FactoryBarcode.INC_SUCCESSFUL, rawData[0].toString(), currentPositionsToCheck[posNumber])
                            }
                            else -> {}
                        }
                    }
                } else {
                    // сканируемого штрихкода нет в поле: при учете кол-ва сообщаем об отсутствии строки,
                    // иначе в режиме Добавления добавляем новую строку, если поле это позволяет
                    if(fieldParams.visibleCount){
                        // With count tracking, an unknown barcode is only reported and no item is
                        // created.
                        onAnalyse(FactoryBarcode.NO_FOUND_POSITION_BY_BARCODE, rawData[0].toString(), null)
                    }
                    else{
                        when(scannerMode){
                            EScannerMode.addMode -> {
                                if(fieldParams.addable){
                                    // The new item takes the raw value for its first two
                                    // constructor arguments, starts selected and gets 1.0. It is
                                    // appended to the caller's list.
                                    val newItem = ListEntityItem(rawData[0].rawValue.toString(), rawData[0].rawValue.toString(), true, 1.0, null)
                                    currentPositionsToCheck!!.add(newItem)
                                    onAnalyse(FactoryBarcode.ADDED_SUCCESSFUL, rawData[0].toString(), newItem)
                                }
                                else{
                                    onAnalyse(FactoryBarcode.NO_FOUND_POSITION_BY_BARCODE, rawData[0].toString(), null)
                                }
                            }
                            EScannerMode.delMode -> {
                                onAnalyse(FactoryBarcode.NO_FOUND_POSITION_BY_BARCODE, rawData[0].toString(), null)
                            }
                            else -> {}
                        }
                    }
                }
            }
    }

    /**
     * Returns the first position in set order whose stored HonestSign codes are fewer than its
     * count truncated to Int. For example, a count of 3 with two codes has room, but three codes
     * fill it. Positions with no barcode list are skipped.
     */
    private fun getFirstEmptyForGTIN(
        gtin: String,
        honestSignPositions: HashSet<ProductPosition>
    ): ProductPosition? {

        val itPositions = honestSignPositions.iterator()
        while (itPositions.hasNext()) {
            val currPos = itPositions.next()
            val allowedGTIN =
                currPos.barcodeItemParam.barcode_templates[BarcodeUsingType.bciHonestSign]
            if (allowedGTIN != null && allowedGTIN.contains(gtin)) {
                val currentBarcodes =
                    currPos.barcodeItemParam.barcodes[BarcodeUsingType.bciHonestSign]
                if (currentBarcodes != null) {
                    if (currentBarcodes.size < currPos.get_count().toInt()) {
                        return currPos
                    }
                }
            }
        }

        return null
    }

    /**
     * Linear search for the position that already stores currentBarcode under the given barcode
     * type. Null entries and positions without a list for that type are skipped, and null means
     * the code is new.
     */
    private fun findBarcodeInField(
        barcodeUsingType: BarcodeUsingType,
        currentBarcode: String,
        productList: ArrayList<ProductPosition>
    ): ProductPosition? {

        val it = productList.iterator()

        while (it.hasNext()) {
            val item = it.next()
            val currentBarcodes =
                item.barcodeItemParam.barcodes[barcodeUsingType]

            if (currentBarcodes != null) {
                for (currBarcode in currentBarcodes) {
                    if (currBarcode != null) {
                        if (currBarcode == currentBarcode) {
                            return item
                        }
                    }
                }
            }
        }

        return null
    }


    /**
     * Returns [total, filled]. Total is the sum of productCount and filled is the sum of _count,
     * both truncated to Int. For example, positions with 2 and 3 products and 1 and 3 filled give
     * [5, 4]. A null or empty list gives [0, 0].
     */
    fun getTotalCountBarcodesAdded(
        productList: ArrayList<ProductPosition>?
    ): ArrayList<Int> {

        var totalCount = 0
        var filledCount = 0
        var result = ArrayList<Int>()

        if (productList != null) {
            for (item in productList) {
                val barcodeItemParam = item.barcodeItemParam
                if (barcodeItemParam != null) {
                    val barcodeTypesList = barcodeItemParam.barcode_types_list
                    if (barcodeTypesList != null) {
                        // A position adds its counts once for each bciHonestSign entry in its
                        // types list, so a repeated entry counts it again.
                        for (it in barcodeTypesList) {
                            when (it) {
                                BarcodeUsingType.bciHonestSign -> {
                                    totalCount += item.productCount.toInt()
                                    filledCount += item._count.toInt()
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }

        result.add(0, totalCount)
        result.add(1, filledCount)

        return result
    }

    /**
     * Joins the elements' string forms with the delimiter between them. For example, [1, 2, 3]
     * with ", " gives "1, 2, 3", and an empty list gives "".
     */
    fun <T> listSequenceString(list: ArrayList<T>, delimiter: String): String {
        val str = java.lang.StringBuilder()
        for (i in list.indices) {
            if (i > 0) {
                str.append(delimiter)
            }
            str.append(list[i])
        }
        return str.toString()
    }

    /**
     * Builds a display string of the distinct HonestSign GTIN templates across all positions,
     * keeping only their digits. Order follows the HashSet, and no templates give "[]".
     */
    fun getAllowedGTINs(productList: ArrayList<ProductPosition>): String {

        var result = ""

        val tempGTINs = HashSet<String>()

        for (item in productList) {

            val barcodeItemParam = item.barcodeItemParam
            if (barcodeItemParam != null) {
                val barcodeTemplates = barcodeItemParam.barcode_templates
                if (barcodeTemplates != null) {
                    val honestSignList =
                        barcodeTemplates[BarcodeUsingType.bciHonestSign]
                    if (honestSignList != null) {
                        for (it in honestSignList) {
                            if (it != null) {
                                if (!tempGTINs.contains(it)) {
                                    // A template that has no digits becomes empty and is dropped.
                                    val GTIN = it.replace("[^0-9]".toRegex(), "") // оставить только цифры в неопределенной строке
                                    if(GTIN.length > 0){
                                        tempGTINs.add(GTIN)
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        // Gson gives a JSON array such as ["04601","04602"]. Only digits remain in the elements,
        // so removing quotes and spacing the commas gives [04601, 04602].
        result = Gson().toJson(tempGTINs)
        result = result.replace("\"", "")
        result = result.replace(",", ", ")

        return result

    }

    /**
     * Plays a sound chosen by the result code, using a new SoundUtils instance each time.
     * ADDED_SUCCESSFUL and DELETED_SUCCESSFUL share the same sound. INC_SUCCESSFUL,
     * DEC_SUCCESSFUL, NO_FOUND_POSITION_BY_BARCODE and unknown codes play nothing.
     */
    public fun Beep(command: Int) {

        if (command == ADDED_SUCCESSFUL) {
            SoundUtils().makeSound(500.0, 2000)
            Log.d("BEEP", "150")
        } else if (command == DELETED_SUCCESSFUL) {

            SoundUtils().makeSound(500.0, 2000)
            Log.d("BEEP", "2500")

        } else if (command == NO_FOUND_POSITION_BY_GTIN) {

            SoundUtils().makeSound(700.0, 2000)
            Log.d("BEEP", "3500")

        } else if (command == NO_PLACE_BY_GTIN) {

            SoundUtils().makeSound(800.0, 2000)
            Log.d("BEEP", "4500")

        } else if (command == DUBLICATE_BARCODE) {

            SoundUtils().makeSound(900.0, 3000)
            Log.d("BEEP", "5500")

        } else if (command == IS_NOT_HONEST_SIGH) {

            SoundUtils().makeSound(1000.0, 3000)
            Log.d("BEEP", "6500")
        }

    }

    // функция превращает список ArrayList<String> в строку, которая состоит из перечисления через \n а так же с '-'
    // например, на вход: ["Сер3028328", "Жел33060107"]
    // на выходе: - Сер3028328\n- Жел33060107
    fun asPointsInDocument(list: ArrayList<String>): String{

        // At most ten entries are written. With twelve entries, for example, the ten lines are
        // followed by "\n...", and an empty list gives "".
        return list.joinToString("\n", limit = 10, truncated = "...") { "- $it" }

    }

}
