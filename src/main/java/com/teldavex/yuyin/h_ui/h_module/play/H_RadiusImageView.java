/*
 * Draws an image clipped to a rounded rectangle, with an optional solid cover band along the
 * bottom and an optional gradient border. Values come from XML attributes in the two-argument
 * constructor; onMeasure may reshape height from the width ratio; onSizeChanged builds the clip
 * path and gradient from the final size; onDraw clips the image and cover, restores the canvas,
 * then strokes the border along the same path. One Paint is shared by cover and border, so each
 * draw sets its style and shader.
 */
package com.teldavex.yuyin.h_ui.h_module.play;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_ui.h_module.play.utils.H_WidgetUtils;

/**
 * 美美的圆角图片×
 * support:
 * - width:height ratio (its zoom ratio is: h = w * <ratio>)
 * - radius
 * - bounder color and width
 * - cover color and height(the cover will automatically close to the bottom of the ImageView)
 */
public class H_RadiusImageView extends AppCompatImageView {
private int radius, bounderSize, coverColor, coverSize;
private int bounderColorStart, bounderColorEnd;
private Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
private RectF imageRect = new RectF();
private Path path = new Path();
private int width, height;
private LinearGradient bounderGradient;
private Paint textPaint;

private boolean isDebug;

private float widthHeightRatio;

public H_RadiusImageView(Context context) {
        this(context, null);
        }

public H_RadiusImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        // The numeric arguments are positional indices into the R.styleable.H_RadiusImageView
        // array, so they must follow the order of the attributes declared for it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.H_RadiusImageView);

        coverColor = typedArray.getColor(3, resources.getColor(R.color.home_item_bottom));
        coverSize = (int)typedArray.getDimension(5, 0);
        radius = (int)typedArray.getDimension(4, /*默认圆角半径*/H_WidgetUtils.dpToPixel(7));
        bounderSize = (int)typedArray.getDimension(2, /*默认无边框*/0);
        bounderColorStart = typedArray.getColor(1, 0);
        bounderColorEnd = typedArray.getColor(0, 0);
        // Zero means no ratio, leaving measurement to the superclass.
        widthHeightRatio = typedArray.getFloat(7, 0);
        isDebug = typedArray.getBoolean(6, /*非调试模式*/false);
        typedArray.recycle();
        }

public H_RadiusImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        }

@Override
protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Any ratio at or below 0.1 counts as unset.
        if (widthHeightRatio <= Math.abs(/*浮点误差*/0.1))
        return;
        final int width = getMeasuredWidth();
        // For example width 300 with ratio 0.75 gives height 225; resolveSize then lets an exact
        // spec win and caps at an AT_MOST limit.
        height = (int)(width * widthHeightRatio);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));

        }

@Override
protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        // Half of each side bounds both border width and corner radius.
        int widthIncludePadding = width >> 1;
        int heightIncludePadding = height >> 1;
        // A border wider than half of either side is dropped: in a 100x40 view a border of 25
        // exceeds 20 and becomes 0, and this overwrites the field for later size changes.
        bounderSize = bounderSize > heightIncludePadding || bounderSize > widthIncludePadding ? 0 : bounderSize;
        // A negative cover size means the cover fills the whole height.
        coverSize = coverSize < 0 ? height : coverSize;
        // With no radius no path or gradient is built, so onDraw neither clips nor draws a border.
        if (radius == 0)
        return;
        path.reset();
        imageRect.top = imageRect.left = bounderSize;
        imageRect.right = width - bounderSize;
        imageRect.bottom = height - bounderSize;
        // Radii are capped per axis, e.g. radius 30 in a 100x40 view gives 30 horizontally and 20
        // vertically.
        path.addRoundRect(imageRect, radius > widthIncludePadding ? widthIncludePadding : radius,
        radius > heightIncludePadding ? heightIncludePadding : radius, Path.Direction.CW);
        // Vertical gradient down the horizontal centre: start colour at top, end colour at bottom.
        if (bounderSize > 0)
        bounderGradient = new LinearGradient(widthIncludePadding, 0, widthIncludePadding, height, bounderColorStart, bounderColorEnd, Shader.TileMode.CLAMP);
        }

@Override
protected void onDraw(Canvas canvas) {
        // The save and restore confine the clip to the image and cover, so the border stroke drawn
        // afterwards is not cut off by the path.
        canvas.save();
        if (radius != 0)
        canvas.clipPath(path);
        super.onDraw(canvas);
        if (coverSize != 0) {
        coverPaint.setColor(coverColor);
        coverPaint.setStyle(Paint.Style.FILL);
        // Cleared because the same paint carries the border gradient from the previous frame.
        coverPaint.setShader(null);
        canvas.drawRect(0, height - coverSize, width, height, coverPaint);
        }
        canvas.restore();
        if (bounderSize > 0) {
        // The stroke is centred on the path, so a border of 4 gives width 6, covering 3 px either
        // side of the line inset at 4, i.e. 1 to 7 px from the edge.
        coverPaint.setStrokeWidth(bounderSize + 2);
        coverPaint.setStyle(Paint.Style.STROKE);
        coverPaint.setShader(bounderGradient);
        canvas.drawPath(path, coverPaint);
        }
        }
        }
