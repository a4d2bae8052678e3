/*
 * Mutable holder for a button name and hide flag, defaulting to an empty name and false.
 */
package net.peltetor.liw3.connComon.entity;

public class ButtParams
{
   public  String name = "";
   public  Boolean hide = Boolean.valueOf(false);

    public ButtParams() {
    }

    public ButtParams(String name, Boolean hide) {
        this.name = name;
        this.hide = hide;
    }
}
