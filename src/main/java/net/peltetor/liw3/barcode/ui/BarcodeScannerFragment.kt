/*
 * Hosts the barcode camera screen. When its view is created it checks the camera-related
 * permissions, requests any that are missing, and shows a settings dialog if a mandatory one is
 * denied; once they are granted it reports EScannerTask.init to the task callback. startScan hands
 * the preview and the box view to the activity-scoped BarcodeScannerViewModel, and results reach
 * both callbacks only while isPause is false. Because isPause starts true, callers must call
 * pauseScan(false) before any barcodes are delivered. stopScan resets the view model and hides the
 * screen.
 */
package net.peltetor.liw3.barcode.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.ImageProxy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import net.peltetor.liw3.R
import net.peltetor.liw3.barcode.BarcodeScannerViewModel
import net.peltetor.liw3.barcode.IAnalyseResult
import net.peltetor.liw3.barcode.simple.EScannerTask
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.databinding.ActivityBarcodeScannerBinding
import net.peltetor.liw3.ru_pay.ProductPosition
import net.peltetor.liw3.utils.PermissionUtil

class BarcodeScannerFragment : Fragment() {
    private lateinit var binding: ActivityBarcodeScannerBinding
    private lateinit var viewModel: BarcodeScannerViewModel
    private lateinit var barcodeBoxView: BarcodeBoxView

    /**
     * Set by the callback overload taking IAnalyseResult; unlike onTaskCallback it also receives
     * analysis errors together with their frame.
     */
    private var onDataCallback: IAnalyseResult?  = null
    /** The task card's receiver: scanner events by kind, with their data. */
    private var onTaskCallback: ((EScannerTask, Any?) -> Unit)? = null
    /** Product positions whose marks are being scanned. */
    private val positions = arrayListOf<ProductPosition>()

    private val cls = this.javaClass.simpleName
    /**
     * Starts true, so frames analysed right after startScan are dropped until pauseScan(false) has
     * waited SCAN_DELAY.
     */
    internal val isPause = AtomicBoolean(true)
    /**
     * Milliseconds that pauseScan(false) waits before delivery resumes.
     */
    internal val SCAN_DELAY: Long = 500
    /** The pending delayed resume, if any. */
    private var resumeJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityBarcodeScannerBinding.inflate(inflater, container, false)
        barcodeBoxView = binding.barcodeBoxView


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so this fragment shares the view model instance with the
        // activity and with other users of the same provider.
        viewModel = ViewModelProvider(requireActivity()).get(BarcodeScannerViewModel::class.java)


        // Setting a listener makes the layout clickable, so taps on it are consumed here instead
        // of reaching views behind it.
        binding.constraintLayout.setOnClickListener { }


