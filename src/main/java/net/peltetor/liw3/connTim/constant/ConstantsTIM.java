package net.peltetor.liw3.connTim.constant;

public interface ConstantsTIM {

    /*Out: Точки */
    int MAX_POINT_PACK_SIZE = 100;

    /*In: Сообщения */
    int MAX_MESSAGE_PACK_SIZE = 100;

    /*In: Вложения */
    int MAX_ATTACH_PACK_SIZE = 100;

    /* In: Задачи */
    int MAX_TASK_PACK_SIZE = 30;

    /*In: ШАБЛОНЫ ТЕКСТОВ ЧАТА (СООБЩЕНИЙ)*/
    int MAX_TASK_TEMPLATES_PACK_SIZE = 30;

    String DEF_DATETIME = "1899-12-30T00:00:00.000Z";
    /**
     * Default for coordinates not yet set; TAgentObjectBase writes it into all three fact
     * coordinates.
     */
    double DEF_COORD_TIM = -1.0;

    boolean USE_IP_FOR_CONNECTION = false;
}
