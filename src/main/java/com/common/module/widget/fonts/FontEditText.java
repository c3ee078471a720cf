/*
 * Editable text field that uses a font loaded from the app assets. At construction, init reads the
 * first FontTextStyle attribute, turns it into a FontTextMode and loads the matching font. The
 * mode defaults to NORMAL here, and setStyleMode can switch it later, which reloads the font. The
 * asset manager is set in init before the first load, which uses it.
 */
package com.common.module.widget.fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.common.module.R;

public class FontEditText extends AppCompatEditText {


    private FontTextMode styleMode = FontTextMode.FONT_STYLE_NORMAL;
    private AssetManager assetManager;

    public FontEditText(Context context) {
        super(context);
        init(null);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Reads index 0 of the FontTextStyle set, with 0 as the default. So with no attributes, or
        // with the attribute absent, the field gets the regular font.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextStyle);
        try {
            switch (a.getInt(0, 0)) {
                // Any value other than 0 or 1 is ignored, and the mode keeps its NORMAL field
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
        // Must be assigned before updateTextFontStyle runs, because that method reads it.
        assetManager = getContext().getAssets();
        updateTextFontStyle();


    }


    private void updateTextFontStyle() {
        Typeface font = null;
        // Each call loads a fresh Typeface from assets; repeated setStyleMode calls reload the
        // file each time.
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
