/*
 * Holds a mutable pair of values that share one type T.
 */
package net.peltetor.liw3.controls

class Period<T>(var data1 : T,  var data2 :  T)
