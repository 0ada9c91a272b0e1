package com.ellerix.talvivex.home.adapter

interface OnScreenCaptureAdapterListener {

    /**
     * Gets the whole capture list plus the index of the tapped item.
     */
    fun onItemClick(images: ArrayList<RemoteCapture>, position: Int)

    /**
     * @param selectedNum 选中的照片数量
     * @param total 可选择的照片数量
     */
    fun onSelectedChange(selectedNum: Int, total: Int)
}
