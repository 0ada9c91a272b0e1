/*
 * Shows a list of image URLs in a swipeable pager with an "n / total" counter and a save button.
 * `start` passes the list, the starting index and a page number as extras. `onCreate` applies
 * window settings before `super.onCreate`, sets the content, registers with `AppManager` (undone
 * in `onDestroy`) and calls `initView`. `initView` reads the extras, installs `PhotoAdapter` and
 * listens for page changes. `mPhotoIndex` is the one shared position: `onPageSelected` updates it,
 * and both the counter and the save path read it. Saving uses the same permission split and
 * bitmap-to-DCIM steps as `CaptureNewActivity`, and reports through toasts posted to the UI
 * thread.
 */
package com.ellerix.talvivex.home.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.ellerix.talvivex.base.AppManager
import com.ellerix.talvivex.data.manager.DeviceManager
import com.ellerix.talvivex.home.R
import com.ellerix.talvivex.home.Utils
import com.ellerix.talvivex.home.adapter.PhotoAdapter
import com.ellerix.talvivex.home.databinding.ActivityPhotoBinding
import com.ellerix.talvivex.home.view.ViewPageScroller
import com.ellerix.talvivex.home.view.ViewPageTransformer
import com.ellerix.talvivex.util.MyLog
import java.io.File
import java.net.URI

class PhotoActivity : AppCompatActivity() {

