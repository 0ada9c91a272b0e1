/*
 * Email input that, as the user types, fills a separately supplied RecyclerView with suggested
 * addresses built from the recommend_mail_box string array. onTextChanged sends non-empty text to
 * onTextUpdate, which builds the candidate list and passes it to showPopupWindow. showPopupWindow
 * sets the adapter data, shows or hides the list, and repeats that visibility to an optional
 * callback. Picking a row writes the full address back into the field. Suggestions appear only
 * after onBindListView has supplied a list.
 */
package com.ellerix.talvivex.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.talvivex.login.R
import com.ellerix.talvivex.util.MyLog

/**
 * Edit text that suggests complete e-mail addresses from a list of common mail box domains.
 */
class MailBoxEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): AppCompatEditText(context, attrs, defStyleAttr){

    private var mLv: RecyclerView? = null
    private var mLvVisibilityCallBack: ((visibility: Int) -> Unit)? = null
    private val mEmailList: Array<String> by lazy { resources.getStringArray(R.array.recommend_mail_box) }
    /**
     * Holds the text last chosen from the list. onTextUpdate skips that text, so the setText from
     * a row click does not rebuild and reopen the list.
     */
    private var mLastText: String = ""

    private val mMailBoxAdapter: MailBoxAdapter by lazy {
        MailBoxAdapter(context).apply {
            setOnItemClickListener { _, bean, _ ->
                mLv?.visibility = View.GONE
                mLvVisibilityCallBack?.invoke(View.GONE)
                // This is stored before setText because setText triggers onTextChanged right away,
                // and onTextUpdate must already see this value to return early.
                mLastText = bean
                this@MailBoxEditText.setText(bean)
                this@MailBoxEditText.setSelection(bean.length)
                MyLog.d("mailbox", "bean::$bean")
            }
        }
    }

    init {
        isFocusableInTouchMode = true
    }

    fun onBindListView(lv: RecyclerView) {
        // Detaches the adapter from any previously bound list, so only the new list shows
        // suggestions.
        mLv?.adapter = null
        mLv = lv
        mLv?.layoutManager = LinearLayoutManager(mLv!!.context)
        mLv?.adapter = mMailBoxAdapter
    }

    fun setVisibilityCallBack(callBack: ((visibility: Int) -> Unit)?){
        mLvVisibilityCallBack = callBack
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        MyLog.d("mailbox", "onTextChanged::$text")
        text?.apply {
            // Cleared text hides the list without going through onTextUpdate.
            if (text.isEmpty()){
                mLv?.visibility = View.GONE
                mLvVisibilityCallBack?.invoke(View.GONE)
            }else {
                onTextUpdate(text.toString())
            }
        }
    }

    private fun onTextUpdate(textString: String) {
        if (textString == mLastText){
            return
        }
        val list: MutableList<String> = ArrayList()
        if (textString.contains("@")) {
            // Match the typed domain part against the recommended mail boxes
            val index: Int = textString.lastIndexOf('@')
            // Example: "bob@gm" gives index 3 and suffix "@gm". Every entry containing "@gm" is
            // kept and prefixed with "bob", which is the typed text with the suffix removed
            // case-insensitively.
            val suffix: String = textString.subSequence(index, textString.length).toString()
            MyLog.d("mailbox", "suffix:$suffix")
            for (s in mEmailList) {
                val string: String = s
                if (string.contains(suffix)) {
                    val prefix = textString.replace(suffix, "", true)
                    list.add(prefix + string)
                }
            }
        } else {
            // Without an '@', every entry is appended unchanged to the typed text, so "bob" yields
            // one suggestion per array entry.
            for (i in mEmailList.indices) {
                list.add(textString + mEmailList[i])
            }
        }
        showPopupWindow(list)
    }

    private fun showPopupWindow(data: List<String>) {
            mMailBoxAdapter.setListData(data)
            // No matches hide the list, and the callback always gets the same visibility value the
            // list was given.
            val visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
            mLv?.visibility = visibility
            mLvVisibilityCallBack?.invoke(visibility)

            MyLog.d("mailbox", "show    $mLv ")
    }

}
