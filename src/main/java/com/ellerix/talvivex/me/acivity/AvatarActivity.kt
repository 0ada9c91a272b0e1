/*
 * Lets a subclass get a square avatar image from the camera or the gallery, crop it, and receive
 * the cropped file through onAvatarResult. A camera capture is written to a fixed file in
 * app-specific external storage. A gallery pick, or a camera result that only returns a thumbnail,
 * is decoded and saved again as a PNG under filesDir/temp. Both paths end in startImageZoom, which
 * launches UCrop into filesDir/avatar_crop.png, and UCrop's answer comes back through
 * onActivityResult. The camera-permission hooks are called by the dispatcher functions, and
 * onRequestPermissionsResult forwards the grant results to them.
 */
package com.ellerix.talvivex.me.acivity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.ellerix.talvivex.base.BaseMVVMActivity
import com.ellerix.talvivex.base.dialog.CommonDialog
import com.ellerix.talvivex.me.R
import com.yalantis.ucrop.UCrop
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import permissions.dispatcher.PermissionRequest

abstract class AvatarActivity : BaseMVVMActivity() {

    /**
     * Called only after UCrop reports RESULT_OK for REQUEST_CROP, with the uri of the local crop
     * output file.
     */
    abstract fun onAvatarResult(uri: Uri)

    /**
     * The same path is used when launching the camera and when reading its result, so both callers
     * must agree on it.
     */
    private fun getSaveFile(): File {
        val storagePath = getExternalFilesDir("camera")
        return File(storagePath, "/avatar_photo.png")
    }

    fun chooseFromCamera() {
        //用于保存调用相机拍照后所生成的文件
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val saveFile = getSaveFile()
        // The camera app writes into this file, so its directory has to exist before launch.
        if(!saveFile.parentFile!!.exists()){
            saveFile.parentFile!!.mkdirs()
        }
        // The old capture is deleted because the result callback treats an existing file as proof
        // that this capture was written.
        if(saveFile.exists()){
            saveFile.delete()
        }
        val uri =
            FileProvider.getUriForFile(this, "com.dravorix.talvivex.parent.fileprovider", saveFile)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        cameraLaunch.launch(intent)
    }

