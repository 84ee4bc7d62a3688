/*
 * Measures a string's width with an anti-aliased TextPaint and keeps the result. The dirty flag
 * starts true and is cleared after each measurement, so later calls return the stored width until
 * some other code sets dirty back to true. The text delegate is held only weakly.
 */
package welmeza;

import android.graphics.Paint;
import android.text.TextPaint;

import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;
import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/**
 * Measures text width and caches result to avoid repeated measureText calls.
 */
public class TextWidthCache {

    public final TextAppearanceFontCallback observer = new WidthResetFontCallback(this);

    public TextAppearance callback;

    public float cachedWidth;
    public boolean dirty = true;

    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public WeakReference<TextDrawableDelegate> textRef = new WeakReference<>(null);

    public TextWidthCache(TextDrawableDelegate text) {
        textRef = new WeakReference<TextDrawableDelegate>(text);
    }

    public float measureTextWidth(String textString) {
        // While clean, the argument is ignored: measuring "a" and then "abc" returns the width of
        // "a" both times.
        if (!dirty) {
            return cachedWidth;
        }

        // Null text counts as width 0, and that 0 is cached like any measured width; otherwise the
        // whole string, from 0 to its length, is measured.
        float width = textString == null ? 0 : paint.measureText((CharSequence) textString, 0, textString.length());

        cachedWidth = width;
        dirty = false;

        return width;
    }
}
