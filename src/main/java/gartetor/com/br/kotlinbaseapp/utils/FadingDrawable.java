/*
 * Draws a bitmap that fades in over the previous image of an ImageView during the first 200 ms
 * after construction. setBitmap stops any running AnimationDrawable, wraps the new bitmap with the
 * old drawable as placeholder and installs the result. setPlaceholder installs a drawable and
 * starts it if it is an AnimationDrawable. While fading, draw paints the placeholder and then the
 * bitmap at a growing alpha, and the alpha, color filter and bounds setters forward to the
 * placeholder so both layers stay matched.
 */
package gartetor.com.br.kotlinbaseapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.widget.ImageView;

public final class FadingDrawable extends BitmapDrawable {

    private static final float FADE_DURATION = 200.0f;
    private final float density;

    Drawable placeholder;
    boolean animating;
    long startTimeMillis;
    /**
     * Target alpha recorded by setAlpha; each fading frame scales this value and then restores it
     * on the bitmap.
     */
    int alpha = 255;

    FadingDrawable(Context context, Bitmap bitmap, Drawable placeholder) {
        super(context.getResources(), bitmap);

        density = context.getResources().getDisplayMetrics().density;
        this.placeholder = placeholder;
        animating = true;
        startTimeMillis = SystemClock.uptimeMillis();
    }


    public static void setBitmap(ImageView ivDest, Context context, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            Drawable previousDrawable = ivDest.getDrawable();
            if (previousDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable) previousDrawable).stop();
            }

            FadingDrawable fadingDrawable = new FadingDrawable(context, bitmap, previousDrawable);
            ivDest.setImageDrawable(fadingDrawable);
        }
    }

    static void setPlaceholder(ImageView ivDest, Drawable placeholder) {
        ivDest.setImageDrawable(placeholder);
        if (ivDest.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) ivDest.getDrawable()).start();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!animating) {
            super.draw(canvas);
        } else {
            // Fraction of the fade that has elapsed: 100 ms after construction gives 0.5, so with
            // alpha 255 the bitmap is drawn at (int)(255 * 0.5) = 127 over the placeholder.
            float normalized = (SystemClock.uptimeMillis() - startTimeMillis) / FADE_DURATION;
            if (normalized >= 1.0f) {
                animating = false;
                // Once the fade ends the placeholder is released, and every later draw takes the
                // plain bitmap path above.
                placeholder = null;
                super.draw(canvas);
            } else {
                if (placeholder != null) {
                    placeholder.draw(canvas);
                }

                int partialAlpha = (int) (alpha * normalized);
                super.setAlpha(partialAlpha);
                super.draw(canvas);
                super.setAlpha(alpha);

                // Only on API level 10 and below does draw request its own next frame here.
                if (Build.VERSION.SDK_INT <= 10) {
                    invalidateSelf();
                }
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (placeholder != null) {
            placeholder.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (placeholder != null) {
            placeholder.setColorFilter(cf);
        }
        super.setColorFilter(cf);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (placeholder != null) {
            placeholder.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }

}
