/*
 * Read-only text view that uses a font loaded from the app assets. At construction, init reads the
 * first FontTextStyle attribute, maps it to a FontTextMode and loads the matching font. The mode
 * defaults to NORMAL, and setStyleMode can change it later, which reloads the font. The asset
 * manager is stored in init before the first load, which needs it.
 */
package com.common.module.widget.fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.common.module.R;

public class FontTextView extends AppCompatTextView {


    private FontTextMode styleMode = FontTextMode.FONT_STYLE_NORMAL;
    private AssetManager assetManager;


    public FontTextView(Context context) {
        super(context);
        init(null);
    }

    public FontTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Reads index 0 of the FontTextStyle set, defaulting to 0. A view without the attribute
        // therefore shows the regular font.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextStyle);
        try {
            switch (a.getInt(0, 0)) {
                // Values other than 0 or 1 fall through with no effect, leaving the NORMAL field
                // default.
                case 0:
                    styleMode = FontTextMode.FONT_STYLE_NORMAL;
                    break;
                case 1:
                    styleMode = FontTextMode.FONT_STYLE_BOLD;
                    break;
            }
        } finally {
            // Recycled in finally so the array is returned even if reading throws.
            a.recycle();


        }
        // Must be assigned before updateTextFontStyle runs, because that method loads through it.
        assetManager = getContext().getAssets();
        updateTextFontStyle();


    }


    private void updateTextFontStyle() {
        Typeface font = null;
        // Each call creates a new Typeface from the asset file; nothing is cached.
        switch (styleMode) {
            case FONT_STYLE_NORMAL:
                font = Typeface.createFromAsset(assetManager, "fonts/lt.otf");
                break;

            case FONT_STYLE_BOLD:
                font = Typeface.createFromAsset(assetManager, "fonts/semibold.otf");
                break;
        }
        // If no case produced a font, the current typeface is left unchanged.
        if (font != null) {
            setTypeface(font);
        }
    }

    public void setStyleMode(FontTextMode styleMode) {
        this.styleMode = styleMode;
        updateTextFontStyle();

    }
}
