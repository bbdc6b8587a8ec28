/*
 * Provides a base Compose activity that resolves its view model from its own generic type argument
 * and initializes it with the launching intent. It then sets the content inside MaterialTheme and
 * a full-size Surface.
 */
package com.belralor.csp.ui.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 *Compose布局
 */
abstract class BaseComposeActivity<VM : BaseViewModel> : ComponentActivity() {
    /**
     * 使用 viewModelFactory 创建非默认构造参数的 VM
     * return: ViewModelProvider.Factory 或者 null
     */
    protected open val viewModelFactory: ViewModelProvider.Factory?
        get() = null

    @Composable
    abstract fun ComposeContent()

    /**
     * The class comes from the first type argument of the direct superclass, so a subclass must
     * extend this class directly with a concrete VM, or the cast in getVMCls throws.
     */
    protected val viewModel: VM by lazy {
        if (viewModelFactory != null) {
            ViewModelProvider(this, viewModelFactory!!)
                .get(getVMCls<Class<VM>>(this))
        } else {
            ViewModelProvider(this).get(getVMCls<Class<VM>>(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so the view model exists and has the intent before
        // ComposeContent first runs.
        initViewModel()
        setContent {
            MaterialTheme {
                Surface (modifier = Modifier.fillMaxSize()){
                ComposeContent()
                }
            }
        }
    }


    protected open fun initViewModel() {
        viewModel.init(intent)
    }



    @Suppress("UNCHECKED_CAST")
    fun <VM> getVMCls(cls: Any, index: Int = 0): VM {
        val genericSuperclass = cls.javaClass.genericSuperclass
        return (genericSuperclass as ParameterizedType).actualTypeArguments[index] as VM
    }

}