        // If every permission is already granted, this fires the init event at once, so the
        // callbacks must be registered before the view is created.
        checkCameraPermission()

    }

    private fun checkCameraPermission() {
        // Check for permissions
        val permissions = PermissionUtil.getPermissionsToRequest(requireActivity())

        // mandatoryPermissions is shared state in PermissionUtil; clearing it first drops entries
        // left over from earlier checks or launcher results.
        PermissionUtil.mandatoryPermissions.clear()
        for (permission in permissions){
            if (PermissionUtil.mandatoryPermissionsBarcode.contains(permission)){
                PermissionUtil.mandatoryPermissions.add(permission)
            }
        }

        if (PermissionUtil.mandatoryPermissions.isEmpty()) {
            // All required permissions granted
            onPermissionsSuccess()
        } else {
            // Request required permissions

            requestPermissionLauncher.launch(PermissionUtil.mandatoryPermissions.toTypedArray())
        }
    }//checkCameraPermission


    /**
     * Replaces any earlier receiver; only one IAnalyseResult is kept.
     */
    public fun callback(onData: IAnalyseResult){
        onDataCallback = onData
    }//callback

    /** Receives scanner events by kind: init once the scanner is ready, then scanBarcodes with the barcodes read. */
    fun callback(onTask: (EScannerTask, Any?) -> Unit) {
        onTaskCallback = onTask
    }

    /**
     * Appends to positions, so repeated calls accumulate entries, duplicates included.
     */
    fun addData(data: List<ProductPosition>) {
        positions.addAll(data)
    }



    /** Launcher for requesting permissions */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->

            try {
                PermissionUtil.mandatoryPermissions.clear()
                // Only denied entries are examined, and those in optionalPermissions are skipped,
                // so denying only optional permissions still counts as success.
                for (permission in permissions.filter { !it.value }) {

                    Log.e("KSV", "${permission.key} = ${permission.value}")
                    if (! PermissionUtil.optionalPermissions.contains(permission.key)){
                        PermissionUtil.mandatoryPermissions.add(permission.key)
                    }
                }
                if (PermissionUtil.mandatoryPermissions.isNotEmpty()){
                    // Some permissions were rejected
                    val permissionMapFiltered = permissions.filter { !it.value }
                    val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    builder.setTitle(
                        resources.getString(R.string.missing_permissions_title)
                    )
                    // Denied mandatory permissions are listed by short name; for example,
                    // android.permission.CAMERA is shown as CAMERA.
                    builder.setMessage(
                        "2: ${resources.getString(R.string.missing_permissions_message)} " + "\n\n " +
                                PermissionUtil.mandatoryPermissions.joinToString("\n") {
                                    // Short permission name: the part after the last dot
                                    val start = it.lastIndexOf('.') + 1
                                    // A name with no dot (start is 0) or ending in a dot (start
                                    // equals its length) is shown whole.
                                    if (start > 0 && start < it.length) it.substring(start) else it
                                }.trim() + "\n"
                    )
                    // The user must pick one of the buttons; back and outside taps do not dismiss
                    // the dialog.
                    builder.setCancelable(false)
                    // Positive button -> Open app permission settings
                    builder.setPositiveButton(
                        R.string.dlg_button_setting,
                        DialogInterface.OnClickListener { di, _ ->
                            activity?.let {
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // Opens this app's page in system settings, where the denied
                                // permissions can be granted by hand.
                                val uri = Uri.fromParts("package", it.packageName, null)
                                intent.data = uri
                                startActivity(intent)
                            }
                            di.dismiss()
                        })
                    builder.setNegativeButton(R.string.dlg_button_close,
                        DialogInterface.OnClickListener { di, _ ->
                            di.dismiss()
                        })
                    builder.create()
                    builder.show()

                } else {
                    onPermissionsSuccess()
                }
            } catch (e: Exception) {
                // Exceptions raised here, such as requireContext throwing on a detached fragment,
                // are only logged, and no dialog is shown.
                MLog.e("LauncherFragment.registerForActivityResult()", e.message.toString())
            }
        }

    /**
     * Wires the stop button and tells the task receiver that the scanner is ready; it does not
     * start the camera, which is left to startScan.
     */
    private fun onPermissionsSuccess() {

        // activity is null once the fragment is detached, and then neither the button nor the init
        // event is set up.
        if(activity != null){

            binding.button.setOnClickListener { this.stopScan() }
            onTaskCallback?.invoke(EScannerTask.init, true)

        }
        else{
            MLog.e("$cls.onPermissionsSuccess()", "FragmentActivity = null")
        }

    }//onPermissionsSuccess

    /**
     * GONE rather than INVISIBLE, so the hidden root takes no layout space.
     */
    fun hide() = run { binding.root.visibility = View.GONE }
    fun show() = run { binding.root.visibility = View.VISIBLE }


    fun startScan() {
        // A detached fragment makes requireActivity throw; that exception is caught below and only
        // logged.
        try {
            if (requireActivity() == null){
                throw Exception("requireActivity() == null")
            }
            val preview = binding.previewView
            viewModel.startCamera(requireActivity().applicationContext, preview,
                barcodeBoxView,
                this,
                {barcodes: List<Barcode> ->
                    if (!isPause.get()){
                        onDataCallback?.onData(barcodes)
                        onTaskCallback?.invoke(EScannerTask.scanBarcodes, barcodes)
                    }
                },
                {e: Throwable, img: ImageProxy ->
                    MLog.e("$cls.startScan()", e.message)
                    // Errors are always logged, but they are forwarded to onDataCallback only when
                    // not paused.
                    if (!isPause.get()){ onDataCallback?.onError(e, img) }
                }
            )
        }
        catch(e: Exception) {
            MLog.e("$cls.startScan()", e.message)
        }
    }//startScan

    /**
     * Cancels any pending resume first. Pausing then takes effect on the next main-thread pass,
     * while resuming waits SCAN_DELAY. For example, pauseScan(false) followed within 500 ms by
     * pauseScan(true) leaves the scanner paused, and two quick resumes restart the 500 ms wait.
     */
    fun pauseScan(vl: Boolean){
        resumeJob?.cancel()
        // A fresh scope is used on each call; only the resume job is kept, since the pause job has
        // no delay to cancel.
        val job = CoroutineScope(Dispatchers.Main).launch {
            if(vl){
                isPause.set(vl)
            }
            else{
                delay(SCAN_DELAY)
                isPause.set(vl)
            }
        }
        if (!vl) resumeJob = job
    }//pauseScan

    fun stopScan(){
        // Resets the shared view model before hiding; show or showLayout can make the screen
        // visible again.
        viewModel.reset()
        hide()
    }//stopScan




    fun setResultOperationMessage(text : String) {
        binding.barcodeMessage.text = text
    }

    fun setCountMessage(text : String) {
        binding.barcodeCount.text = text
    }

    fun setCountGTINMessage(text : String) {
        // Writes to the same barcodeMessage view as setResultOperationMessage, so whichever of the
        // two is called last shows its text.
        binding.barcodeMessage.text = text
    }

    fun setAllowedGTINsMessage(text : String) {
        binding.gtins.text = text
    }

    fun setLastMarkAddedMessage(text : String) {
        binding.barcodeLast.text = text
    }

    fun setLastProductNameMessage(text : String) {
        binding.productName.text = text
    }

    fun showLayout() {
        // Same effect as show.
        binding.root.visibility = View.VISIBLE
    }



}
