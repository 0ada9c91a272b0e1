/*
 * Shows one image, passed in by URL, and lets the user save it to the device gallery. `start` puts
 * the URL in the "image" extra. `initView` reads it into `mUrl`, loads it into `pvCapture` with
 * the shared Glide `options`, closes the screen on a tap of the image and saves on a tap of the
 * download button. On Android 13 and up the save runs at once. Below that, `permissionsLauncher`
 * first asks for storage write permission and saves only if it is granted. Saving loads the URL
 * again as a `Bitmap`, writes a PNG under DCIM, registers it with `MediaStore` and the media
 * scanner, and reports the result in a toast.
 */
package com.ellerix.talvivex.home.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.Utils
import com.ellerix.talvivex.home.databinding.ActivityCaptureNewBinding
import com.ellerix.talvivex.util.MyLog
import java.io.File

class CaptureNewActivity : BaseMVVMActivity() {

    companion object{
        /**
         * The URL travels in the "image" extra, which `initView` reads back; unlike
         * `PhotoActivity.start`, no new-task flag is added.
         */
        fun start(context: Context, imageUrl: String) {
            val intent = Intent(context, CaptureNewActivity::class.java)
            intent.putExtra("image", imageUrl)
            context.startActivity(intent)
        }
    }

    /**
     * No view model is returned; this screen keeps its state in its own fields.
     */
    override fun initViewModel(): ViewModel? {

        return null
    }

    private val mBinding: ActivityCaptureNewBinding by lazy {
        ActivityCaptureNewBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Glide options for the displayed image: a loading placeholder while it loads, an error
     * drawable on failure, and both source data and decoded resource cached on disk.
     */
    private val options = RequestOptions().apply {
        skipMemoryCache(false)
        diskCacheStrategy(
            DiskCacheStrategy.ALL
        )
        priority(Priority.HIGH)
        placeholder(
            R.drawable.ic_capture_loading)
        error(
            R.drawable.ic_loading_faild)
    }
    /**
     * Set in `initView`; both the download click and the permission callback read it.
     */
    private lateinit var mUrl: String

    override fun setRootLayout(): ConstraintLayout {
        return mBinding.root
    }

    override fun initView() {
        // A missing extra becomes an empty string rather than null, so `mUrl` is always
        // initialised after this line.
        mUrl = intent.getStringExtra("image") ?: ""

        mBinding.pvCapture.setOnClickListener {
            finish()
        }
        Glide.with(this).load(mUrl).apply(options).into(mBinding.pvCapture)

        mBinding.ivDownload.setOnClickListener {
            // Android 13 (TIRAMISU) and up saves without requesting WRITE_EXTERNAL_STORAGE; older
            // versions save only from the `permissionsLauncher` callback once it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                saveImage(mUrl)
            } else {
                permissionsLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * Loads its own `Bitmap` of the URL apart from the shown view; any exception thrown while
     * storing it is caught here and shown as a failure toast.
     */
    private fun saveImage(imagePath: String) {
        Glide.with(this)
            .asBitmap()
            .load(imagePath)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    try {
                        installPhoto2Album(resource)
                    } catch (e: Exception) {
                        MyLog.i("TAG", "onResourceReady: $e")
                        toast(R.string.img_save_failed)
                    }
                }
            })
    }

    private fun installPhoto2Album(bitmap: Bitmap) {
        val path = installPhotoByFile(bitmap)

        if (!path.isNullOrEmpty()){
            toast(getString(R.string.img_save_success, path))
        }else{
            toast(R.string.img_save_failed)
        }
    }

    /**
     * The file name comes from the current time in milliseconds, e.g. `capture_child_1234.png`. A
     * null path from `Utils` skips both registrations and is passed back, and `installPhoto2Album`
     * shows it as a failure.
     */
    private fun installPhotoByFile(bitmap: Bitmap): String?{
        val name = "capture_child_${System.currentTimeMillis()}.png"
        val path = Utils.saveImageDirBitmap(bitmap, Environment.DIRECTORY_DCIM, null, name)
        if (path != null) {
            MediaStore.Images.Media.insertImage(
                contentResolver,
                path, name, "child_screen_capture"
            )
            sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(File(path))
                )
            )
        }
        return path
    }

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            saveImage(mUrl)
        } else {
            toast(R.string.save_file_permission)
        }
    }
}
