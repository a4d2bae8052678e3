/*
 * Turns each field of a WorkEntity into a matching field fragment and queues it into one container
 * on a FragmentTransaction that the caller supplies. It returns those fragments keyed by
 * WorkFactory.fieldEntityIdentifier. showFieldsOfWork is the only public entry point. Each private
 * create method builds one fragment type and calls add on the transaction, so nothing appears
 * until the caller commits that transaction. For multi-checkbox and custom-pay fields, button
 * presses are routed back to the caller together with the fragment that raised them.
 */
package net.peltetor.liw3.entity.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.enums.FieldButtonActionType
import net.peltetor.liw3.controls.button.EControlButton
import net.peltetor.liw3.controls.fragment.CustomPayTemporaryFragment
import net.peltetor.liw3.controls.fragment.DateTimeFragment
import net.peltetor.liw3.controls.fragment.DoubleFragment
import net.peltetor.liw3.controls.fragment.IntegerFragment
import net.peltetor.liw3.controls.fragment.LabelFragment
import net.peltetor.liw3.controls.fragment.LinkFragment
import net.peltetor.liw3.controls.fragment.MultiCheckBoxComboFragment
import net.peltetor.liw3.controls.fragment.PasswordFragment
import net.peltetor.liw3.controls.fragment.PhotoFragment
import net.peltetor.liw3.controls.fragment.RadioGroupExtendedFragment
import net.peltetor.liw3.controls.fragment.RadioGroupFragment
import net.peltetor.liw3.controls.fragment.StringFragment
import net.peltetor.liw3.controls.fragment.StringListExtendedFragment
import net.peltetor.liw3.controls.fragment.StringListFragment
import net.peltetor.liw3.controls.fragment.SumPayFragment
import net.peltetor.liw3.controls.fragment.SwitchFragment
import net.peltetor.liw3.fields.FieldCheck
import net.peltetor.liw3.fields.FieldComboBoxExtended
import net.peltetor.liw3.fields.FieldConfirm
import net.peltetor.liw3.fields.FieldDateTime
import net.peltetor.liw3.fields.FieldDouble
import net.peltetor.liw3.fields.FieldGroup
import net.peltetor.liw3.fields.FieldInt
import net.peltetor.liw3.fields.FieldLabel
import net.peltetor.liw3.fields.FieldLink
import net.peltetor.liw3.fields.FieldList
import net.peltetor.liw3.fields.FieldMultiCheckBoxExtend
import net.peltetor.liw3.fields.FieldPhoto
import net.peltetor.liw3.fields.FieldRadioGroupExtend
import net.peltetor.liw3.fields.FieldString
import net.peltetor.liw3.fields.pay.FieldCustomPay
import net.peltetor.liw3.fields.pay.FieldSumPay
import net.peltetor.liw3.room.entity.WorkEntity

