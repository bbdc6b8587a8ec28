/*
 * Exposes Android FileProvider to Dart over the "file_provider" method channel. Dart calls
 * getUriForFile with a filePath argument, and the handler turns it into a content URI string.
 * Attaching to the engine creates the channel, and detaching removes its handler.
 */
package com.belralor.csp.flutter

import android.content.Context
import androidx.core.content.FileProvider
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import java.io.File

class FileProviderPlugin(private val context: Context) :
    FlutterPlugin, MethodChannel.MethodCallHandler {

    private var channel: MethodChannel? = null

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The channel reference is kept, and a later attach replaces it.
        channel?.setMethodCallHandler(null)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel =
            MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "file_provider")
        channel!!.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "getUriForFile") {
            val filePath: String? = call.argument("filePath")
            val file = if (filePath != null) File(filePath) else null
            // The authority is the package name plus ".provider" and must match a provider
            // declared in the manifest, or FileProvider throws.
            val uri = if (file != null) FileProvider.getUriForFile(
                context, context.packageName + ".provider", file
            ) else null
            // When filePath is absent, uri is null, so Dart receives the text "null".
            result.success(uri.toString())
        } else {
            result.notImplemented()
        }
    }

    companion object {
        /**
         * Supports the older registrar-based registration with its own channel, leaving the
         * channel field unused.
         */
        fun registerWith(registrar: PluginRegistry.Registrar) {
            val channel = MethodChannel(registrar.messenger(), "file_provider")
            channel.setMethodCallHandler(FileProviderPlugin(registrar.context()))
        }
    }
}
