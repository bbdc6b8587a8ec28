package com.belralor.csp.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.ext.showNotification
import com.belralor.csp.bean.ReqWdMessageCount
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.vm.repo.STATUS_UNREAD
import com.belralor.csp.wd.net.WdRetrofit
import java.util.concurrent.TimeUnit

/**
 * 站点消息轮询: while the site home is open (it starts this and cancels it), checks the unread
 * message count every five minutes and notifies when it has grown. Ends when the user logs out.
 */
class WdMessageWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        if (!AccountUtil.getInstance().isLogin()) return Result.success()
        val lastCount = inputData.getLong(KEY_COUNT, 0L)
        var count = lastCount
        try {
            val bean = WdRetrofit.apiService.countNoticeMsg(
                BaseRepository().headerMap, ReqWdMessageCount(arrayListOf(STATUS_UNREAD))
            )
            if (bean.code == 200) {
                count = bean.data ?: 0L
                if (count > lastCount) {
                    showNotification(applicationContext, "消息提醒", "您有${count}条未读消息", null, WORK_NAME)
                }
            }
        } catch (e: Exception) {
            // A failed check keeps the last count and tries again next time.
        }
        val next = OneTimeWorkRequest.Builder(WdMessageWork::class.java)
            .setInitialDelay(INTERVAL_MINUTES, TimeUnit.MINUTES)
            .addTag(TAG)
            .setInputData(Data.Builder().putLong(KEY_COUNT, count).build())
            .build()
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, next)
        return Result.success()
    }

    companion object {
        // The name and tag WDMainAct starts and cancels this work under.
        private const val WORK_NAME = "wd_message_work_name"
        private const val TAG = "TAG_WD_MESSAGE"
        private const val KEY_COUNT = "count"
        private const val INTERVAL_MINUTES = 5L
    }
}
