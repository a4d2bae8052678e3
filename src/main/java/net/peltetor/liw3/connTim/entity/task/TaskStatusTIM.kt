package net.peltetor.liw3.connTim.entity.task

/**
 * Task statuses. The trailing comments give each status's meaning. The entries carry no explicit
 * codes, so only their names and order identify them.
 */
enum class TaskStatusTIM {
    tsShablon, // Шаблон
    tsWaiting, // Ожидается
    tsComplete, // Выполнено
    tsBroken, //Сорвано
    tsCancel, // Отменено
    tsDeleted, //Удалено
    tsEdited, // Изменено
    tsCompleteDelay, //Выполнено с опозданием
    tsStarted, //Начато выполнение
    tsMoveTo, //Назначено к переносу
    tsFailure, //Отказ (не выполнено)
    tsUnConfirmed, //Неподтверждено
    tsShablonActive, //Активный шаблон
    tsIrrelevant // Неактуально
}
