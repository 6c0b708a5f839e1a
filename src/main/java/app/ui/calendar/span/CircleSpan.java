/*
 * Draws a span's text in the theme's inverse primary text color over a circle filled with the
 * accent color, sized from the text width plus padding.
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
 * Span that draws the text on top of a filled circle.
 */
public class CircleSpan extends ReplacementSpan {

    public final float padding;
    public final int accentColor;
    public final int textColor;

    public CircleSpan(Context context) {
        final Resources.Theme theme = context.getTheme();
        final TypedArray styledAttributes = theme.obtainStyledAttributes(
                new int[]{
                        R.attr.colorAccent,
                        android.R.attr.textColorPrimaryInverse
                }
        );
        // Falls back to the calendar_circle color when the theme lacks colorAccent; the text color
        // falls back to 0, which is fully transparent.
        accentColor = styledAttributes.getColor(0, ContextCompat.getColor(context, R.color.calendar_circle));
        textColor = styledAttributes.getColor(1, 0);
        styledAttributes.recycle();

        final Resources resources = context.getResources();
        padding = resources.getDimension(R.dimen.calendar_circle_padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int
            top, int y, int bottom, Paint paint) {
        // Empty text draws nothing, yet getSize still reserves twice the padding for it.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final float width = paint.measureText(text, start, end);
        paint.setColor(accentColor);
        // a single character gets a larger radius
        float width2 = width / 2;
        if (text.length() == 1) {
            width2 = width;
        }
        // The circle is centered on the padded cell, vertically at the integer midpoint of top and
        // bottom. With width 10 and padding 4, getSize is 18 and the radius 9 fills the cell; a
        // single character of width 10 gets radius 14 and spills past it.
        canvas.drawCircle(x + width / 2 + padding, (top + bottom) / 2, width2 + padding, paint);
        paint.setColor(textColor);
        // The text starts one padding to the right, matching the width getSize reserves.
        canvas.drawText(text, start, end, x + padding, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        final float width = paint.measureText(text, start, end);
        return Math.round(width + padding * 2);
    }
}
