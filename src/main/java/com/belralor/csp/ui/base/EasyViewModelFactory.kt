/*
 * Creates view models through a public constructor taking (LifecycleOwner, OnHttpListener),
 * passing this factory's two values, or else through the no-argument constructor.
 */
package com.belralor.csp.ui.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.hjq.http.listener.OnHttpListener

/**
 * Builds view models that make EasyHttp requests: (LifecycleOwner, OnHttpListener) constructors,
 * e.g. VMOrderList, or none.
 */
class EasyViewModelFactory(
    private val lifecycleOwner: LifecycleOwner,
    private val listener: OnHttpListener<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A parameter declared as a supertype, such as Any, also matches, and the first matching
        // public constructor is used.
        val withHttp = modelClass.constructors.firstOrNull {
            it.parameterTypes.size == 2 &&
                    it.parameterTypes[0].isAssignableFrom(LifecycleOwner::class.java) &&
                    it.parameterTypes[1].isAssignableFrom(OnHttpListener::class.java)
        }
        @Suppress("UNCHECKED_CAST")
        return if (withHttp != null) {
            withHttp.newInstance(lifecycleOwner, listener) as T
        } else {
            // A class with neither kind of constructor makes this throw NoSuchMethodException.
            modelClass.getDeclaredConstructor().newInstance()
        }
    }
}
