/*
 * Shows one link field as an underlined, clickable web address with a caption and a
 * required-marker icon. onCreateView fills the layout from the FieldLink and renders its value
 * through setHTML. It also attaches a click handler that opens the value with an ACTION_VIEW
 * intent and then marks the field confirmed. The link is enabled only when both globalAccess and
 * the field's own editable flag are true, and setAccess and changeAccess share that state. Every
 * method that touches binding needs onCreateView to have run first.
 */
package net.peltetor.liw3.controls.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.renvenor.dialogs.DialogButtons
import com.renvenor.dialogs.R
import com.renvenor.dialogs.SimpleDialogBuilder

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.controls.IInputControlCallback
import net.peltetor.liw3.databinding.LinkLayoutBinding
import net.peltetor.liw3.fields.FieldLink

class LinkFragment(val field: FieldLink) : Fragment(),
    IFieldRequiredInfo {
    /**
     * The no-argument constructor lets the framework recreate the fragment, which then holds a
     * default FieldLink.
     */
    constructor() : this(FieldLink())
    private lateinit var binding: LinkLayoutBinding
    /**
     * Starts true, so until setAccess is called the link's enabled state follows only
     * field.isEditable.
     */
    private var globalAccess: Boolean = true
    private var buttonList: ArrayList<MaterialButton>? = null
    private var dialogButtons: DialogButtons? = null
    private var controlCallback: IInputControlCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LinkLayoutBinding.inflate(inflater, container, false)
        binding.layoutRoot.visibility = if (field.isVisible) View.VISIBLE else View.GONE
        binding.fieldCaption.text = field.label
        binding.fieldLink.text = setHTML(field.value ?: "")
        binding.tvRequired.visibility = if (field.isRequired) View.VISIBLE else View.GONE
        binding.fieldLink.text = setHTML(field.value ?: "")
        binding.fieldLink.visibility = View.VISIBLE
        changeAccess()
        if (!binding.fieldLink.hasOnClickListeners()) {
            binding.fieldLink.setOnClickListener {
                try {
                    // guessUrl adds a scheme when the value has none, so a bare host name gets an
                    // http prefix before parsing.
                    val uri = Uri.parse(URLUtil.guessUrl(field.value))
                    val intent = Intent()
                    intent.data = uri
                    intent.action = Intent.ACTION_VIEW
                    // The launch is skipped without error when no installed app can handle the
                    // address.
                    if (intent.resolveActivity(requireContext().packageManager) != null) {
                        requireActivity().startActivity(intent)
                    }
                } catch (e: Exception) {
                    MLog.e("LinkFragment.onCreateView", e.message)
                } finally {
                    // This runs in finally, so the field counts as confirmed even when parsing
                    // failed or no app opened the link.
                    field.isConfirmed = true
                    fieldRequiredInfo()
                }
            }
        }
        fieldRequiredInfo()
        return binding.root
    }

    private fun changeAccess() {
        binding.fieldLink.isEnabled = globalAccess && field.isEditable
    }

    /**
     * The marker appears only for required fields and is tinted with the well color once
     * confirmed, otherwise with the error color. The colors are read through the activity, so this
     * must run while the fragment is attached.
     */
    override fun fieldRequiredInfo() {
        val tView = binding.tvRequired
        if (field.isRequired) {
            tView.visibility = View.VISIBLE
            if (field.isConfirmed)
                tView.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext, net.peltetor.liw3.R.color.well
                    )
                )
            else tView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireActivity().applicationContext, net.peltetor.liw3.R.color.error
                )
            )
        } else {
            tView.visibility = View.GONE
        }
    }

    /**
     * Wraps the value as both the href and the visible text of an anchor inside an underline tag,
     * then parses it into spans.
     */
    private fun setHTML(value: String): SpannableStringBuilder {
        val replacedHref = "u"
        val sequence: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                "<" + replacedHref + "><a href=\"" + value + "\">" + value + "</a></" + replacedHref + ">",
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(
                "<" + replacedHref + "><a href=\"" + value + "\">" + value + "</a></" + replacedHref + ">"
            );
        }
        val strBuilder = SpannableStringBuilder(sequence)
        Linkify.addLinks(strBuilder, Linkify.WEB_URLS)
        // Linkify removes existing URL spans before adding its own, so the anchor's span from the
        // parsed HTML is copied back on top.
        TextUtils.copySpansFrom(
            sequence, 0, sequence.length,
            URLSpan::class.java, strBuilder, 0
        )
        return strBuilder
    }

    /**
     * Opens a problems dialog with an empty title that lists the buttons given to setButtons. The
     * list is null if setButtons was never called.
     */
    var btnClick: View.OnClickListener = View.OnClickListener { view ->
        dialogButtons =
            SimpleDialogBuilder.ButtonProblemsDialog(context,
                "",
                requireContext().getString(R.string.multi_problems_dialog_message),
                buttonList,
                null
            )
    }

    fun setButtons(vararg btns: MaterialButton) {
        // Each call replaces the previous list with a copy of the arguments.
        buttonList = ArrayList(btns.asList())
    }

    fun showFieldsOnStatus(showFieldsOnStatus: Boolean) {
        // Hides the whole root on its own, apart from the field.isVisible check made at creation.
        binding.root.visibility = if (showFieldsOnStatus) View.VISIBLE else View.GONE
    }

    override fun setAccess(enable: Boolean) {
        // Stores the global flag, and changeAccess then reapplies it together with
        // field.isEditable.
        globalAccess = enable
        changeAccess()
    }
}
