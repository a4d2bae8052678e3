/*
 * Converts storage type names and integer codes into constants.
 */
package net.peltetor.liw3.connTim.rest

enum class CloudTypeTIM(val code: Int) {
    UNKNOWN(-1),
    FTP(0),
    WEBDAV(1),
    FTPS(2),
    POST(3);

    companion object {
        /**
         * Matches names case-insensitively, so "webdav" gives WEBDAV; an unmatched name gives
         * UNKNOWN.
         */
        fun fromString(value: String): CloudTypeTIM {
            for (cloudType in CloudTypeTIM.values()) {
                if (cloudType.name.equals(value, ignoreCase = true)) {
                    return cloudType
                }
            }
            return UNKNOWN
        }

        /**
         * An unmatched code such as 7 falls back to FTP, not UNKNOWN, while -1 gives UNKNOWN.
         */
        fun fromInt(value: Int): CloudTypeTIM {
            for (cloudType in CloudTypeTIM.values()) {
                if (cloudType.code == value) {
                    return cloudType
                }
            }
            return FTP
        }
    }
}
