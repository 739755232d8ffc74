/*
 * Measures and centres its circles from the adapter's page count and a density-scaled radius.
 * Nothing is drawn until setViewPager is called, since the count is zero before then and onDraw
 * returns early. Switching pagers unregisters from the old one first, so only one pager drives
 * currentPage.
 */
package fenix.team.aln.dehkade.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import fenix.team.aln.dehkade.R;

/**
 * A row of circles under a ViewPager, one per page; the current page's circle is filled. It
 * listens to the pager itself and passes the page events on to the listener set on it.
 */
public class CirclePageIndicatorr extends View implements ViewPager.OnPageChangeListener {

    private final Paint paintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicatorr(Context context) {
        this(context, null);
    }

    public CirclePageIndicatorr(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicatorr(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Four density-independent pixels: at density 2 the radius is 8 px, so each circle is 16
        // px wide and centres are 24 px apart (distance = 3 × radius).
        radius = 4 * context.getResources().getDisplayMetrics().density;
        paintPage.setStyle(Paint.Style.STROKE);
        // The outline is one dp thick. Both paints share one colour, so only fill versus stroke
        // marks the current page.
        paintPage.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        paintPage.setColor(ContextCompat.getColor(context, R.color.white));
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(ContextCompat.getColor(context, R.color.white));
    }

    public void setViewPager(ViewPager view) {
        // Unhooks from the previous pager, or both pagers would keep moving currentPage.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        // view must not be null, since it is dereferenced at once.
        viewPager.addOnPageChangeListener(this);
        // Syncs the filled circle with the pager now, because onPageSelected fires only on later
        // changes.
        currentPage = viewPager.getCurrentItem();
        // The page count may differ from before, so size and drawing are both refreshed.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float distance = radius * 3;
        // Circles of diameter 2r with gaps of r: count 3 and r 8 give 48 + 16 = 64 px.
        float totalWidth = count * 2 * radius + (count - 1) * radius;
        // Left edge of the centred row plus r, which is the first centre. With width 100, no
        // padding and the numbers above, startX = (100 − 64) / 2 + 8 = 26, so the centres fall at
        // 26, 50 and 74.
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2 + radius;
        // Vertical middle of the area inside the padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = startX + i * distance;
            // A currentPage outside 0..count−1 leaves every circle unfilled.
            canvas.drawCircle(cx, cy, radius, i == currentPage ? paintFill : paintPage);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Same width as drawn plus 1 px to cover the truncating int cast. The max keeps the gap
        // term from going negative when count is 0.
        int desiredWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(count - 1, 0) * radius + 1);
        int desiredHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        // resolveSize lets an exact or at-most size from the parent override the desired one.
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before invalidate so the next onDraw fills the new page.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
