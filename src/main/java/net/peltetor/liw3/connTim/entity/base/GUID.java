/*
 * Wraps a UUID, falling back to one with both halves zero when a string is null or unparsable
 * instead of throwing. fromInt puts a sign-extended int in the low 64 bits and toInt keeps the low
 * 32 bits of the 128-bit hex value, so toInt(fromInt(-7)) returns -7.
 */
package net.peltetor.liw3.connTim.entity.base;

import java.math.BigInteger;
import java.util.UUID;

public class GUID {

    public UUID guid;

    public GUID(){
        this.guid = new UUID(0L,0L);
    }

    public GUID(UUID uuid){
        this.guid = uuid;
    }

    public GUID(String uuidString){
        try {
            this.guid = UUID.fromString(uuidString);
        } catch (Exception e) {
            this.guid = new UUID(0L,0L);
        }
    }

    public UUID get(){
        return this.guid;
    }

    public void set(UUID uuid){
        this.guid = uuid;
    }
    public void set(String uuidString){
        try {
            this.guid = UUID.fromString(uuidString);
        } catch (Exception e) {
            this.guid = new UUID(0L,0L);
        }
    }

    public static UUID fromInt(int i){
        return new UUID(0L,i);
    }

    public static int toInt(UUID guid){
        return new BigInteger(guid.toString().replace("-", ""), 16).intValue();
    }

}
