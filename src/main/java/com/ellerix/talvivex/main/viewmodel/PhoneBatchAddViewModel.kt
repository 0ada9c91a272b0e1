/*
 * Loads a device's phone book and sends batches of new numbers for it through MainApi, publishing
 * results to LiveData observers. getPhoneBook turns the server's phone_book JSON string into
 * FamilyPhoneBean items with Moshi and falls back to an empty list on blank data, a parse failure
 * or a request error. addNumber serializes the list with Gson and reports the outcome as true or
 * false in addResult. Both show the loading indicator before the request and hide it in the
 * finally callback.
 */
package com.ellerix.talvivex.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.ellerix.talvivex.base.BaseViewModel
import com.ellerix.talvivex.data.error
import com.ellerix.talvivex.data.finally
import com.ellerix.talvivex.data.success
import com.ellerix.talvivex.main.bean.FamilyPhoneBean
import com.ellerix.talvivex.main.data.MainApi
import com.ellerix.talvivex.net.Api
import com.ellerix.talvivex.net.util.sMoshi as SMoshi
import com.ellerix.talvivex.util.MyLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import kotlinx.coroutines.launch
import kotlin.collections.emptyList

class PhoneBatchAddViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "PhoneBatchAddViewModel"
    }

    /**
     * Updates use postValue, so they may come from any thread, and only the latest pending value
     * reaches observers.
     */
    val phoneList = MutableLiveData<List<FamilyPhoneBean>>()

    val addResult = MutableLiveData<Boolean?>()


    fun getPhoneBook(deviceId: String) {
        showLoading()
        viewModelScope.launch {
            Api.with(MainApi::class.java).getPhoneBook(deviceId)
                .success {

                    MyLog.d(
                        TAG,
                        "PhoneBookBean = ${it.phone_book}"
                    )
                    try {
                        val phoneBook = it.phone_book
                        // A null or blank phone_book means no contacts rather than a parse error.
                        if (phoneBook.isNullOrBlank()) {
                            phoneList.postValue(emptyList())
                        } else {
                            // Moshi needs the parameterized List<FamilyPhoneBean> type because the
                            // element type is erased at runtime.
                            val type = Types.newParameterizedType(
                                List::class.java,
                                FamilyPhoneBean::class.java
                            )
                            val jsonAdapter: JsonAdapter<List<FamilyPhoneBean>> =
                                SMoshi.adapter(type)
                            val list = jsonAdapter.fromJson(phoneBook)
                            // fromJson returns null for a JSON null literal; that case also
                            // becomes an empty list.
                            list?.let { phoneList.postValue(list) } ?: phoneList.postValue(emptyList())
                        }
                    } catch (e: Exception) {
                        // Malformed JSON or a type mismatch lands here and leaves observers with
                        // an empty list.
                        e.printStackTrace()
                        phoneList.postValue(emptyList())
                    }
                }
                .error { code, msg ->
                    phoneList.postValue(emptyList())
                    toast(msg)
                }
                .finally {
                    hideLoading()
                }
        }
    }

    fun addNumber(deviceId: String,list:List<FamilyPhoneBean>) {
        showLoading()
        viewModelScope.launch {

            // The whole list travels as one JSON string argument rather than as separate fields.
            val json = Gson().toJson(list)

            Api.with(MainApi::class.java).addNumber(deviceId,json)
                .success {
                    addResult.postValue(true)
                }
                .error { code, msg ->
                    addResult.postValue(false)
                    toast(msg)
                }
                .finally {
                    hideLoading()
                }
        }
    }
}
