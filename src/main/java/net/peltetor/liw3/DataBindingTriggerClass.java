/*
 * An empty public class that declares no fields, methods or constructors.
 */
package net.peltetor.liw3;

public class DataBindingTriggerClass {
}
