/*
 * Lets a field report its required-field information and switch editing access.
 */
package net.peltetor.liw3.controls;

public interface IFieldRequiredInfo {

    void fieldRequiredInfo();
    void setAccess(boolean enable);

}
