/*
 * Contract for objects that can describe themselves as a SearchEntity row.
 */
package net.peltetor.liw3.entity;

public interface ISearchEntity {
    SearchEntity toSearchBase();
}
