package net.peltetor.liw3.ui.activity

/**
 * What a screen is opened for. The code travels as the ARGUMENT_COMMAND argument, where -1 means
 * no command.
 */
enum class OpenCommand(private val code: Int) {
    OPEN_TASK(0),
    OPEN_WORK(1),
    OPEN_FIELD(2),
    OPEN_CAMERA(3),
    OPEN_MAP(4),
    OPEN_TASK_CHAT(5);

    fun code() = code
}
