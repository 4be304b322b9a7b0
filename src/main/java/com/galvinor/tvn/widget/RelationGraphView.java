/*
 * Draws a three-row relation graph as a custom Android View: one box with the company name in the
 * middle, a row of client boxes above it and a row of product boxes below it, with curved links
 * from the selected boxes to the middle box. setData copies the names and builds two index maps,
 * client to product indices and product to client indices, then allocates the rect arrays and
 * selects the middle client. Each onDraw lays out the middle box first, then each row outward from
 * its own middle item, and stores every box's edges for the tap handler and computeLimits. Taps
 * hit-test those stored boxes, using the scroll offset and the committed zoom, to switch between
 * client-anchored and product-anchored selection. Pinch changes scale and drag scrolls the view.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ProductAtlasBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DensityUtil;
import app.util.Logger;

public class RelationGraphView extends View {
    /**
     * Tag used for the Log.i calls inside the gesture listeners.
     */
    public String logTag = "RelationGraphView";
    public Paint paint;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public boolean gesturesEnabled = true;
    /**
     * Live zoom factor applied in onDraw; it changes on every pinch step, while baseScale only
     * changes when a pinch ends or hits a limit.
     */
    public float scale = 1.0f;
    public boolean scaling = false;
    public String companyName;
    public List<String> clientNames = new ArrayList<>();
    public List<String> productNames = new ArrayList<>();
    /**
     * Running total of every scrollBy amount, kept in step with the View's own scroll, so tap
     * coordinates can be moved into canvas space.
     */
    public int scrollX = 0;
    public int scrollY = 0;
    public int nodeGap;
    public int verticalSpacing;
    public int clientPadX;
    public int clientPadY;
    public int clientTextSize;
    public int centerPadX;
    public int centerPadY;
    public int centerTextSize;
    public int productPadX;
    public int productPadY;
    public int productTextSize;
    public int textColor;
    public int highlightTextColor;
    public int accentTextColor;
    public int normalFillColor;
    public int selectedFillColor;
    public int selectedFillColorAlt;
    public int borderColor;
    public int selectedBorderColor;
    public int linkColor;
    public int cornerRadius;
    public int borderWidth;
    public int linkWidth;
    public int shadowRadius;
    public int shadowOffset;
    /**
     * One {left, top, right, bottom} row per client index, in canvas units before scaling. The
     * draw pass writes them and the tap handler and computeLimits read them. Index 0 is the
     * leftmost box, because each row grows outward from its middle item.
     */
    public int[][] clientRects;
    public int[][] productRects;
    /**
     * Zoom committed at the end of a pinch or at a limit; the tap hit-test multiplies stored rects
     * by it.
     */
    public float baseScale = 1.0f;
    /**
     * Product indices currently highlighted. A client tap fills it with that client's products; a
     * product tap sets it to that one product.
     */
    public List<Integer> selectedProducts = new ArrayList<>();
    public List<Integer> selectedClients = new ArrayList<>();
    public boolean gridVisible = false;
    /**
     * Maps each client index to the ascending indices of its products in productNames; setData
     * builds it.
     */
    public Map<Integer, List<Integer>> clientProductLinks = new HashMap<>();
    /**
     * Bottom-centre point of a selected client box. When several clients are selected, the last
     * one drawn wins: the middle box first, then leftward, then rightward.
     */
    public int selectedX;
    public int selectedY;
    /**
     * {left, top, right, bottom} of the laid-out graph, copied from the four bounds fields by
     * computeLimits on each draw.
     */
    public int[] limits = new int[4];
    public int boundsTop;
    public int boundsBottom;
    public int boundsLeft;
    public int boundsRight;
    /**
     * Maps each product index to the ascending indices of the clients whose product lists contain
     * that name.
     */
    public Map<Integer, List<Integer>> productClientLinks = new HashMap<>();
    /**
     * True when a client tap (or reset/setData) chose the selection, false after a product tap. It
     * decides which row gets the solid fill and which gets the light one.
     */
    public boolean clientMode = true;

    public RelationGraphView(Context context) {
        // With a null attribute set and no default style, every attribute takes its fallback value
        // in the three-argument constructor.
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param attrs        属性集合
     */
    public RelationGraphView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0/*defStyleAttr*/);
    }

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param attrs        属性集合
     * @param defStyleAttr 默认style
     */
    public RelationGraphView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性数组
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RelationGraphView);
        // Each dimension falls back to a dp or sp value converted to pixels when the attribute is
        // absent, so all layout math below works in pixels.
        nodeGap = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_nodeGap,
                DensityUtil.dpToPx(getContext(), 20.0F));
        verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_verticalSpacing,
                DensityUtil.dpToPx(getContext(), 60.0F));
        clientPadX = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_clientPadX,
                DensityUtil.dpToPx(getContext(), 15.0F));
        clientPadY = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_clientPadY,
                DensityUtil.dpToPx(getContext(), 13.0F));
        clientTextSize = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_clientTextSize,
                DensityUtil.spToPx(getContext(), 10.0F));
        centerPadX = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_centerPadX,
                DensityUtil.dpToPx(getContext(), 17.0F));
        centerPadY = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_centerPadY,
                DensityUtil.dpToPx(getContext(), 9.0F));
        centerTextSize = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_centerTextSize,
                DensityUtil.spToPx(getContext(), 10.0F));
        productPadX = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_productPadX,
                DensityUtil.dpToPx(getContext(), 15.0F));
        productPadY = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_productPadY,
                DensityUtil.dpToPx(getContext(), 13.0F));
        productTextSize = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_productTextSize,
                DensityUtil.spToPx(getContext(), 10.0F));
        textColor = typedArray.getColor(R.styleable.RelationGraphView_rgv_textColor, Color.parseColor("#333333"));
        highlightTextColor = typedArray.getColor(R.styleable.RelationGraphView_rgv_highlightTextColor, Color.WHITE);
        accentTextColor = typedArray.getColor(R.styleable.RelationGraphView_rgv_accentTextColor, Color.parseColor("#FF3F76F6"));
        normalFillColor = typedArray.getColor(R.styleable.RelationGraphView_rgv_normalFillColor, Color.parseColor("#00000000"));
        selectedFillColor = typedArray.getColor(R.styleable.RelationGraphView_rgv_selectedFillColor, Color.parseColor("#FF3F76F6"));
        // Same blue as the solid selected fill but with a low alpha byte, so selected boxes in the
        // non-anchor row get a faint tint.
        selectedFillColorAlt = typedArray.getColor(R.styleable.RelationGraphView_rgv_selectedFillColorAlt, Color.parseColor("#143F76F6"));
        borderColor = typedArray.getColor(R.styleable.RelationGraphView_rgv_borderColor, Color.parseColor("#40000000"));
        selectedBorderColor = typedArray.getColor(R.styleable.RelationGraphView_rgv_selectedBorderColor, Color.parseColor("#FF3F76F6"));
        linkColor = typedArray.getColor(R.styleable.RelationGraphView_rgv_linkColor, Color.parseColor("#FF3F76F6"));
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_cornerRadius,
                DensityUtil.dpToPx(getContext(), 5.0F));
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_borderWidth,
                DensityUtil.dpToPx(getContext(), 1.0F));
        linkWidth = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_linkWidth,
                DensityUtil.dpToPx(getContext(), 1.0F));
        shadowRadius = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_shadowRadius,
                DensityUtil.dpToPx(getContext(), 8.0F));
        shadowOffset = typedArray.getDimensionPixelSize(R.styleable.RelationGraphView_rgv_shadowOffset,
                DensityUtil.dpToPx(getContext(), 5.0F));
        gesturesEnabled = typedArray.getBoolean(R.styleable.RelationGraphView_rgv_gesturesEnabled, true);
        //释放TypedArray占用资源
        typedArray.recycle();
        // The curve control points sit 23% of the row spacing away from a node. For example, 180
        // px of spacing gives (23 * 180) / 100 = 41 px with integer division. The one-argument
        // constructor delegates here, so it gets the same value.
        curveOffset = (23 * verticalSpacing) / 100;
        // init reads gesturesEnabled, so it must run after the attributes are read. When gestures
        // are off, the detectors stay null and onTouchEvent never touches them.
        init();
    }

    /**
     * 重置视图的缩放、滚动位置和选中状态到初始状态
     */
    public void reset() {
        // Puts zoom and scroll back to the start and reselects the middle client, as setData does.
        // It expects setData to have filled clientProductLinks for that index. For example, 5
        // clients select index 2 and 4 clients also select index 2.
        baseScale = 1.0f;
        scale = 1.0f;
        scrollX = 0;
        scrollY = 0;
        scrollTo(scrollX, scrollY);
        selectedClients.clear();
        selectedClients.add(clientNames.size() / 2);
        clientMode = true;
        selectedProducts.clear();
        selectedProducts.addAll(clientProductLinks.get(clientNames.size() / 2));
        invalidate();
    }

    /**
     * 获取边界数组
     *
     * @return 边界数组
     */
    public int[] getLimitArray() {
        // Returns the same array computeLimits writes, so a caller holding it sees the values from
        // each later draw.
        return limits;
    }

    /**
     * 获取中心点的X坐标
     *
     * @return 中心点的X坐标
     */
    public int getCenterX() {
        // Canvas x of the middle box, before scaling, from the last drawCenterNode; it is 0 until
        // the first draw with data.
        return centerX;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger.info("cavansWidth--->" + canvas.getWidth());
        Logger.info("cavansHeight--->" + canvas.getHeight());
        // Nothing is drawn until setData has supplied a company name and both name lists, so the
        // rect arrays are never touched while they are still null.
        if (companyName == null || companyName.length() == 0) {
            return;
        }
        if (clientNames == null || clientNames.isEmpty()) {
            return;
        }
        if (productNames == null || productNames.isEmpty()) {
            return;
        }
        // The grid is drawn before canvas.scale, so its labels stay in unscaled canvas units while
        // the nodes zoom.
        drawGrid(canvas);
        drawForeground(canvas);
        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();
        int topPadding = getPaddingTop();
        int bottomPadding = getPaddingBottom();
        int viewWidth = canvas.getWidth() - leftPadding - rightPadding;
        int viewHeight = canvas.getHeight() - topPadding - bottomPadding;
        // Layout is anchored on the centre of the padded area. For example, a 1080 px wide canvas
        // with no padding gives x = 540.
        int x = leftPadding + viewWidth / 2;
        int y = topPadding + viewHeight / 2;
        canvas.save();
        // Scaling pivots on the canvas origin, not on the centre, so zooming moves the whole graph
        // toward or away from the top-left. At scale 0.5, the middle box at x 540 appears at 270.
        canvas.scale(scale, scale, 0, 0);
        drawCenterNode(canvas, x, y);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No custom sizing; the default measurement from View applies.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. Returning true consumes the down event, which keeps the
        // rest of the gesture coming to this view.
        if (gesturesEnabled) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置数据
     *
     * @param productAtlas 产品图谱bean对象
     */
    public void setData(ProductAtlasBean productAtlas) {
        // Any missing or empty input returns before a field is touched, so the previous data and
        // selection stay as they were.
        if (productAtlas == null) {
            return;
        }
        if (productAtlas.getMatchingClient() == null || productAtlas.getMatchingClient().isEmpty()) {
            return;
        }
        if (productAtlas.getProductList() == null || productAtlas.getProductList().isEmpty()) {
            return;
        }
        companyName = productAtlas.getCompanyName();
        clientNames.clear();
        // Client names keep the order of the matching-client list, and that order is the index
        // used in every map and rect array.
        for (int i = 0; i < productAtlas.getMatchingClient().size(); i++) {
            clientNames.add(productAtlas.getMatchingClient().get(i).getMatchingClientName());
        }
        productNames.clear();
        productNames.addAll(productAtlas.getProductList());
        clientProductLinks.clear();
        for (int i = 0; i < clientNames.size(); i++) {
            List<Integer> clientList = new ArrayList<>();
            for (int j = 0;
                 j < productAtlas.getMatchingClient().get(i).getProduct().size();
                 j++) {
                String productName = productAtlas.getMatchingClient().get(i).getProduct().get(j);
                // Product names not found in the product list are dropped; for a duplicated name,
                // indexOf picks its first index.
                if (productNames.contains(productName)) {
                    int productIndex = productNames.indexOf(productName);
                    clientList.add(productIndex);
                }
            }
            // Sorting puts the indices in left-to-right row order. For example, products [A, B, C]
            // and a client listing [C, A, X] give [2, 0], which sorts to [0, 2], with X dropped.
            Collections.sort(clientList);
            clientProductLinks.put(i, clientList);
        }
        productClientLinks.clear();
        for (int i = 0; i < productNames.size(); i++) {
            String productName = productNames.get(i);
            List<Integer> matchingClientsIndex = new ArrayList<>();
            // Client indices are added in ascending order, so this list needs no sort.
            for (int j = 0; j < productAtlas.getMatchingClient().size(); j++) {
                boolean isHas =
                        productAtlas.getMatchingClient().get(j).getProduct().contains(productName);
                if (isHas) {
                    matchingClientsIndex.add(j);
                }
            }
            productClientLinks.put(i, matchingClientsIndex);
        }
        // The fresh arrays are all zero until the next draw, so a tap before then matches no box:
        // no x can be both above 0 and below 0.
        clientRects = new int[clientNames.size()][4];
        productRects = new int[productNames.size()][4];
        selectedClients.clear();
        selectedClients.add(clientNames.size() / 2);
        selectedProducts.clear();
        // Nothing here calls invalidate, so the new data shows on the next draw pass.
        selectedProducts.addAll(clientProductLinks.get(clientNames.size() / 2));
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        if (gesturesEnabled) {
            scaleDetector = new ScaleGestureDetector(getContext(),
                    new ScaleGestureDetector.OnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            // Once scale has reached 2 or 0.5, further zoom in the same direction
                            // is swallowed. Returning true here resets the detector's reference
                            // span, so the current scale becomes the new base for later factors.
                            // The limits are checked before the new value is applied, so one
                            // step can still land a little past 2 or below 0.5.
                            if (scale >= 2 && detector.getScaleFactor() > 1) {
                                baseScale = scale;
                                return true;
                            } else if (scale <= 0.5 && detector.getScaleFactor() < 1) {
                                baseScale = scale;
                                return true;
                            } else {
                                // Returning false keeps the detector's reference span, so the
                                // factor counts from the pinch start or the last limit reset. That
                                // is why it multiplies baseScale and not scale. For example,
                                // baseScale 1 and a finger span growing from 200 to 300 px give a
                                // factor of 1.5 and scale 1.5.
                                scale = detector.getScaleFactor() * baseScale;
                                invalidate();
                                return false;
                            }
                        }

                        @Override
                        public boolean onScaleBegin(ScaleGestureDetector detector) {
                            Log.i(logTag, "onScaleBegin");
                            scaling = true;
                            // Returning true accepts the pinch, so onScale calls follow.
                            return true;
                        }

                        @Override
                        public void onScaleEnd(ScaleGestureDetector detector) {
                            Log.i(logTag, "onScaleEnd");
                            // The zoom is committed when the pinch ends or reaches a limit. Until
                            // then, taps are still hit-tested against the previous baseScale.
                            baseScale = scale;
                            scaling = false;
                        }
                    });
            gestureDetector = new GestureDetector(getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            Log.i(logTag, "双击---->" + e.getX() + "-----" + e.getY());
                            return super.onDoubleTap(e);
                        }

                        @Override
                        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                                float distanceY) {
                            Log.i(logTag, "onScroll---->" + distanceX + "---" + distanceY);
                            // The distances are the previous point minus the current one, so
                            // dragging left gives positive x and moves the content left. The int
                            // cast drops fractions from each event, and the same truncated amount
                            // goes to both the field and scrollBy, which keeps them equal.
                            scrollX += (int) distanceX;
                            scrollY += (int) distanceY;
                            scrollBy((int) distanceX, (int) distanceY);
                            return super.onScroll(e1, e2, distanceX, distanceY);
                        }

                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {
                            Log.i(logTag, "单击---->" + e.getX() + "-----" + e.getY());
                            // 加上滚动偏移后按缩放比例查找被点中的节点
                            if (clientRects == null || productRects == null) {
                                return super.onSingleTapConfirmed(e);
                            }
                            // Adding the scroll offset turns the view-relative tap into canvas
                            // coordinates, matching where the scrolled drawing sits.
                            float x = e.getX() + scrollX;
                            float y = e.getY() + scrollY;
                            for (int i = 0; i < clientRects.length; i++) {
                                // Stored rects are unscaled, so each edge is multiplied by
                                // baseScale. For example, a box from 100 to 300 at baseScale 0.5
                                // takes taps strictly between 50 and 150, and a tap on an edge
                                // misses.
                                boolean isSelecte =
                                        x > clientRects[i][0] * baseScale
                                                && x < clientRects[i][2] * baseScale
                                                && y > clientRects[i][1] * baseScale
                                                && y < clientRects[i][3] * baseScale;
                                if (isSelecte) {
                                    Log.i(logTag, "选中了---->" + clientNames.get(i));
                                    clientMode = true;
                                    selectedClients.clear();
                                    selectedClients.add(i);
                                    selectedProducts.clear();
                                    selectedProducts.addAll(clientProductLinks.get(i));
                                    invalidate();
                                    break;
                                }
                            }
                            // The product loop runs after the client loop, so if a tap matched
                            // both rows, the product selection would replace the client one.
                            for (int i = 0; i < productRects.length; i++) {
                                boolean isSelecte =
                                        x > productRects[i][0] * baseScale
                                                && x < productRects[i][2] * baseScale
                                                && y > productRects[i][1] * baseScale
                                                && y < productRects[i][3] * baseScale;
                                if (isSelecte) {
                                    Logger.info("选中了----->" + productNames.get(i));
                                    clientMode = false;
                                    selectedProducts.clear();
                                    selectedProducts.add(i);
                                    selectedClients.clear();
                                    // Highlights every client that lists this product, taken from
                                    // productClientLinks.
                                    selectedClients.addAll(productClientLinks.get(i));
                                    invalidate();
                                    break;
                                }
                            }
                            return super.onSingleTapConfirmed(e);
                        }
                    });
        }
    }

    private void drawForeground(Canvas canvas) {

    }

    private void drawCenterNode(Canvas canvas, int x, int y) {
        paint.setColor(highlightTextColor);
        paint.setTextSize(centerTextSize);
        paint.setStyle(Paint.Style.FILL);
        Rect textBounds = new Rect();
        // Text bounds give the tight pixel size of the name; the box is that size plus centerPadX
        // and centerPadY on each side.
        paint.getTextBounds(companyName, 0, companyName.length(), textBounds);
        paint.setColor(selectedFillColor);
        paint.setStyle(Paint.Style.FILL);
        // For example, text 200 by 30, padding 17 by 9 and centre (540, 960) give a box from (423,
        // 936) to (657, 984).
        int left = x - textBounds.width() / 2 - centerPadX;
        int top = y - textBounds.height() / 2 - centerPadY;
        int right = x + textBounds.width() / 2 + centerPadX;
        int bottom = y + textBounds.height() / 2 + centerPadY;
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
        // These edges feed getCenterX and the link drawing, so they must be set before the two
        // rows and their links are drawn below.
        centerX = x;
        centerTop = top;
        centerBottom = bottom;
        centerLeft = left;
        centerRight = right;
        paint.setColor(highlightTextColor);
        paint.setTextSize(centerTextSize);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(companyName, x - textBounds.width() / 2, y + textBounds.height() / 2, paint);
        // The value passed is the top of the middle box minus verticalSpacing, and drawClientNodes
        // uses it as the bottom edge of its middle client box. With the example above and 180 px
        // spacing, the client row's middle box ends at y 756.
        drawClientNodes(canvas, x, y - textBounds.height() / 2 - centerPadY - verticalSpacing);
        // The mirror case: this value becomes the top edge of the middle product box,
        // verticalSpacing below the middle box.
        drawProductNodes(canvas, x, y + textBounds.height() / 2 + centerPadY + verticalSpacing);
    }

    private void drawGrid(Canvas canvas) {
        if (!gridVisible) {
            return;
        }
        // Uses the measured size minus padding, so lines cover only the padded area's dimensions,
        // starting at canvas origin.
        int activeWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int activeHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        Paint gridPaint = new Paint();
        gridPaint.setColor(Color.RED);
        gridPaint.setStrokeWidth(1);
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setTextSize(30);
        gridPaint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
        float lineOffsetY = 0;
        gridPaint.setColor(Color.RED);
        // A vertical line every 100 px, labelled with its x near the top.
        for (float i = 0; i < activeWidth; i += 100) {
            canvas.drawLine(i, 0, i, activeHeight, gridPaint);
            canvas.drawText(String.valueOf((int) i), i, 30, gridPaint);
        }
        gridPaint.setColor(Color.MAGENTA);
        // A horizontal line every 100 px, labelled 40 px below the line so the text sits under it.
        for (float i = 0; i < activeHeight; i += 100) {
            lineOffsetY = i;
            canvas.drawLine(0, lineOffsetY, activeWidth, lineOffsetY, gridPaint);
            canvas.drawText(String.valueOf((int) i), 0, lineOffsetY + 40, gridPaint);
        }
    }

    /**
     * Edges of the middle box in unscaled canvas units, written by drawCenterNode on each draw.
     */
    public int centerX;
    public int centerTop;
    public int centerBottom;
    public int centerLeft;
    public int centerRight;
    /**
     * Distance of the curve control points from each link end; the constructor sets it.
     */
    public int curveOffset;

    private void computeLimits() {
        // Index 0 is the leftmost box and the last index the rightmost, because rows grow outward
        // from the middle. The top and bottom come from the first client box and the first product
        // box. Both arrays must already hold this pass's rects.
        boundsTop = clientRects[0][1];
        boundsBottom = productRects[0][3];
        boundsLeft =
                Math.min(clientRects[0][0], productRects[0][0]);
        boundsRight = Math.max(
                clientRects[clientRects.length - 1][2], productRects[productRects.length - 1][2]);
        limits[0] = boundsLeft;
        limits[1] = boundsTop;
        limits[2] = boundsRight;
        limits[3] = boundsBottom;
    }

    private void drawClientNodes(@NonNull Canvas canvas, int x, int y) {
        // The middle item is index size / 2, centred on x. For example, 4 names put index 2 in the
        // middle, with indices 0 and 1 to its left and 3 to its right.
        int centerIndex = clientNames.size() / 2;
        String clientName = clientNames.get(centerIndex);
        boolean isSelected = selectedClients.contains(centerIndex);
        paint.setTextSize(clientTextSize);
        paint.setStyle(Paint.Style.FILL);
        Rect textBounds = new Rect();
        paint.getTextBounds(clientName, 0, clientName.length(), textBounds);
        // curY is the vertical centre of the row, set so the middle box's bottom equals y. Every
        // other box centres on curY, so boxes with taller text are taller.
        int curY = y - clientPadY - textBounds.height() / 2;
        int left = x - textBounds.width() / 2 - clientPadX;
        int top = curY - textBounds.height() / 2 - clientPadY;
        int right = x + textBounds.width() / 2 + clientPadX;
        int bottom = curY + textBounds.height() / 2 + clientPadY;
        // When a client is the anchor, selected clients get the solid fill with highlight text;
        // otherwise they get the faint fill with accent text. Products use the reverse.
        if (clientMode) {
            paint.setColor(isSelected ? selectedFillColor : normalFillColor);
        } else {
            paint.setColor(isSelected ? selectedFillColorAlt : normalFillColor);
        }
        paint.setStyle(Paint.Style.FILL);
        // The fill and the border use the same rect: the fill with FILL style first, then the
        // outline with STROKE style.
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
        paint.setColor(isSelected ? selectedBorderColor : borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
        if (clientMode) {
            paint.setColor(isSelected ? highlightTextColor : textColor);
        } else {
            paint.setColor(isSelected ? accentTextColor : textColor);
        }
        paint.setTextSize(clientTextSize);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(
                clientName, x - textBounds.width() / 2, curY + textBounds.height() / 2, paint);
        clientRects[centerIndex][0] = left;
        clientRects[centerIndex][1] = top;
        clientRects[centerIndex][2] = right;
        clientRects[centerIndex][3] = bottom;
        if (isSelected) {
            selectedX = x;
            // The y here is the box's bottom edge: curY + h / 2 + padding.
            selectedY = curY + textBounds.height() / 2 + clientPadY;
        }
        // Starts at the middle box's left edge. Each step places the next box nodeGap to the left
        // and moves curX to that box's left.
        int curX = x - textBounds.width() / 2 - clientPadX;
        for (int i = centerIndex - 1; i >= 0; i--) {
            clientName = clientNames.get(i);
            isSelected = selectedClients.contains(i);
            paint.setTextSize(clientTextSize);
            paint.setStyle(Paint.Style.FILL);
            textBounds = new Rect();
            paint.getTextBounds(clientName, 0, clientName.length(), textBounds);
            // For example, curX 400, nodeGap 20, padding 15 and text width 100 give right 380 and
            // left 380 - 30 - 100 = 250.
            left = curX - nodeGap - clientPadX * 2 - textBounds.width();
            right = curX - nodeGap;
            top = curY - textBounds.height() / 2 - clientPadY;
            bottom = curY + textBounds.height() / 2 + clientPadY;
            if (clientMode) {
                paint.setColor(isSelected ? selectedFillColor : normalFillColor);
            } else {
                paint.setColor(isSelected ? selectedFillColorAlt : normalFillColor);
            }
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
            paint.setColor(isSelected ? selectedBorderColor : borderColor);
            paint.setStrokeWidth(borderWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
            if (isSelected) {
                selectedX = left + clientPadX + textBounds.width() / 2;
                selectedY = curY + textBounds.height() / 2 + clientPadY;
            }
            if (clientMode) {
                paint.setColor(isSelected ? highlightTextColor : textColor);
            } else {
                paint.setColor(isSelected ? accentTextColor : textColor);
            }
            paint.setTextSize(clientTextSize);
            paint.setStyle(Paint.Style.FILL);
            // Side boxes start their text at the box's left edge plus the padding, not centred on
            // x as the middle box is.
            canvas.drawText(clientName, left + clientPadX, curY + textBounds.height() / 2, paint);
            clientRects[i][0] = left;
            clientRects[i][1] = top;
            clientRects[i][2] = right;
            clientRects[i][3] = bottom;
            curX = left;
        }
        // 右侧节点从中间节点的右边缘开始排列
        curX = clientRects[centerIndex][2];
        for (int i = centerIndex + 1; i < clientNames.size(); i++) {
            clientName = clientNames.get(i);
            isSelected = selectedClients.contains(i);
            paint.setTextSize(clientTextSize);
            paint.setStyle(Paint.Style.FILL);
            textBounds = new Rect();
            paint.getTextBounds(clientName, 0, clientName.length(), textBounds);
            // For example, a middle box ending at 600 with nodeGap 20, padding 15 and text width
            // 100 gives left 620 and right 750.
            left = curX + nodeGap;
            right = left + clientPadX * 2 + textBounds.width();
            top = curY - textBounds.height() / 2 - clientPadY;
            bottom = curY + textBounds.height() / 2 + clientPadY;
            if (clientMode) {
                paint.setColor(isSelected ? selectedFillColor : normalFillColor);
            } else {
                paint.setColor(isSelected ? selectedFillColorAlt : normalFillColor);
            }
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
            paint.setColor(isSelected ? selectedBorderColor : borderColor);
            paint.setStrokeWidth(borderWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
            if (isSelected) {
                selectedX = left + clientPadX + textBounds.width() / 2;
                selectedY = curY + textBounds.height() / 2 + clientPadY;
            }
            if (clientMode) {
                paint.setColor(isSelected ? highlightTextColor : textColor);
            } else {
                paint.setColor(isSelected ? accentTextColor : textColor);
            }
            paint.setTextSize(clientTextSize);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(clientName, left + clientPadX, curY + textBounds.height() / 2, paint);
            clientRects[i][0] = left;
            clientRects[i][1] = top;
            clientRects[i][2] = right;
            clientRects[i][3] = bottom;
            curX = right;
        }
        // Links read clientRects for the selected indices, so they are drawn only after every
        // client box of this pass is stored, and on top of those boxes.
        drawClientLinks(canvas);
    }

    private void drawClientLinks(Canvas canvas) {
        int left = 0;
        int right = 0;
        int top;
        // Selected indices come from the maps built with the same list sizes as clientRects, so
        // each index is in range.
        for (int i = 0; i < selectedClients.size(); i++) {
            left = clientRects[selectedClients.get(i)][0];
            right = clientRects[selectedClients.get(i)][2];
            // Index 3 is the box's bottom edge, where the link leaves the client box.
            top = clientRects[selectedClients.get(i)][3];
            paint.setColor(linkColor);
            paint.setStrokeWidth(linkWidth);
            paint.setStyle(Paint.Style.STROKE);
            Path path = new Path();
            path.moveTo((left + right) / 2, top);
            // Two quadratic segments meet at the midpoint between the client box and the middle
            // box. Their control points sit curveOffset below the client and above the centre, so
            // the line leaves and arrives vertically. For example, from (250, 756) through control
            // (250, 797) to (395, 846), then through control (540, 895) to (540, 936).
            path.quadTo((left + right) / 2, top + curveOffset, (centerX + (left + right) / 2) / 2,
                    (centerTop + top) / 2);
            path.quadTo(centerX, centerTop - curveOffset, centerX, centerTop);
            canvas.drawPath(path, paint);
        }
    }

    private void drawProductNodes(Canvas canvas, int x, int y) {
        int centerIndex = productNames.size() / 2;
        String productName = productNames.get(centerIndex);
        boolean isSelected = selectedProducts.contains(centerIndex);
        paint.setTextSize(productTextSize);
        paint.setStyle(Paint.Style.FILL);
        Rect textBounds = new Rect();
        paint.getTextBounds(productName, 0, productName.length(), textBounds);
        // Mirror of the client row: curY puts the top of the middle product box at y.
        int curY = y + productPadY + textBounds.height() / 2;
        int left = x - textBounds.width() / 2 - productPadX;
        int top = curY - textBounds.height() / 2 - productPadY;
        int right = x + textBounds.width() / 2 + productPadX;
        int bottom = curY + textBounds.height() / 2 + productPadY;
        // Products use the faint fill with accent text when a client is the anchor, and the solid
        // fill with highlight text when a product was tapped.
        if (clientMode) {
            paint.setColor(isSelected ? selectedFillColorAlt : normalFillColor);
        } else {
            paint.setColor(isSelected ? selectedFillColor : normalFillColor);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
        paint.setColor(isSelected ? selectedBorderColor : borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
        if (clientMode) {
            paint.setColor(isSelected ? accentTextColor : textColor);
        } else {
            paint.setColor(isSelected ? highlightTextColor : textColor);
        }
        paint.setTextSize(productTextSize);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(
                productName, x - textBounds.width() / 2, curY + textBounds.height() / 2, paint);
        productRects[centerIndex][0] = left;
        productRects[centerIndex][1] = top;
        productRects[centerIndex][2] = right;
        productRects[centerIndex][3] = bottom;
        // Left-side boxes chain leftward from the middle box's left edge, nodeGap apart, as in the
        // client row.
        int curX = x - textBounds.width() / 2 - productPadX;
        for (int i = centerIndex - 1; i >= 0; i--) {
            productName = productNames.get(i);
            isSelected = selectedProducts.contains(i);
            paint.setTextSize(productTextSize);
            paint.setStyle(Paint.Style.FILL);
            textBounds = new Rect();
            paint.getTextBounds(productName, 0, productName.length(), textBounds);
            left = curX - nodeGap - productPadX * 2 - textBounds.width();
            right = curX - nodeGap;
            top = curY - textBounds.height() / 2 - productPadY;
            bottom = curY + textBounds.height() / 2 + productPadY;
            if (clientMode) {
                paint.setColor(isSelected ? selectedFillColorAlt : normalFillColor);
            } else {
                paint.setColor(isSelected ? selectedFillColor : normalFillColor);
            }
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
            paint.setColor(isSelected ? selectedBorderColor : borderColor);
            paint.setStrokeWidth(borderWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
            if (clientMode) {
                paint.setColor(isSelected ? accentTextColor : textColor);
            } else {
                paint.setColor(isSelected ? highlightTextColor : textColor);
            }
            paint.setTextSize(productTextSize);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(productName, left + productPadX, curY + textBounds.height() / 2, paint);
            productRects[i][0] = left;
            productRects[i][1] = top;
            productRects[i][2] = right;
            productRects[i][3] = bottom;
            curX = left;
        }
        // 右侧节点从中间节点的右边缘开始排列
        curX = productRects[centerIndex][2];
        for (int i = centerIndex + 1; i < productNames.size(); i++) {
            productName = productNames.get(i);
            isSelected = selectedProducts.contains(i);
            paint.setTextSize(productTextSize);
            paint.setStyle(Paint.Style.FILL);
            textBounds = new Rect();
            paint.getTextBounds(productName, 0, productName.length(), textBounds);
            left = curX + nodeGap;
            right = left + productPadX * 2 + textBounds.width();
            top = curY - textBounds.height() / 2 - productPadY;
            bottom = curY + textBounds.height() / 2 + productPadY;
            if (clientMode) {
                paint.setColor(isSelected ? selectedFillColorAlt : normalFillColor);
            } else {
                paint.setColor(isSelected ? selectedFillColor : normalFillColor);
            }
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
            paint.setColor(isSelected ? selectedBorderColor : borderColor);
            paint.setStrokeWidth(borderWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
            if (clientMode) {
                paint.setColor(isSelected ? accentTextColor : textColor);
            } else {
                paint.setColor(isSelected ? highlightTextColor : textColor);
            }
            paint.setTextSize(productTextSize);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(productName, left + productPadX, curY + textBounds.height() / 2, paint);
            productRects[i][0] = left;
            productRects[i][1] = top;
            productRects[i][2] = right;
            productRects[i][3] = bottom;
            curX = right;
        }
        // computeLimits needs both rows' rects from this pass. The client row is drawn earlier in
        // drawCenterNode, so this is the first point where both are ready.
        computeLimits();
        drawProductLinks(canvas);
    }

    private void drawProductLinks(Canvas canvas) {
        int left = 0;
        int right = 0;
        int top;
        for (int i = 0; i < selectedProducts.size(); i++) {
            left = productRects[selectedProducts.get(i)][0];
            // Index 1 is the top edge, where the link reaches the product box.
            top = productRects[selectedProducts.get(i)][1];
            right = productRects[selectedProducts.get(i)][2];
            paint.setColor(linkColor);
            paint.setStrokeWidth(linkWidth);
            paint.setStyle(Paint.Style.STROKE);
            Path path = new Path();
            path.moveTo(centerX, centerBottom);
            // The mirror of the client link: it starts at the bottom centre of the middle box and
            // ends at the top centre of the product box, vertical at both ends. For example, from
            // (540, 984) with curveOffset 41, control (540, 1025) leads to the midpoint, and a
            // control 41 px above the product's top leads into it.
            path.quadTo(centerX, centerBottom + curveOffset, (centerX + (left + right) / 2) / 2,
                    (centerBottom + top) / 2);
            path.quadTo((left + right) / 2, top - curveOffset, (left + right) / 2, top);
            canvas.drawPath(path, paint);
        }
    }

    private void drawSelectionLinks(Canvas canvas) {
        paint.setColor(linkColor);
        paint.setStrokeWidth(linkWidth);
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        path.moveTo(centerX, centerBottom);
        // Draws square-cornered links instead of curves: a stub down from the middle box, a stub
        // up from each selected product, and one horizontal bar at half the spacing. Product tops
        // sit verticalSpacing below centerBottom, so with 180 px spacing both stubs reach the bar
        // 90 px from their boxes.
        path.lineTo(centerX, centerBottom + verticalSpacing / 2);
        List<Integer> xList = new ArrayList<>();
        // centerX is always in the list, so get(0) and the last element exist even with no
        // selected product.
        xList.add(centerX);
        for (int i = 0; i < selectedProducts.size(); i++) {
            int left = productRects[selectedProducts.get(i)][0];
            int top = productRects[selectedProducts.get(i)][1];
            int right = productRects[selectedProducts.get(i)][2];
            xList.add((left + right) / 2);
            path.moveTo((left + right) / 2, top);
            path.lineTo((left + right) / 2, top - verticalSpacing / 2);
        }
        // After sorting, the first and last entries are the leftmost and rightmost stub x, which
        // sets the bar's span.
        Collections.sort(xList);
        // The bar extends half a stroke width past the outer stubs, so it covers the corners where
        // they meet.
        path.moveTo(xList.get(0) - linkWidth / 2, centerBottom + verticalSpacing / 2);
        path.lineTo(xList.get(xList.size() - 1) + linkWidth / 2,
                centerBottom + verticalSpacing / 2);
        canvas.drawPath(path, paint);
    }
}
