/*
 * Stand-in for net.steamcrafted.materialiconlib.MaterialIconView (material-icon-lib), which is not
 * served here. An image view whose icon comes from the layout's android:src; only the members the
 * app calls.
 */
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MaterialIconView extends AppCompatImageView {

    public MaterialIconView(Context context) {
        super(context);
    }

    /**
     * Reads no materialIcon attribute, unlike the library's view, which builds its icon from it.
     */
    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tints the icon with the given colour.
     */
    public void setColor(int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
