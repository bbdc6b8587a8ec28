/*
 * A fixed-size signature pad. Completed strokes are drawn into an off-screen bitmap that starts
 * white, and the stroke in progress is kept in a Path that is drawn live on top. A touch-up
 * commits the Path to the bitmap. getPaintBitmap returns that backing bitmap itself, so later
 * strokes or clear() change what a caller holds. The LiveData turns true on the first finger
 * movement and false on clear().
 */
package com.belralor.csp.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A signature pad of a fixed size: finger strokes are drawn onto a white bitmap. isModifyLive turns
 * true with the first stroke and false again on clear.
 */
@SuppressLint("ViewConstructor")
class PaintView(context: Context, width: Int, height: Int) : View(context) {

    /**
     * coerceAtLeast(1) keeps Bitmap.createBitmap from getting a zero or negative size, which it
     * rejects. A 0×0 request gives a 1×1 bitmap.
     */
    private val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    private val bitmapCanvas = Canvas(bitmap)
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        // The 6 dp stroke width in pixels: at density 3 this is 18 px.
        strokeWidth = 6 * context.resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private var lastX = 0f
    private var lastY = 0f
    private val modifyLive = MutableLiveData(false)

    init {
        // The white fill means a saved bitmap has an opaque white background rather than a
        // transparent one.
        bitmapCanvas.drawColor(Color.WHITE)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun isModifyLive(): LiveData<Boolean> = modifyLive

    /**
     * The drawing as it is now, including the white background.
     */
    fun getPaintBitmap(): Bitmap = bitmap

    /**
     * clear() repaints the bitmap white and drops any stroke in progress. It calls
     * LiveData.setValue, so it must run on the main thread.
     */
    fun clear() {
        path.reset()
        bitmapCanvas.drawColor(Color.WHITE)
        modifyLive.value = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The bitmap holds the finished strokes, and the path drawn over it is the stroke still
        // under the finger.
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.moveTo(x, y)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // Smooths the stroke through the midpoint of each move.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
                // The value is set only while it isn't already true, so observers get one change
                // per drawing. A tap without movement never sets it.
                if (modifyLive.value != true) modifyLive.value = true
            }
            MotionEvent.ACTION_UP -> {
                path.lineTo(x, y)
                // On lift the stroke is burned into the bitmap and the path is emptied, so the
                // next stroke starts fresh.
                bitmapCanvas.drawPath(path, paint)
                path.reset()
            }
        }
        invalidate()
        // Returning true claims the whole gesture, so the view keeps getting the MOVE and UP
        // events after DOWN.
        return true
    }
}
