/*
 * Asks the payment server for one payment's transaction history and passes the parsed result to
 * callbacks. execute builds a Basic header and an uppercase external id, enqueues a form POST
 * through the shared service, and returns without waiting. When the answer arrives, the callback
 * checks it, parses it into PaymentHistory, and copies completed direct payments and completed
 * reversals into two extra lists on that object. Errors while handling the answer reach onError
 * with the id attached.
 */
package net.peltetor.liw3.payment.rest

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.google.gson.Gson
import com.google.gson.JsonObject

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.payment.entity.PaymentIboxID
import net.peltetor.liw3.payment.rest.retrofit.IBoxApi
import net.peltetor.liw3.payment.rest.retrofit.entity.response.full.IboxTransaction
import net.peltetor.liw3.payment.rest.retrofit.entity.response.full.PaymentHistory
import net.peltetor.liw3.payment.util.UtilPAY

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The login and password are read on each execute call to build the header; nothing is cached
 * between calls.
 */
internal class  ListHistoryExRequest (

    private val viewModelScope: CoroutineScope,
    private val paymentIboxId: PaymentIboxID  ,
    private val login:String          ,
    private val password:String

) {

    val cls = "ListHistoryExRequest"

    suspend fun execute(
                        onSuccess: (paymentHistory:PaymentHistory) -> Unit,
                        onError  : (mess:String)                   -> Unit,
    ) = withContext(Dispatchers.IO) {

        var uuid = "---"
        try {

            // Basic scheme: Base64 of login:password. NO_WRAP keeps a line break out of the
            // encoded text, which would otherwise land inside the header value.
            var authToken = "Basic " + android.util.Base64.encodeToString((login+":"+password ).encodeToByteArray(),android.util.Base64.NO_WRAP)
             // Locale.ROOT makes the uppercasing the same whatever the device locale is.
             uuid = paymentIboxId.toFullExternalString().uppercase(Locale.ROOT)

            MLog.m("$cls.execute()","Start uuid=$uuid" )

            // enqueue sends the request asynchronously, so execute returns before either callback
            // runs and the surrounding try only covers setup.
            IBoxApi.retrofitService.listHistoryEx(authToken,uuid).enqueue(object :
                Callback<JsonObject> {

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                    try {
                        MLog.d("$cls.execute()","Ответ на запрос uuid=$uuid response.body=${UtilPAY.toJsonString(response.body())}" )

                        // Non-2xx answers become exceptions caught below; a present error body
                        // takes precedence over the 404 and 500 messages.
                        if( !response.isSuccessful  ) {
                            if(response.errorBody() != null ) {
                                throw Exception("${response.errorBody()}  code= ${response.code()} message= ${response.message()}")
                            } else {
                                if(  response.code() == 404 ) throw Exception("Страница не найдена   code=${response.code()} message=${response.message()}")
                                if(  response.code() == 500 ) throw Exception("Ошибка на сервере")
                                throw Exception("!response unSuccessful  code= ${response.code()} message= ${response.message()}")
                            }
                        }
                        if( response.body()==null  ) throw Exception("response.body() == null")
                        // Narrows success to exactly 200: a 201 with a body passes both checks
                        // above and still fails here.
                        if( response.code() != 200 ) {  throw Exception("response error code=${response.code()}") }

                        val paymentHistory:PaymentHistory = Gson().fromJson(response.body(),PaymentHistory::class.java)

                        // A missing transaction list is only logged; the history is still passed
                        // to onSuccess.
                        if( paymentHistory.iboxTransactions == null )     MLog.e("$cls.execute()", "paymentHistory.iboxTransactions==null"            )

                        if( paymentHistory.iboxTransactions != null && !paymentHistory.iboxTransactions.isNullOrEmpty() ) {

                                //***************** ВАЖНО !!! - находим successDirectPayTransactions  - по state=400 substate==411 и доопределяем в paymentHistory ******************
                                    val  successDirectPayTransactions = mutableListOf<IboxTransaction>()
                                    // Example: state 400 with substate 411 counts as a direct
                                    // payment; state 400 with any other substate lands in neither
                                    // list.
                                    for(tran in paymentHistory.iboxTransactions  ) { if(tran.state==400 && tran.substate==411 ) successDirectPayTransactions.add(tran) }

                                //***************** ВАЖНО !!! - находим successReverseTransactions   - по state=500 substate 502 или 504 и доп определяем в paymentHistory. Это по реверс операции  ******************
                                    val  successReverseTransactions = mutableListOf<IboxTransaction>()
                                    // Reversals need state 500 and substate 502 or 504; no
                                    // transaction can match both filters, since the states differ.
                                    for(tran in paymentHistory.iboxTransactions  ) { if( tran.state==500 && ( tran.substate==502 || tran.substate==504 ) ) successReverseTransactions.add(tran) }

                                // Appends to a list already present after parsing instead of
                                // replacing it, creating one only when it is null.
                                if( paymentHistory.successDirectPayTransactions  == null ) paymentHistory.successDirectPayTransactions  = mutableListOf()
                                paymentHistory.successDirectPayTransactions!!.addAll(successDirectPayTransactions)

                                if( paymentHistory.successReverseTransactions  == null ) paymentHistory.successReverseTransactions  = mutableListOf()
                                paymentHistory.successReverseTransactions!!.addAll(successReverseTransactions)
                        }

                        MLog.d("$cls.execute()","Сделана rонвертация response.body в PaymentHistory" +
                                "uuid=$uuid " +
                                "paymentHistory=${UtilPAY.toJsonString(paymentHistory)}")


                        // Called inside the try, so an exception thrown by onSuccess is caught and
                        // also reported through onError.
                        onSuccess(paymentHistory)

                    } catch (Ex: Exception) { MLog.e("$cls.execute()", "uuid=$uuid ${Ex.message}");  onError("uuid=$uuid ${Ex.message}") }


                }

                // Covers failures with no HTTP response, such as connection errors or timeouts;
                // this path neither logs nor adds the uuid.
                override fun onFailure(call: Call<JsonObject> , t: Throwable) {
                    onError(t.message ?: "Unknown error" )  }

            } )


        } catch (Ex: Exception) { MLog.e("$cls.execute()", Ex.message                                      ); onError(Ex.message ?: "Unknown error" ) }

    }

}
