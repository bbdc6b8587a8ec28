/*
 * Creates view models through a public one-argument constructor that accepts a Context, passing
 * this factory's context, or else through the no-argument constructor.
 */
package com.belralor.csp.ui.base

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds view models that take the screen's Context (e.g. VMLogin(context)), or none.
 */
class ViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val withContext = modelClass.constructors.firstOrNull {
            // Only a constructor with exactly one parameter matches, so a (Context, X) constructor
            // is skipped.
            it.parameterTypes.size == 1 && it.parameterTypes[0].isAssignableFrom(Context::class.java)
        }
        @Suppress("UNCHECKED_CAST")
        return if (withContext != null) {
            withContext.newInstance(context) as T
        } else {
            modelClass.getDeclaredConstructor().newInstance()
        }
    }
}
