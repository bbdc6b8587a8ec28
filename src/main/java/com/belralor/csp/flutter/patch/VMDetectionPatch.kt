package com.belralor.csp.flutter.patch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.util.ext.requestHttp
import com.belralor.csp.vm.repo.RepoRepair
import kotlinx.coroutines.launch

class VMDetectionPatch(private val lifecycleOwner: LifecycleOwner) {

	private val repo by lazy { RepoRepair() }

	/**
	 * 检查是否可以预约
	 */
	fun checkAppointmentDeal(
		orderNo: String,
		success: ((Int) -> Unit)? = null,
		error: ((Int?, String) -> Unit)? = null
	) {
		// The request is cancelled when the owner is destroyed, and then neither callback runs.
		lifecycleOwner.lifecycleScope.launch {
			// Success fires only for a non-null result. Error fires with an ApiException's code, or
			// with -1 for other failures.
			repo.checkAppointmentDeal(orderNo)
				.checkResult(
					success = { if (it != null) success?.invoke(it.resultCode) },
					error = { e -> if (e is ApiException) error?.invoke(e.code, e.message ?: "未知错误") else error?.invoke(-1, e.message ?: "未知错误") },
				) { _, _ -> }
		}
	}

}
