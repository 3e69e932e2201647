/*
 * Builds a fan medal as one bitmap: a rounded gradient background, a level icon in a fixed
 * rectangle, then the fan name. init() must run first, and both constructors call it; it sets up
 * the paints, the icon rectangle and the fixed 14dp height. fansMedalInfoToDrawable() measures the
 * name to get the width and draws the three layers in order onto an ARGB_4444 bitmap. It returns
 * that bitmap as a BitmapDrawable, and fansMedalInfo() shows it in this ImageView. The width in
 * medalSize is overwritten on every call.
 */
package com.yy.mobile.fansclub.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView

import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.utils.RSDrawableToBitmap

class FansMedalView : ImageView {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    /**
     * 文字画笔
     */
    private lateinit var textPaint: TextPaint
    /**
     * 画笔
     */
    private lateinit var bmgPaint: Paint

    /**
     * [0][0] holds the medal width, recomputed on every draw; [0][1] holds the height, set once in
     * init().
     */
    private var medalSize = Array(2) { IntArray(2) }

    /**
     * Fixed area from 1dp to 21.67dp across and 1dp to 13dp down; the level icon is scaled into
     * it, and the name starts 1dp to the right of it.
     */
    private lateinit var levelRectF: RectF

    private fun init() {
        levelRectF = RectF(ResolutionUtils.convertDpToPixel(1f, BasicConfig.getInstance().appContext),
                ResolutionUtils.convertDpToPixel(1f, BasicConfig.getInstance().appContext),
                ResolutionUtils.convertDpToPixel(21.67f, BasicConfig.getInstance().appContext),
                ResolutionUtils.convertDpToPixel(13f, BasicConfig.getInstance().appContext))

        bmgPaint = Paint()
        bmgPaint.isAntiAlias = true
        bmgPaint.isFilterBitmap = true
        textPaint = createTextPaint(9f, 0.25f)
        // The 14dp height leaves a 1dp margin below the 13dp bottom of the icon rectangle.
        medalSize[0][1] = ResolutionUtils.convertDpToPixel(14f, BasicConfig.getInstance().appContext).toInt()
    }

    /**
     * 设置
     * @param fansName 粉丝名称
     * @param level 粉丝等级
     * @param state 显示状态
     */
    fun fansMedalInfo(fansName: String, level: Int, state: MedalState) {
        setImageDrawable(fansMedalInfoToDrawable(fansName, level, state))
    }

    /**
     * The width is the measured name width plus 27dp. For example, at density 2 with a 40px name:
     * 40 + 54 = 94px wide, 28px high.
     */
    fun fansMedalInfoToDrawable(fansName: String, level: Int, state: MedalState): Drawable? {
        val rect = Rect()
        textPaint.getTextBounds(fansName, 0, fansName.length, rect)

        //width = text width + 27dp
        medalSize[0][0] = rect.width() + ResolutionUtils.convertDpToPixel(27f, BasicConfig.getInstance().appContext).toInt()

        //create bitmap
        var modalBmp = Bitmap.createBitmap(medalSize[0][0], medalSize[0][1], Bitmap.Config.ARGB_4444)

        if (modalBmp != null) {
            //create canvas
            var modalCanvas = Canvas(modalBmp)

            // Covers the whole bitmap, so the gradient fills the full medal.
            var canvasRect = RectF(0f, 0f, medalSize[0][0].toFloat(), medalSize[0][1].toFloat())

            var drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors(level, state))
            drawable.cornerRadius = ResolutionUtils.convertDpToPixel(2f, BasicConfig.getInstance().appContext)
            drawable.shape = GradientDrawable.RECTANGLE
            // The gradient drawable is rendered to a bitmap of exactly the medal size before it is
            // drawn onto the canvas.
            var bmp = RSDrawableToBitmap.getInstance().drawableToBitmap(drawable, canvasRect.width().toInt(), canvasRect.height().toInt())
            modalCanvas.drawBitmap(bmp, null, canvasRect, bmgPaint)

            val fm = textPaint.fontMetricsInt

            //level rect
            bmp = levelMedalBitmap(level, state)
            // The icon is decoded again on every call and scaled into levelRectF whatever its own
            // size.
            modalCanvas.drawBitmap(bmp, null, levelRectF, bmgPaint)

            //name
            val baseY = (medalSize[0][1] - fm.bottom - fm.top) / 2
            // The baseline (height - bottom - top) / 2 centres the glyphs vertically, because top
            // is negative. For example, height 28, top -20, bottom 5 gives (28 - 5 + 20) / 2 = 21
            // with integer division.
            modalCanvas.drawText(fansName, levelRectF.right + ResolutionUtils.convertDpToPixel(1f, BasicConfig.getInstance().appContext), baseY.toFloat(), textPaint)


            // Bounds are set to the bitmap's pixel size so the drawable reports the medal size
            // wherever it is drawn.
            return BitmapDrawable(context.resources, modalBmp).apply {
                bounds = Rect(0, 0, medalSize[0][0], medalSize[0][1])
            }
        }

