/*
 * Holds app-wide constants in one companion object. These are preference and intent-extra keys,
 * Yandex Maps and Navigator actions and package names, time and date patterns, and groupings of
 * TaskStatus codes. It also holds file-extension groups and numeric field event codes. Most values
 * are read-only, but DEF_COORDINATE and EMPTY_GUID_STRING are var and can be reassigned at
 * runtime.
 */
package net.peltetor.liw3.connComon.constant

import java.util.UUID

import net.peltetor.liw3.connComon.enums.TaskStatus

class Const {

    companion object {
        @JvmField
        var DEF_COORDINATE = -1.0
        const val DEF_ZOOM = 5.0f

        val SERVICE_URL_KEY = "service_url_key"
        val SERVICE_SESSION_KEY = "service_session_key"
        val SERVICE_DATE_KEY = "service_date_key"
        val SERVICE_PACKAGE_SIZE_KEY = "service_package_size_key"
        val SERVICE_REST_ENTITY_KEY = "service_rest_entity_key"
        val SERVICE_TASK_UPDATE_KEY = "service_task_update_key"

        val USER_DATA_KEY = "user_data_key"

        //  открытие внешних pp для построения илана
        const val actionYandex = "ru.yandex.yandexmaps.action.BUILD_ROUTE_ON_MAP"
        const val packageYandex = "ru.yandex.yandexmaps"
        const val packageNavyYandex = "ru.yandex.yandexnavi"
        const val actionNavyYandex = "ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP"

        const val TASK_ACTION_DATA = "task_action_data"
        const val TASK_GUID = "task_guid"
        const val WORK_IDX = "work_idx"
        const val WORK_ID = "work_guid"
        const val TASK_ACTION = "task_action"
        const val TASK_GUID_TEMPLATE = "task_template_guid"
        const val OPEN_TASK_BY_PHOTO_LINK = "open_task_by_photo_link"
        const val OPEN_WORK_BY_SEARCH = "open_work_by_search"

        const val CHECK_PAYMENT_DATA = "CHECK_PAYMENT_DATA"
        const val CHECK_PAYMENT_DATA_TYPE = "CHECK_PAYMENT_DATA_TYPE"
        const val CHECK_PAYMENT_EMAIL = "CHECK_PAYMENT_EMAIL"
        const val CHECK_PAYMENT_PASSWORD = "CHECK_PAYMENT_PASSWORD"

        @JvmField
        val EMPTY_GUID = UUID(0, 0)
        @JvmField
        var EMPTY_GUID_STRING = "00000000-0000-0000-0000-000000000000"
        const val WORK_ENTITY_KEY = "work_key"
        const val PHOTO_GUID_KEY = "net.peltetor.liw3.photo_guid"
        const val ARGUMENT_COMMAND = "net.peltetor.liw3.ARGUMENT_COMMAND"

        /**
         * The patterns use java.text letters: HH is the 0–23 hour, mm is minutes, ss is seconds,
         * SSS is milliseconds, and MM is the month.
         */
        val TIME_FORMATS = arrayOf(
            "HH:mm",
            "HH:mm:ss",
            "mm:ss",
            "HH:mm:ss.SSS"
        )
        val DATE_FORMATS = arrayOf(
            "dd.MM.yyyy",
            "yyyy-MM-dd",
            "yyyyMMdd"
        )

        val DATETIME_FORMATS = arrayOf(
            "yyyy-MM-dd HH:mm:ss"
        )

        /**
         * Buckets TaskStatus codes: four in-progress statuses, one done status and two problem
         * statuses. A status not listed here matches none of the three lists.
         */
        val workStatuses =
            listOf(
                TaskStatus.SENT.code,
                TaskStatus.ACCEPTED.code,
                TaskStatus.MOVETO.code,
                TaskStatus.STARTED.code
            )
        val doneStatuses =
            listOf(TaskStatus.COMPLETE.code)
        val problemStatuses =
            listOf(TaskStatus.REJECTED.code, TaskStatus.BROKEN.code)

        /**
         * Entries are lowercase with no leading dot, so an exact-string match needs the extension
         * in the same form.
         */
        val textFiles = listOf("txt", "text", "doc", "docx", "rtf")
        val excelFiles = listOf("xls", "xlsx")
        val pdfFiles = listOf("pdf")
        val imagesFiles = listOf("png", "bmp", "jpg", "jpeg", "tif")

        /**
         * Distinct integers: image delete is 500, image click is 510 and barcode button is 100.
         * They tell field actions apart.
         */
        const val FIELD_IMAGE_DELETE = 500
        const val FIELD_IMAGE_CLICK = 510
        const val FIELD_BUTTON_BARCODE = 100

        const val CHAT_FILTER = "chat_filter"

    }
}