    companion object {

        private const val TAG = "PhotoActivity"

        /**
         * `position` is the pager index to open at. `FLAG_ACTIVITY_NEW_TASK` is added only for
         * non-Activity contexts, such as an application context, since starting an activity from
         * those without it throws.
         */
        fun start(context: Context, position: Int, page: Int, urlList: ArrayList<String>) {
            val intent = Intent(context, PhotoActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putStringArrayListExtra("PHOTO_LIST", urlList)
            intent.putExtra("PHOTO_INDEX", position)
            intent.putExtra("PHOTO_PAGE", page)
            context.startActivity(intent)
        }
    }

    //viewBinding
    private val mBinding: ActivityPhotoBinding by lazy {
        ActivityPhotoBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Filled from the PHOTO_LIST extra in `initView`.
     */
    private lateinit var mPhotoList: ArrayList<String>
    /**
     * Defaults to 1 when the PHOTO_PAGE extra is absent.
     */
    private var mPage: Int = 1
    private var mLoadingAble: Boolean = false
    /**
     * Current pager position, used to index `mPhotoList` when saving and to build the counter; it
     * starts at 0 unless PHOTO_INDEX is given.
     */
    private var mPhotoIndex: Int = 0
    private var mDeviceId: Int? = null

    /**
     * With `true`, the root view applies padding for the system bars.
     */
    fun immersiveStatusBar(isImmersive: Boolean) {
        try {
            setRootLayout().fitsSystemWindows = isImmersive
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MyLog.d(TAG, "lifecycle onCreate")
        // Only on Android 8.0 (API 26) exactly: applies the `fullScreen` style and a black
        // background. Every other version resets orientation to unspecified. Both happen before
        // `super.onCreate` and `setContentView`, so they are in place when the views inflate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            theme.applyStyle(R.style.fullScreen, true)
            mBinding.layoutPhoto.background = getDrawable(R.drawable.black_back)
        } else {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        Log.d("jdoe","onCreate: 哈哈哈哈哈哈哈哈哈哈哈")
        super.onCreate(savedInstanceState)
        // The first call to `setRootLayout` inflates the lazy binding.
        setContentView(setRootLayout())
        // Paired with `AppManager.removeActivity` in `onDestroy`.
        AppManager.addActivity(this)

        immersiveStatusBar(true)

        initView()

    }

    open fun setRootLayout(): ConstraintLayout {
        return mBinding.root
    }

    open fun initView() {
        // `!!` throws if the activity was started without PHOTO_LIST; `start` always supplies it.
        mPhotoList = intent.getStringArrayListExtra("PHOTO_LIST")!!
        val deviceInfo = DeviceManager.getInstance().getCurrentDevice()
        mDeviceId = deviceInfo?.device_id

        // The fallbacks are the fields' current values, so 0 and 1.
        mPhotoIndex = intent.getIntExtra("PHOTO_INDEX", mPhotoIndex)
        mPage = intent.getIntExtra("PHOTO_PAGE", mPage)
        // The adapter and its start position are set before the page listener is added, so that
        // first jump does not reach `onPageSelected`; `updateAdapter` sets the counter itself.
        updateAdapter(mPhotoList)

        ViewPageScroller(this).initViewPagerScroll(mBinding.pvp)
        // `true` reverses the drawing order of pages while the transformer animates them.
        mBinding.pvp.setPageTransformer(true, ViewPageTransformer())
        mBinding.pvp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Child order need not match page order, so every held child gets its zoom reset.
            // `getChildAt` returns null past `childCount`, and a null fails the `is PhotoView`
            // check.
            override fun onPageSelected(position: Int) {

                // reset zoom on the pages held by the pager
                val child = mBinding.pvp.getChildAt(0)
                if (child is PhotoView) {
                    child.setScale(1f)
                }
                var child1 = mBinding.pvp.getChildAt(1)
                if (child1 is PhotoView) {
                    child1.setScale(1f)
                }
                if (mBinding.pvp.childCount >= 3) {
                    var child2 = mBinding.pvp.getChildAt(2)
                    if (child2 is PhotoView) {
                        child2.setScale(1f)
                    }
                }
                mPhotoIndex = position
                updatePhotoIndex(mPhotoIndex)
            }
        })

        // Saves whichever image is showing now, with the same Android 13 permission split as
        // `CaptureNewActivity`.
        mBinding.ivDownload.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                saveImage(mPhotoList[mPhotoIndex])
            } else {
                permissionsLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * Loads a separate `Bitmap` for the URL; any exception while storing it is caught and reported
     * as a failure toast.
     */
    private fun saveImage(imagePath: String) {
        Glide.with(this)
            .asBitmap()
            .load(imagePath)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    try {
                        installPhoto2Album(resource)
                    } catch (e: Exception) {
                        MyLog.i("TAG", "onResourceReady: $e")
                        toast(R.string.img_save_failed)
                    }
                }
            })
    }

    private fun installPhotoByBitmap(bitmap: Bitmap): String{
        val fileName = "capture_child_${System.currentTimeMillis()}.png"
        val url = MediaStore.Images.Media.insertImage(
            contentResolver,
            bitmap, fileName, "child_screen_capture"
        )
        return if (url==null){
            ""
        }else{
            File(URI.create(url)).absolutePath
        }
    }

    /**
     * The file is named from the current milliseconds, e.g. `capture_child_1234.png`. It is
     * registered with `MediaStore` and the media scanner only when `Utils` returns a path; a null
     * path is returned unchanged.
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
     * A field initializer, so it registers during construction as the Activity Result API
     * requires; when granted, it saves the image at the current `mPhotoIndex`.
     */
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            saveImage(mPhotoList[mPhotoIndex])
        } else {
            toast(R.string.save_file_permission)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.removeActivity(this)
        MyLog.d(TAG, "onDestroy: lifecycle")
    }

    /**
     * The success toast formats the saved path into `img_save_success`; a null or empty path shows
     * `img_save_failed`.
     */
    private fun installPhoto2Album(bitmap: Bitmap) {
        val path = installPhotoByFile(bitmap)
        if (!path.isNullOrEmpty()){
            toast(getString(R.string.img_save_success, path))
        }else{
            toast(R.string.img_save_failed)
        }
    }

    /**
     * Converts the zero-based index to one-based, e.g. index 0 of 5 images shows "1 / 5".
     */
    private fun updatePhotoIndex(photoIndex: Int) {
        mBinding.tvNum.text = "${photoIndex + 1} / ${mPhotoList.size}"
    }

    /**
     * The adapter's back callback closes the screen. `setCurrentItem(..., false)` jumps to the
     * start index without animation.
     */
    private fun updateAdapter(photoList: ArrayList<String>) {
        val photoAdapter = PhotoAdapter(this, photoList)
        photoAdapter.setBackFun {
            finish()
        }
        mBinding.pvp.adapter = photoAdapter
        mBinding.pvp.setCurrentItem(mPhotoIndex, false)
        updatePhotoIndex(mPhotoIndex)
    }

    /**
     * Posts to the UI thread so callers on any thread can use it; the toast is centred on screen.
     */
    fun toast(resId: Int) {
        runOnUiThread {
            val toast = Toast.makeText(applicationContext, resId, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    /**
     * The text variant of `toast(resId)`, used for the formatted success message.
     */
    fun toast(msg: String) {
        runOnUiThread {
            val toast = Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}