        return null
    }

    /**
     * 等级图标
     */
    private fun levelMedalBitmap(level: Int, state: MedalState): Bitmap = BitmapFactory.decodeResource(context.resources, levelMedalIcon(level, state))

    /**
     * 渐变色
     */
    private fun gradientColors(level: Int, state: MedalState): IntArray = when (state) {
        // The gray state uses a two-stop gray gradient at every level.
        MedalState.gray -> intArrayOf(0xFFB5B5B5.toInt(), 0xFFA0A0A0.toInt())
        // In the normal state, levels below 9 get a three-stop yellow-orange gradient; level 9 and
        // above get a two-stop deeper orange one.
        MedalState.normal -> if (level < level_9) intArrayOf(0xFFFFC34C.toInt(), 0xFFFFBD4C.toInt(), 0xFFFFA637.toInt()) else intArrayOf(0xFFFF894C.toInt(), 0xFFFF5937.toInt())
    }

    /**
     * 等级图标资源
     */
    private fun levelMedalIcon(level: Int, state: MedalState): Int = levelMedalId(level, state)

    /**
     * Any level outside 1..9, including 0 or negative values, falls back to the level 1 icon. Any
     * state other than normal picks the gray set.
     */
    private fun levelMedalId(level: Int, state: MedalState): Int = when (level) {
        level_1 -> if (state == MedalState.normal) R.drawable.fanslevel_1 else R.drawable.fanslevel_gray_1
        level_2 -> if (state == MedalState.normal) R.drawable.fanslevel_2 else R.drawable.fanslevel_gray_2
        level_3 -> if (state == MedalState.normal) R.drawable.fanslevel_3 else R.drawable.fanslevel_gray_3
        level_4 -> if (state == MedalState.normal) R.drawable.fanslevel_4 else R.drawable.fanslevel_gray_4
        level_5 -> if (state == MedalState.normal) R.drawable.fanslevel_5 else R.drawable.fanslevel_gray_5
        level_6 -> if (state == MedalState.normal) R.drawable.fanslevel_6 else R.drawable.fanslevel_gray_6
        level_7 -> if (state == MedalState.normal) R.drawable.fanslevel_7 else R.drawable.fanslevel_gray_7
        level_8 -> if (state == MedalState.normal) R.drawable.fanslevel_8 else R.drawable.fanslevel_gray_8
        level_9 -> if (state == MedalState.normal) R.drawable.fanslevel_9 else R.drawable.fanslevel_gray_9
        else -> if (state == MedalState.normal) R.drawable.fanslevel_1 else R.drawable.fanslevel_gray_1
    }

    /**
     * textSize is taken in sp and stroke in dp. FILL_AND_STROKE thickens each glyph by the stroke
     * width, which widens the measured text bounds slightly.
     */
    private fun createTextPaint(textSize: Float, stroke: Float) = TextPaint().apply {
        isAntiAlias = true
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.resources.displayMetrics)
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = ResolutionUtils.convertDpToPixel(stroke, BasicConfig.getInstance().appContext)
        color = ContextCompat.getColor(context, R.color.live_common_color_9)
    }

    /**
     * The level constants are the keys matched in levelMedalId() and the threshold used in
     * gradientColors().
     */
    companion object {
        const val TAG = "FansMedalView"

        const val level_9 = 9
        const val level_8 = 8
        const val level_7 = 7
        const val level_6 = 6
        const val level_5 = 5
        const val level_4 = 4
        const val level_3 = 3
        const val level_2 = 2
        const val level_1 = 1
    }


}