class WidgetUtils {
    /**
     * Tag prefix for MLog messages, joined with the method name.
     */
    val cls = "WidgetUtils"
    /**
     * Walks fieldList in order, so fragments are added to the container in that order, but the
     * returned HashMap does not keep that order. An empty fieldList gives an empty map and leaves
     * the transaction untouched. inWork and work are used only by the photo branch.
     */
    fun showFieldsOfWork(
        inWork:Boolean,
        containerId:Int,
        work:WorkEntity,
        fragmentTransaction: FragmentTransaction,
        onCallbackFieldButton:(Fragment, EControlButton) -> Unit,
    ):Map<String, Fragment> {
        val fragments:MutableMap<String, Fragment> = HashMap()
        // One try covers the whole loop. An exception from any field stops all later fields, logs
        // the message and returns the fragments built so far. Fragments already added stay queued
        // in the transaction.
        try {
            for (field in work.fieldList) {
                // The key has the form task_guid-work_id-work_idx-id, for example "g1-5-0-7". If
                // two fields produce the same key, only the later fragment stays in the map,
                // although both were added to the transaction.
                val fieldKey = WorkFactory.fieldEntityIdentifier(field)
                // when takes the first matching branch, so a field whose class matches several
                // listed types gets the fragment for the earliest one. A type that matches no
                // branch is logged and gets no fragment or map entry.
                when (field) {
                    is FieldInt -> {
                        fragments[fieldKey] = createIntField(containerId, field, fragmentTransaction)
                    }
                    is FieldDouble -> {
                        fragments[fieldKey] =
                            createDoubleField(containerId, field, fragmentTransaction)
                    }
                    is FieldString -> {
                        fragments[fieldKey] =
                            createStringField(containerId, field, fragmentTransaction)
                    }
                    is FieldCheck -> {
                        fragments[fieldKey] = createSwitchField(containerId, field, fragmentTransaction)
                    }
                    is FieldList -> {
                        fragments[fieldKey] = createListField(containerId, field, fragmentTransaction)
                    }
                    is FieldGroup -> {
                        fragments[fieldKey] =
                            createRadioGroupField(containerId, field, fragmentTransaction)
                    }
                    is FieldLink -> {
                        fragments[fieldKey] = createLinkField(containerId, field, fragmentTransaction)
                    }
                    is FieldLabel -> {
                        fragments[fieldKey] =
                            createLabelField(containerId, field, fragmentTransaction)
                    }
                    is FieldPhoto -> {
                        // The photo fragment also receives inWork and the whole work entity, not
                        // just the field.
                        val frg = createPhotoField(inWork, containerId, field,work, fragmentTransaction)
                        if (frg!=null) {
                            fragments[fieldKey] = frg
                        }
                    }
                    is FieldConfirm -> {
                        fragments[fieldKey] =
                            createPasswordField(containerId, field, fragmentTransaction)
                    }
                    is FieldDateTime -> {
                        fragments[fieldKey] =
                            createDateTimeField(containerId, field, fragmentTransaction)
                    }
                    is FieldComboBoxExtended -> {
                        // The button lambda is empty and no onCallback is registered, so presses
                        // from this fragment do not reach onCallbackFieldButton.
                        fragments[fieldKey] =
                            createComboBoxExtendedField(containerId, field, fragmentTransaction) {}
                    }
                    is FieldRadioGroupExtend -> {
                        fragments[fieldKey] =
                            createRadioGroupExtendedField(containerId, field, fragmentTransaction)
                    }
                    is FieldMultiCheckBoxExtend -> {
                        // The creation lambda is empty here. Presses delivered through onCallback
                        // are passed to onCallbackFieldButton along with this fragment, so the
                        // caller knows which field raised them.
                        val fragment = createMultiCheckBoxField(containerId, field, fragmentTransaction){}
                        fragments[fieldKey] = fragment
                        fragment.onCallback{ btn ->
                            onCallbackFieldButton(fragment, btn)
                        }
                    }
                    is FieldCustomPay -> {
                        // Same wiring as the multi-checkbox branch: the onCallback handler
                        // forwards each press with this fragment to onCallbackFieldButton.
                        val fragment = createCustomPayField(containerId, field, fragmentTransaction){}
                        fragments[fieldKey] = fragment
                        fragment.onCallback{  btn ->
                            onCallbackFieldButton(fragment, btn)
                        }
                    }
                    is FieldSumPay -> {
                        fragments[fieldKey] =
                            createSumPayField(containerId, field, fragmentTransaction)
                    }
                    else -> MLog.e(
                        "$cls.showFieldsOfWork()",
                        "Incorrect type = ${field.type}"
                    )
                }
            }
        } catch (e: Exception) {
            MLog.e("$cls.showFieldsOfWork()", e.message)
        }
        return fragments
    }



    /**
     * Each create method wraps the field in its fragment and queues it with add(containerId, f)
     * without a tag, then returns it. The add takes effect only when the caller commits the
     * transaction.
     */
    private fun createIntField(containerId:Int, field:FieldInt, fragmentTransaction: FragmentTransaction):IntegerFragment{
        val f = IntegerFragment(field)
        fragmentTransaction.add(containerId,f)
        return f
    }

    /**
     * Wraps button so that null button values from the fragment are dropped and only a non-null
     * EControlButton reaches it.
     */
    private fun createCustomPayField(containerId:Int, field:FieldCustomPay, fragmentTransaction: FragmentTransaction, button: (EControlButton)->Unit):CustomPayTemporaryFragment{
        val f = CustomPayTemporaryFragment(field){btn->
            if (btn != null) button(btn)
        }
        fragmentTransaction.add(containerId,f)
        return f
    }

    private fun createSumPayField(containerId:Int, field:FieldSumPay, fragmentTransaction: FragmentTransaction):SumPayFragment{
        val f = SumPayFragment(field)
        fragmentTransaction.add(containerId,f)
        return f
    }

