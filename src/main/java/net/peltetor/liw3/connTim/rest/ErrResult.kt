package net.peltetor.liw3.connTim.rest

/**
 * Describes a failed call. The extra constructors cover text-only, exception-only and code-only
 * errors.
 */
class ErrResult(var code: Int, var description: String, var throwable: Throwable?) {

    // все ошибки, которые не предназначены для пользователя (лог ошибок, ошибки серверов и тому подобное),
    // помещаем на код 2 ERR_EXCEPTION_ERROR

    constructor(txt : String) : this(0, txt, null)

    /**
     * Always sets ERR_EXCEPTION_ERROR with an empty description. The throwable field holds the given throwable.
     */
    constructor(throwable : Throwable) : this(ErrList.ERR_EXCEPTION_ERROR, "", throwable)

    constructor(code : Int) : this(code, "", null)
}
