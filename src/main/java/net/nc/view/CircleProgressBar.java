/*
 * Draws a rounded-rectangle indicator whose progress-colored layer has an arc cut out of it,
 * starting at twelve o'clock. With FILL style the cut-out is a pie wedge. onSizeChanged sizes the
 * rectangles. Each onDraw fills the mask bitmap with the arc and the progress bitmap with the
 * rounded rectangle. composeBitmaps then erases the mask from the progress into the output bitmap,
 * which is painted over the track-colored background. One shared Paint serves every step, so each
 * step sets the color or transfer mode it needs.
 */
package net.nc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import jallafen.DensityUtils;
import com.deerbrowser.incognito.fast.pro.R;

public class CircleProgressBar extends View {

    /**
     * 遮罩绘制圆弧的范围
     */
    public RectF arcRect;

    /**
     * 遮罩绘制到画布的矩形
     */
    public RectF layerRect;

    /**
     * 控件显示的范围
     */
    public RectF viewRect;

    /**
     * 画笔
     */
    public Paint paint;

    /**
     * 滤色器
     */
    public Xfermode xfermode;

    /**
     * 画笔的模式
     */
    public Paint.Style paintStyle;

    /**
     * 进度条的宽度
     */
    public int strokeWidth = 5;

    /**
     * 进度条的颜色
     */
    public int progressColor = Color.parseColor("#ee8855d4");

    /**
     * 进度条的背景颜色
     */
    public int backgroundColor = Color.parseColor("#000000");

    /**
     * 滤色器模式
     */
    public PorterDuff.Mode porterDuffMode = PorterDuff.Mode.DST_OUT;

    /**
     * 当前进度
     */
    public int progress = 0;

    /**
     * Off-screen bitmap holding the progress rectangle. It and the other two bitmaps are created
     * on the first onDraw at the view's size at that moment, and are kept after that, each drawn
     * through the canvas field beside it.
     */
    public Bitmap progressBitmap;

    public Bitmap maskBitmap;

    public Bitmap outputBitmap;

    public Canvas progressCanvas;

    public Canvas maskCanvas;

    public Canvas outputCanvas;

    /**
     * 圆角的半径
     */
    public int cornerRadius;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取自定义的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        // Indices are positions in R.styleable.CircleProgressBar. The stroke width is read as a
        // plain integer, so it is not scaled by density.
        strokeWidth = typedArray.getInteger(R.styleable.CircleProgressBar_cpbWidth, strokeWidth);
        progressColor = typedArray.getColor(R.styleable.CircleProgressBar_cpbColor, progressColor);
        backgroundColor = typedArray.getColor(R.styleable.CircleProgressBar_cpbTrackColor, backgroundColor);
        progress = typedArray.getInt(R.styleable.CircleProgressBar_cpbProgress, progress);
        // A cpbType of 0 selects STROKE and any other value selects FILL, which also makes
        // drawArcProgress close the arc through its center.
        paintStyle = typedArray.getInt(R.styleable.CircleProgressBar_cpbType, 0) == 0 ? Paint.Style.STROKE : Paint.Style.FILL;
        // The corner radius is fixed at 10 dp and is not read from the attributes.
        cornerRadius = DensityUtils.dpToPx(10.0F);
        typedArray.recycle();
        // 初始化画笔
        initPaint();
    }

    /**
     * 初始化画笔
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setColor(progressColor);
        paint.setAntiAlias(true);
        paint.setStyle(paintStyle);
        paint.setStrokeWidth(strokeWidth);
        xfermode = new PorterDuffXfermode(porterDuffMode);
    }

    /**
     * 绘制圆角进度
     * @param canvas
     * @param rect
     */
    public final void drawRoundRectProgress(Canvas canvas, RectF rect) {
        paint.setColor(progressColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 圆屏的直径
        int diameter = getWidth();

        // 每帧的图层绘制到画布的矩形
        layerRect = new RectF(0, 0, getWidth(), getHeight());

        // 控件矩形区域
        viewRect = new RectF(0, 0, getWidth(), getHeight());

        // 圆弧绘制的矩形区域
        arcRect = new RectF(-diameter, -diameter, getWidth() * 2, getHeight() * 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = canvas.saveLayer(layerRect, paint, Canvas.ALL_SAVE_FLAG);
        // 如果没有创建Bitmap，则创建Bitmap
        if (progressBitmap == null) {
            progressBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            progressCanvas = new Canvas(progressBitmap);
        }
        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        }
        if (outputBitmap == null) {
            outputBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            outputCanvas = new Canvas(outputBitmap);
        }
        // 绘制圆弧到Bitmap
        maskBitmap.eraseColor(Color.TRANSPARENT);
        drawArcProgress(maskCanvas);
        // 绘制进度条到Bitmap
        drawRoundRectProgress(progressCanvas, viewRect);
        // 合成Bitmap
        composeBitmaps(outputCanvas);

        // 绘制圆角背景
        drawRoundRectBackground(canvas, viewRect);

        // drawBitmap takes its alpha from the paint, so this applies the progress color's alpha to
        // the composed bitmap.
        paint.setColor(progressColor);
        canvas.drawBitmap(outputBitmap, null, viewRect, paint);
        // 恢复到保存图层之前的状态
        canvas.restoreToCount(count);
    }

    /**
     * 绘制圆弧progress
     */
    public final void drawArcProgress(Canvas canvas) {
        // Sweeps progress degrees clockwise from 270, the top of the oval; for example, a progress
        // of 90 covers twelve to three o'clock. useCenter is true only for FILL, so a fill draws a
        // pie wedge and a stroke draws only the curved line.
        canvas.drawArc(arcRect, 270.0F, progress, paintStyle == Paint.Style.FILL, paint);
    }

    public final void composeBitmaps(Canvas canvas) {
        canvas.drawBitmap(progressBitmap, null, viewRect, paint);
        // DST_OUT keeps the progress only where the mask is transparent, so the arc area is
        // erased. The mode is cleared afterwards so later draws with the shared paint blend
        // normally.
        paint.setXfermode(xfermode);
        canvas.drawBitmap(maskBitmap, null, layerRect, paint);
        paint.setXfermode(null);
    }

    /**
     * 绘制圆角背景
     */
    public final void drawRoundRectBackground(Canvas canvas, RectF rect) {
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    /**
     * 设置当前进度
     * @param progress
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // Values below 45 are raised to 45, so the cut-out is never less than an eighth of a turn;
        // there is no upper clamp.
        if (this.progress < 45) {
            this.progress = 45;
        }

        postInvalidate();
    }
}
