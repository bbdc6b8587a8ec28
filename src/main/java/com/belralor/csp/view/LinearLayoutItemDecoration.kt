/*
 * Item decoration that spaces RecyclerView items by spaceDp converted to pixels. In horizontal
 * lists every item gets that gap on its right and the first item also on its left; vertical lists
 * use bottom and top the same way. With three items and 8dp, that gives 8dp before the first item
 * and after each item. Any other orientation value adds no spacing.
 */
package com.belralor.csp.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.`as`.adt.util.DisplayUtil

class LinearLayoutItemDecoration(val context: Context, private val orientation: Int, private val spaceDp: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (orientation) {
            RecyclerView.HORIZONTAL -> {//水平滚动
                outRect.right = DisplayUtil.dip2px(context, spaceDp)
                //第一项额外设置左侧间距
                if (parent.getChildPosition(view) == 0) {
                    outRect.left = DisplayUtil.dip2px(context, spaceDp)
                }
            }
            RecyclerView.VERTICAL -> {//垂直滚动
                outRect.bottom = DisplayUtil.dip2px(context, spaceDp)
                //第一项额外设置顶部间距
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = DisplayUtil.dip2px(context, spaceDp)
                }
            }
        }
    }
}
