package net.peltetor.liw3.connComon.enums

/**
 * Carries no explicit code; reordering entries changes their ordinals.
 */
enum class FtpFileStatus {
    AWAIT_PUT_IN_QUEUE,  //Начальный статус, на поставку в очередь загрузки
    AWAIT_UPLOAD,        //Поместил в очередь загрузки
    UPLOADED,            //Выгрузил в общее хранилище
    SUCCESS              //передал в очередь подтверждение сохранения
}
