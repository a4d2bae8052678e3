package net.peltetor.liw3.connTim.rest

import android.content.Context

import net.peltetor.liw3.R

/**
 * Numeric error codes and message keys. Codes are grouped by range: 1000s for login and session,
 * 1100-1400s for request and response errors, 2000s for warnings, 5100s for sales states.
 */
class ErrList {
    companion object {

        //ошибка, вызываемая при возникновении исключения
        const val ERR_EXCEPTION_ERROR = 2

        //ошибка парсинга JSON
        const val ERR_JSON_ERROR = 3

        //ошибки, связаные с отправкой данных формы
        //изначально, мы передаем объект, который содержит все данные формы
        const val ERR_NULL_DATA_FOR_SENDING = 1000  //данные отсутствуют

        //ошибки, связанные с авторизацией пользователя
        const val ERR_WRONG_LOGIN_OR_PASSWORD = 1010 // логин/пароль пользователя не совпадают
        const val ERR_EXCESS_NUMBER_OF_LICENSES = 1020 // превышение количества допустимых лицензий
        const val ERR_COMPANY_SERVICE_SUSPENDED = 1030 // сервис временно приостановлен
        const val ERR_COMPANY_UNKNOWN = 1031 // компания-владелец не найдена
        /**
         * Sits with the login codes, and has a localized text in getErrorDescriptionByCode.
         */
        const val SESSION_CLOSED = 1004  // сессия закрыта

        //ошибки запросов
        const val ERR_NULL_PARTS_OR_LENGTH = 1100 // отсутствуют данные, необходимые для формирования запроса

        //ошибки выполнения запросов (с сервера пришел некорректный ответ или его не удалось распознать)
        //ошибки, связанные с выполнением запросов
        const val ERR_NULL_RESPONSE_BODY = 1200  //данные ответа не существуют
        const val ERR_NULL_RESPONSE_OBJECT = 1201 //данные ответа не существуют
        const val ERR_NO_DATA = 1202  //данные не соответствуют формату

        //ошибки запросов
        const val ERR_UNSUCCESSFUL_REQUEST =
                1300 //запрос выполнен, но код ошибки изменял значение отличное от "0"
        const val ERR_FAILURE_REQUEST = 1400 // запрос на сервер не удался

        //ошибки, связанные с данными ответа от сервера
        const val ERR_NULL_SERVER_DATA = 1410 // данные в ответе сервера отсутствуют

        //неизвестные ошибки
        const val ERR_UNKNOWN_ERROR = 1

        //коды различных ошибок
        const val ERR_WITHOUT_ERRORS = 0  //операция выполнена без ошибок

        //сообщения об ошибках
        const val ERR_VAT_NOT_DEFINED = 5100// отсутствует значение НДС в XML

        //Ошибки формы документа (сообщения)
        const val FIELD_INITIALIZE_ERROR_LOG_MESSAGE = "Не инициализировано обязательное поле"
        /**
         * This is a text message, not a numeric code.
         */
        const val FATAL_ERROR_LOG_MESSAGE =
                "Этот участок кода никогда не должен выполняться!" // исключение этой строки, технологом не предусмотрено

        //ошибки состояний в части продаж
        const val ERR_WAITING_MARKED_POSITION =
                5102 // сообщение об невозможности удаления позиции, так как сформирована заявка на ее маркировку
        /**
         * Lower in number than ERR_WAITING_MARKED_POSITION even though it is declared after it.
         */
        const val ERR_WAITING_NOT_MARKED_POSITION =
                5101 // сообщение об невозможности удаления позиции, так как заявка на добавление последней позиции в заявку на маркировку не сформирована

        //настройки данных ошибки
        const val ERROR_ID =
                "err_id" //код ошибки, по которому  можно однозначно определить причину ошибки

        //сообщение для лога
        const val ERROR_DESCRIPTION =
                "err_description" //  - описание ошибки, которое не позволяет определить код ошибки

        //предупреждения
        const val WARN_EMPTY_DAY_INFO =
                2001 // нет данных такого прошлого рабочего дня (используется, когда получает день в виде null)

        /**
         * Five codes get a localized resource string that replaces textIn. Every other code keeps
         * the incoming text. The result is never null, despite the nullable return type.
         */
        fun getErrorDescriptionByCode(context: Context, code : Int, textIn : String?) : String?
        {
            // toString on a null textIn gives the text "null", so the value is non-null from here
            // on.
            var text = textIn.toString();
            when (code) {
                ERR_COMPANY_UNKNOWN -> text = context.resources.getString(R.string.err_1031_company_unknown);
                ERR_COMPANY_SERVICE_SUSPENDED -> text = context.resources.getString(R.string.err_1030_company_service_suspended);
                ERR_EXCESS_NUMBER_OF_LICENSES -> text = context.resources.getString(R.string.err_1020_excess_number_of_licenses);
                ERR_WRONG_LOGIN_OR_PASSWORD -> text = context.resources.getString(R.string.err_1010_wrong_login_or_password);
                SESSION_CLOSED -> text = context.resources.getString(R.string.err_1004_session_have_been_closed);
                else -> {
                    if (textIn == null)
                        text = "";
                }
            }
            return text;
        }
    }
}
