/*
 * Open generic Fragment base holding a field value and an optional button-click callback.
 */
package net.peltetor.liw3.controls.fragment.base

import androidx.fragment.app.Fragment

import net.peltetor.liw3.controls.IControlButtonClick

open class BaseFragment<T, C>(val field: T, val callback: IControlButtonClick<C>?) : Fragment() {

}
