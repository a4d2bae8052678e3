/*
 * Holds the geo send-status enum with its stored integer codes, plus two notification channel ids.
 */
package net.peltetor.liw3.service.geo

class GeoConst {
    
    enum class GeoSendStatus(val code: Int) {
        /** не отправлено  */
        NOT_SEND(0),
        /** отправлено  */
        SENT(1);
        
        companion object {
            /**
             * Returns the entry whose code matches. Any other value, such as 2 or -1, maps to SENT
             * rather than NOT_SEND.
             */
            @JvmStatic
            fun fromInt(value: Int): GeoSendStatus {
                for (s in values()) {
                    if (s.code == value)
                        return s
                }
                return SENT
            }
        }
    }
    
    companion object {
        const val LOCATION_CHANNEL_ID = "LOCATION_SERVICE_CHANNEL"
        const val NOTIFICATION_CHANNEL_ID = "NOTIFICATION_CHANNEL_ID"
    }
}