    /**
     * Registered as a property initializer so that registration happens while the activity is
     * being created, as the Activity Result API requires.
     */
    val cameraLaunch =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Only RESULT_CANCELED stops here; any other result code goes on to check the file.
            if (it.resultCode == Activity.RESULT_CANCELED) {
                return@registerForActivityResult
            }
            val saveFile = getSaveFile()
            if (saveFile.exists()) {
                startImageZoom(
                    FileProvider.getUriForFile(
                        this,
                        "com.dravorix.talvivex.parent.fileprovider",
                        saveFile
                    )
                )
            } else {
                // Fallback when no file was written: the camera app may return a small bitmap in
                // the "data" extra, which is first saved to a local file.
                it.data?: return@registerForActivityResult
                val bitmap = it.data!!.getParcelableExtra<Bitmap>("data")
                val uri = saveBitmap(bitmap, "temp") ?: return@registerForActivityResult
                startImageZoom(uri)
            }

        }


    protected fun chooseFromGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        galleryLaunch.launch(intent)
    }


    val galleryLaunch =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // A cancelled picker returns no intent, so cancelling also shows the failure toast.
            if (it.data == null) {
                Toast.makeText(
                    this,
                    getString(R.string.get_photo_failed),
                    Toast.LENGTH_SHORT
                ).show()
                return@registerForActivityResult
            }

            val uri = convertUri(it.data!!.data) ?: return@registerForActivityResult
            startImageZoom(uri)
        }

    /**
     * 将相册返回的uri解码后另存为本地文件，返回该文件的uri
     */

    private fun convertUri(uri: Uri?): Uri? {
        var result: Uri? = null
        // Decoding and saving again turns the picker's content uri into a file uri under filesDir.
        try {
            //先通过URI获取其字节输入流
            val inputStream = contentResolver.openInputStream(uri!!)!!
            val bm = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            result = saveBitmap(bm, "temp")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return result
    }


    /**
     * dirPath names a subfolder of filesDir, and every call writes the same avatar.png name, so
     * each save replaces the previous one. Returns null for a null bitmap or a failed write.
     */
    private fun saveBitmap(bm: Bitmap?, dirPath: String): Uri? {
        bm ?: return null
        //新建文件夹用于存放图片
        val tmpDir = File(this.filesDir.path + "/" + dirPath)
        if (!tmpDir.exists()) {
            // mkdir creates only one level, which is enough because filesDir itself is already
            // there.
            tmpDir.mkdir()
        }

        //新建文件存储图片
        val img = File(tmpDir.absolutePath + "/avatar.png")
        try {
            //打开文件输出流
            val fos = FileOutputStream(img)
            //将bitmap压缩后写入输出流(参数依次为图片格式、图片质量和输出流)
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos)
            //刷新输出流
            fos.flush()
            //关闭输出流
            fos.close()
            return Uri.fromFile(img)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    private fun startImageZoom(uri: Uri) {

        // Any earlier crop output is removed so that UCrop writes a fresh file.
        val file = File(filesDir.path + "/avatar_crop.png")
        if(file.exists()){
            file.delete()
        }
        // The 1:1 ratio and the 250x250 cap mean, for example, that a 1000x1000 crop is scaled
        // down to 250x250.
        val uCrop = UCrop.of(uri, Uri.fromFile(file))
            .withAspectRatio(1f, 1f)

        val options = UCrop.Options()
        // An empty title and hidden bottom controls leave only the toolbar and the crop frame.
        options.setToolbarTitle("")
        options.setHideBottomControls(true)
        options.setToolbarColor(resources.getColor(R.color.white))
        options.setStatusBarColor(resources.getColor(R.color.black))

        uCrop.withOptions(options)
            .withMaxResultSize(250, 250).start(this)
    }


    /**
     * Only UCrop's result arrives here: start(this) uses startActivityForResult with REQUEST_CROP,
     * while camera and gallery use their own launchers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data!!)!!
            onAvatarResult(resultUri)
        } else if (resultCode == UCrop.RESULT_ERROR) {
            val cropError = UCrop.getError(data!!)
            toast(cropError?.message.orEmpty())
        }
    }


    /**
     * Re-encodes the image at the uri as lossless PNG and returns it as Base64 text.
     * Base64.DEFAULT inserts line breaks into the output. Returns an empty string if decoding or
     * compressing throws, because the catch discards the error.
     */
    protected fun uriToBase64(uri: Uri): String {
        val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
        var stream: ByteArrayOutputStream? = null
        var ret = ""
        try {
            stream = ByteArrayOutputStream()
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val bytes = stream.toByteArray()
            ret = Base64.encodeToString(bytes, Base64.DEFAULT)
            if (!ret.startsWith("data:image")) {
                return ret
            }
        } catch (e: Throwable) {
        } finally {
            // Runs on both success and failure, so the byte stream is always closed.
            stream?.apply {
                try {
                    flush()
                    close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return ret
    }

    /**
     * Shown when a rationale is due. OK continues the system request through request.proceed, and
     * Cancel reaches onPermissionDenied through request.cancel.
     */
    fun showRationale(request: PermissionRequest) {
        val dialog = CommonDialog(this)
        dialog.setTvTitle(R.string.camera_permission_title)
        dialog.setTvOk(R.string.ok)
        dialog.setTvCancel(R.string.cancel)
        dialog.setOnclickListener(object : CommonDialog.OnClickListener {
            override fun ok() {
                dialog.dismiss()
                request.proceed()
            }

            override fun cancel() {
                dialog.dismiss()
                request.cancel()
            }

        })
        dialog.show()
    }

    fun onPermissionDenied() {
        toast(R.string.camera_permission_denied)
    }


    /**
     * The app can no longer ask for the permission, so OK opens this app's system settings page;
     * FLAG_ACTIVITY_NEW_TASK starts that page in its own task.
     */
    fun onPermissionNeverAskAgain() {
        val dialog = CommonDialog(this)
        dialog.setTvTitle(R.string.camera_permission_neverask)
        dialog.setTvOk(R.string.to_setting)
        dialog.setTvCancel(R.string.cancel)
        dialog.setOnclickListener(object : CommonDialog.OnClickListener {
            override fun ok() {
                startActivity(Intent().apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", this@AvatarActivity.packageName, null)
                })
            }

            override fun cancel() {
                dialog.dismiss()
            }

        })
        dialog.show()

    }

    /**
     * Passes the result to the extension function of the same name, which acts only on
     * REQUEST_CHOOSEFROMCAMERA.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)

    }

}