    private fun createDoubleField(containerId:Int, field:FieldDouble, fragmentTransaction: FragmentTransaction):DoubleFragment{
        val f = DoubleFragment(field)
        fragmentTransaction.add(containerId,f)
        return f
    }

    private fun createStringField(containerId:Int, field:FieldString, fragmentTransaction: FragmentTransaction):StringFragment{
        val f = StringFragment(field)
        fragmentTransaction.add(containerId,f)
        return f
    }

    private fun createSwitchField(containerId:Int, field: FieldCheck, fragmentTransaction: FragmentTransaction):SwitchFragment{
        val f = SwitchFragment(field)
        fragmentTransaction.add(containerId,f)
        return f
    }

    private fun createListField(containerId:Int, fieldExtended: FieldList, fragmentTransaction: FragmentTransaction):StringListFragment{
        val f = StringListFragment(fieldExtended){ idx->
            when (idx){
                100 -> {}
            }
        }
        fragmentTransaction.add(containerId,f)
        return f
    }

    /**
     * Applies the same null filtering as createCustomPayField before calling button.
     */
    private fun createComboBoxExtendedField(containerId:Int, fieldExtended: FieldComboBoxExtended, fragmentTransaction: FragmentTransaction, button:((EControlButton)->Unit)):StringListExtendedFragment{
        val f = StringListExtendedFragment(fieldExtended){ btn->
            if (btn != null){
                button(btn)
            }
        }
        fragmentTransaction.add(containerId,f)
        return f
    }

    private fun createRadioGroupField(containerId:Int, fieldExtended: FieldGroup, fragmentTransaction: FragmentTransaction):RadioGroupFragment{
        val f = RadioGroupFragment(fieldExtended){ idx->
            when (idx){
                100 -> {}
            }
        }
        fragmentTransaction.add(containerId,f)
        return f
    }

    private fun createRadioGroupExtendedField(containerId:Int, field: FieldRadioGroupExtend, fragmentTransaction: FragmentTransaction):RadioGroupExtendedFragment{
        val f = RadioGroupExtendedFragment(field){ idx->
            when (idx){
                100 -> {}
            }
        }
        fragmentTransaction.add(containerId,f)
        return f
    }

    /**
     * Null button values are filtered out here too, so button only ever sees a non-null
     * EControlButton.
     */
    private fun createMultiCheckBoxField(containerId:Int, field: FieldMultiCheckBoxExtend, fragmentTransaction: FragmentTransaction, button: (EControlButton) -> Unit):MultiCheckBoxComboFragment{
        val f = MultiCheckBoxComboFragment(field){ btn->
            if (btn != null){
                button(btn)
            }
        }
        fragmentTransaction.add(containerId,f)
        return f
    }

    private fun createDateTimeField(containerId:Int, field: FieldDateTime, fragmentTransaction: FragmentTransaction):DateTimeFragment{
        val f = DateTimeFragment(field){ type->
            when (type){
                FieldButtonActionType.DATE -> {}
                FieldButtonActionType.TIME -> {}
                FieldButtonActionType.DATE_TIME -> {}
                else -> {}
            }
        }
        fragmentTransaction.add(containerId,f)
        return f
    }

    private fun createLinkField(containerId:Int, field: FieldLink, fragmentTransaction: FragmentTransaction):LinkFragment{
        val f = LinkFragment(field)
        fragmentTransaction.add(containerId,f)
        return f
    }

    private fun createLabelField(containerId:Int, field: FieldLabel, fragmentTransaction: FragmentTransaction):LabelFragment{
        val f = LabelFragment(field)
        fragmentTransaction.add(containerId,f)
        return f
    }

    private fun createPasswordField(containerId:Int, field: FieldConfirm, fragmentTransaction: FragmentTransaction):PasswordFragment{
        val f = PasswordFragment(field)
        fragmentTransaction.add(containerId,f)
        return f
    }

    /**
     * The only creator that takes inWork and the work entity, which PhotoFragment receives
     * alongside the field.
     */
    private fun createPhotoField(inWork:Boolean, containerId:Int, field:FieldPhoto, work:WorkEntity, fragmentTransaction: FragmentTransaction):PhotoFragment{
        val f = PhotoFragment(field, inWork, work)
        fragmentTransaction.add(containerId,f)
        return f
    }
}
