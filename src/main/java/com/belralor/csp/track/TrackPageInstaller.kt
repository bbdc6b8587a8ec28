/*
 * Turns Activity and Fragment lifecycle callbacks into page enter and exit events for classes
 * annotated with TrackPage. install registers an activity callback that records each Activity's
 * creation time and attaches the shared fragment callback to every FragmentActivity. Resumes go to
 * reportPageEnter, while pauses and destruction go to reportPageExit. Two weak-keyed timestamp
 * maps let exits report durations, and TrackCollector's enter and active markers decide whether
 * each event is sent.
 */
package com.belralor.csp.track

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import kotlin.jvm.JvmStatic
import java.util.WeakHashMap

internal object TrackPageInstaller {

    /**
     * Enter timestamps, weakly keyed by the Activity or Fragment instance; an entry is removed
     * when that instance's exit is reported.
     */
    private val pageEnterTimeMap = WeakHashMap<Any, Long>()
    /**
     * Creation time per Activity, read only to compute total_page_time on enter and cleared in
     * onActivityDestroyed.
     */
    private val pageCreateTimeMap = WeakHashMap<Activity, Long>()

    @JvmStatic
    fun install(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                pageCreateTimeMap[activity] = SystemClock.elapsedRealtime()
                (activity as? FragmentActivity)?.supportFragmentManager
                    ?.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) = reportPageEnter(activity)
            override fun onActivityPaused(activity: Activity) = reportPageExit(activity)
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                pageCreateTimeMap.remove(activity)
                // Forced so that pages whose reportExit() is false still emit an exit when
                // destroyed.
                reportPageExit(activity, force = true)
                (activity as? FragmentActivity)?.supportFragmentManager
                    ?.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
            }

        })
    }

    /**
     * Shared by every FragmentActivity and registered recursively, so nested child fragments are
     * tracked too.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            reportPageEnter(f)
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            reportPageExit(f)
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            reportPageExit(f, force = true)
        }
    }

    private const val TAG = "TrackPageInstaller"

    private fun reportPageEnter(target: Any) {
        val page = findTrackPage(target.javaClass) ?: return
        // When TrackCollector.markEnter returns false, nothing is reported and no enter time is
        // stored.
        if (!TrackCollector.markEnter(page.pageId)) return

        val enterTime = SystemClock.elapsedRealtime()
        pageEnterTimeMap[target] = enterTime

        val createTime = (target as? Activity)?.let { pageCreateTimeMap[it] }
        // Only Activities get a total time. For example, created at 1000 ms and resumed at 1300 ms
        // gives total_page_time 300. Fragments have no creation entry, so the value is null and
        // left out.
        val totalPageTime = createTime?.let { enterTime - it }

        val ext = mutableMapOf(
            "source" to target.javaClass.simpleName,
            "page_url" to "",
            "page_name" to page.pageName
        )
        totalPageTime?.let { ext["total_page_time"] = it.toString() }

        TrackCollector.report(
            type = TrackType.PAGE,
            action = TrackAction.ENTER,
            id = "global_page_view",
            name = page.pageName,
            business = page.business,
            pageType = page.pageType,
            params = ext
        )
    }

    private fun reportPageExit(target: Any, force: Boolean = false) {
        val page = findTrackPage(target.javaClass) ?: return
        // A pause reports only when the annotation's reportExit() is true; destruction passes
        // force to bypass this check.
        if (!force && !page.reportExit) return
        if (!TrackCollector.isActive(page.pageId)) return

        TrackCollector.markExit(page.pageId)

        val enterTime = pageEnterTimeMap.remove(target)
        val exitTime = SystemClock.elapsedRealtime()
        // Null when no enter was recorded, and then duration is omitted. For example, entered at
        // 1300 ms and paused at 5300 ms gives duration 4000.
        val duration = enterTime?.let { exitTime - it }

        val ext = mutableMapOf(
            "source" to target.javaClass.simpleName,
            "page_url" to "",
            "page_name" to page.pageName
        )
        duration?.let { ext["duration"] = it.toString() }

        TrackCollector.report(
            type = TrackType.PAGE,
            action = TrackAction.EXIT,
            id = "global_page_leave",
            name = page.pageName,
            business = page.business,
            pageType = page.pageType,
            params = ext
        )
    }

    // Walks up the class hierarchy to find the nearest @TrackPage annotation.
    private fun findTrackPage(clazz: Class<*>?): TrackPage? {
        var current = clazz
        // Stops at Any, so a subclass inherits its superclass's annotation; an unannotated
        // hierarchy yields null and both report methods return early.
        while (current != null && current != Any::class.java) {
            current.getAnnotation(TrackPage::class.java)?.let { return it }
            current = current.superclass
        }
        return null
    }
}
