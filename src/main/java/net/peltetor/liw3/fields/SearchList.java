/*
 * Gives a list of strings its own type, adding no members to ArrayList.
 */
package net.peltetor.liw3.fields;

import java.util.ArrayList;

public class SearchList extends ArrayList<String> {
}
