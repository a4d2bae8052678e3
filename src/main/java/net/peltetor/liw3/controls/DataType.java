/*
 * Enumerates the value kinds a control can hold, VOID meaning none.
 */
package net.peltetor.liw3.controls;

public enum DataType {
    VOID,
    STRING,
    INTEGER,
    DOUBLE,
    BOOLEAN,
    LONG
}
