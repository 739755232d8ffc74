/*
 * Draws one outlined box per expected digit and each typed character centred in its own box, in
 * place of the EditText's normal drawing. It reports the code once the text length reaches the box
 * count. init reads that count from the layout's android:maxLength, turns spacing and stroke from
 * dp into pixels, and removes the background so only the boxes show. onDraw works out the box
 * width from the view width on every draw, so sizes follow layout changes.
 */
package fenix.team.aln.dehkade.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The field of the SMS code: one box per digit (android:maxLength of the layout, 4 when not
 * set), each digit drawn centred in its box. When the last digit is typed the listener gets the
 * whole code.
 */
public class PinEntryEditText extends AppCompatEditText {

    private static final String XML_NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * Number of boxes and also the length at which the listener fires; since android:maxLength
     * limits the input to the same count, the typed text never outruns the boxes.
     */
    private int numChars = 4;
    private float space;
    private float lineStroke;
    private float textBottomPadding;
    private Paint linePaint;
    private final RectF box = new RectF();
    private OnPinEnteredListener onPinEnteredListener;

    public PinEntryEditText(Context context) {
        super(context);
        init(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        space = 8 * density;
        lineStroke = 1.5f * density;
        textBottomPadding = 8 * density;

        if (attrs != null) {
            // Read from the android namespace; stays 4 when the attribute is missing.
            numChars = attrs.getAttributeIntValue(XML_NAMESPACE_ANDROID, "maxLength", numChars);
        }

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineStroke);

        setBackgroundResource(0);
        // The caret is hidden, and a click moves the selection to the end, so digits are always
        // added after the last one.
        setCursorVisible(false);
        setLongClickable(false);
        // the caret always stays after the last digit
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelection(getText().length());
            }
        });
    }

    public void setOnPinEnteredListener(OnPinEnteredListener onPinEnteredListener) {
        this.onPinEnteredListener = onPinEnteredListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires each time the text reaches full length, so deleting a digit and typing it again
        // reports the code again.
        if (onPinEnteredListener != null && text.length() == numChars) {
            onPinEnteredListener.onPinEntered(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText's own text and hint are never drawn; only
        // the boxes and digits below appear.
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        // Example: 300 px available, density 2 and 4 boxes give a space of 16 px and boxes (300 -
        // 3*16) / 4 = 63 px wide, starting at 0, 79, 158 and 237.
        float charSize = (availableWidth - space * (numChars - 1)) / numChars;
        // Top and bottom are inset by the stroke width so the box outlines are not clipped at the
        // view's edges.
        float top = getPaddingTop() + lineStroke;
        float bottom = getHeight() - getPaddingBottom() - lineStroke;

        Editable text = getText();
        int textLength = text == null ? 0 : text.length();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        float[] textWidths = new float[textLength];
        textPaint.getTextWidths(text, 0, textLength, textWidths);

        int startX = getPaddingLeft();
        for (int i = 0; i < numChars; i++) {
            // Boxes that already hold a digit take the text colour; empty ones take the hint
            // colour.
            linePaint.setColor(i < textLength ? getCurrentTextColor() : getCurrentHintTextColor());
            box.set(startX, top, startX + charSize, bottom);
            canvas.drawRect(box, linePaint);
            if (i < textLength) {
                float middle = startX + charSize / 2;
                // Centred using the glyph's measured width, with the baseline textBottomPadding
                // above the bottom of the box.
                canvas.drawText(text, i, i + 1, middle - textWidths[i] / 2, bottom - textBottomPadding, textPaint);
            }
            startX += charSize + space;
        }
    }

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }
}
