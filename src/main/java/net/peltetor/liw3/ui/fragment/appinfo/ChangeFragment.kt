/*
 * Declares two file-private string constants that name fragment argument keys.
 */
package net.peltetor.liw3.ui.fragment.appinfo

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
