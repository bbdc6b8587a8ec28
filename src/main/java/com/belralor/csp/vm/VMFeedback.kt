/*
 * Fetches the image requirements for an order and scene from RepoFeedback, turns each item into a
 * MediaBean with up to three example images, and publishes the list on imageDataLive. The
 * repository is created in init, so init must run before fetchImageData. Each fetch is wrapped in
 * startLoading and endLoading.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.belralor.csp.bean.ImgExample
import com.belralor.csp.bean.ImgRemarkDto
import com.belralor.csp.bean.MediaBean
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.vm.repo.RepoFeedback

import kotlinx.coroutines.launch

class VMFeedback(private val context: Context) : BaseViewModel() {
    private lateinit var repo: RepoFeedback
    override fun init(intent: Intent) {
        repo = RepoFeedback()
    }

    private val _imageDataLive = MutableLiveData<List<MediaBean>>()
    val imageDataLive: LiveData<List<MediaBean>> = _imageDataLive

    fun fetchImageData(orderNo: String, scene: String) {
        viewModelScope.launch {
            startLoading()
            // A null or empty result posts nothing, so observers keep the list they last received.
            // Codes from the error branch go to handleCommonExpire, not to _errorLive.
            repo.getImageData(orderNo, scene).checkResult(success = { res ->
                if (!res.isNullOrEmpty()) _imageDataLive.postValue(res.toMediaBeanList())
            }, error = {
                _errorLive.postValue(it)
            }, expire = { code, message ->
                handleCommonExpire(code, message)
            })
            endLoading()
        }
    }

    /**
     * Examples are added only for non-empty image fields, in slot order, and each takes its
     * matching illustration without checking it. For example, if only imageExample1 and
     * imageExample3 are set, the list holds two entries: slot 1, then slot 3.
     */
    private fun List<ImgRemarkDto>.toMediaBeanList(): List<MediaBean> {
        return this.map { item ->
            MediaBean().also {
                it.imgRemark = item.imgRemark
                it.isRequired = item.isRequired
                val list = ArrayList<ImgExample>()
                if (item.imageExample1.isNullOrEmpty().not()) {
                    list.add(ImgExample(item.imageExample1, item.imageExampleIllustrate1))
                }
                if (item.imageExample2.isNullOrEmpty().not()) {
                    list.add(ImgExample(item.imageExample2, item.imageExampleIllustrate2))
                }
                if (item.imageExample3.isNullOrEmpty().not()) {
                    list.add(ImgExample(item.imageExample3, item.imageExampleIllustrate3))
                }
                it.imgExampleList = list
            }
        }
    }
}
