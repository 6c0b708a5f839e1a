/*
 * Draws a span's text unchanged, with a small filled dot centered beneath it, below the span's
 * bottom edge.
 */
package app.ui.calendar.span;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import androidx.core.content.ContextCompat;
import com.drametor.dorravex.R;

/**
 * Span to draw a dot below a day on the calendar.
 */
public class DotSpan extends ReplacementSpan {

    public final float dotSize;
    public final int dotColor;
    public final int textColor;


    public DotSpan(Context context) {
        final Resources.Theme theme = context.getTheme();
        final TypedArray styledAttributes = theme.obtainStyledAttributes(
                new int[]{
                        R.attr.colorAccent,
                        android.R.attr.textColorPrimary
                }
        );
        // The dot color comes from the calendar_dot resource, not the theme; the text color uses
        // textColorPrimary and defaults to 0.
        dotColor = ContextCompat.getColor(context, R.color.calendar_dot);
        textColor = styledAttributes.getColor(1, 0);
        styledAttributes.recycle();

        final Resources resources = context.getResources();
        dotSize = resources.getDimension(R.dimen.calendar_dot_size);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int
            top, int y, int bottom, Paint paint) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final float width = paint.measureText(text, start, end);
        paint.setColor(dotColor);
        // The dot's center sits dotSize below bottom with radius dotSize / 2; with dotSize 6 it
        // covers bottom+3 to bottom+9, outside the line's bounds.
        canvas.drawCircle(x + (width / 2), bottom + dotSize, dotSize / 2, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
        Paint.FontMetricsInt fm) {
        // The width is the text alone and fm is left untouched, so the dot adds neither width nor
        // height to the span.
        return Math.round(paint.measureText(text, start, end));
    }
}
