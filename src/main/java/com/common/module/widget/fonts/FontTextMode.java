package com.common.module.widget.fonts;

/**
 * The two font choices: BOLD loads the semibold asset, and NORMAL loads the other asset.
 */
public enum FontTextMode {

    FONT_STYLE_BOLD,
    FONT_STYLE_NORMAL
}
