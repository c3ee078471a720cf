/*
 * Button that swaps its typeface for a font loaded from the app assets. At construction, init
 * reads the first FontTextStyle attribute to choose a FontTextMode and then loads the matching
 * font. A later setStyleMode call changes the mode and reloads the font. The asset manager is
 * stored in init before the first font load, which depends on it.
 */
package com.common.module.widget.fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.common.module.R;

public class FontButton extends AppCompatButton {

    private FontTextMode styleMode = FontTextMode.FONT_STYLE_NORMAL;
    private AssetManager assetManager;


    public FontButton(Context context) {
        super(context);
        init(null);
    }


    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);


    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Reads index 0 of the FontTextStyle set. When no attributes are passed, the getInt
        // default chooses the mode.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextStyle);
        try {
            // Buttons default to the bold style
            switch (a.getInt(0, 1)) {
                // A value other than 0 or 1 matches no case and keeps the NORMAL field default.
                // For example, an attribute value of 5 gives the regular font.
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
        // Must be assigned before updateTextFontStyle runs, because that method loads the font
        // through it.
        assetManager = getContext().getAssets();
        updateTextFontStyle();


    }


    private void updateTextFontStyle() {
        Typeface font = null;
        // Each call builds a new Typeface from the asset file; no typeface is cached between
        // calls.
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
