/*
 * Two preset bundles of colours, drawables, a row layout and padding. Both are built once in the
 * static block and read by package code as darkTheme or lightTheme.
 */
package fx.ardhistoryclean;

public class ThemeConfig {
    static ThemeConfig darkTheme;
    static ThemeConfig lightTheme;

    /**
     * Colour fields hold ARGB ints such as 0xFF000000, opaque black. Drawable and layout fields
     * hold resource ids.
     */
    int backgroundColor;
    int backgroundDrawable;
    int titleColor;
    int itemLayout;
    int textColor;
    int selectorDrawable;
    int dividerDrawable;
    int highlightColor;
    int secondaryHighlightColor;
    /**
     * Only darkTheme sets this to true; lightTheme leaves it at the default false.
     */
    public boolean enabled;
    int shadowColor;
    int subtextColor;
    int padding;

    static {
        darkTheme = new ThemeConfig();
        darkTheme.backgroundColor = 0xFF000000;
        // backgroundDrawable, selectorDrawable and dividerDrawable all share R.drawable.s in this
        // preset.
        darkTheme.backgroundDrawable = R.drawable.s;
        darkTheme.titleColor = 0xFF000000;
        darkTheme.itemLayout = R.layout.item2;
        darkTheme.textColor = 0xFFFFFFFF;
        darkTheme.selectorDrawable = R.drawable.s;
        darkTheme.dividerDrawable = R.drawable.s;
        darkTheme.highlightColor = 0xFFFBFAF8;
        darkTheme.secondaryHighlightColor = 0xFFFBFAF8;
        darkTheme.enabled = true;
        darkTheme.shadowColor = 0xFF000000;
        darkTheme.subtextColor = 0xFFFFFFFF;
        darkTheme.padding = 8;

        lightTheme = new ThemeConfig();
        lightTheme.backgroundColor = 0xFFFFFFFF;
        lightTheme.backgroundDrawable = R.drawable.black;
        lightTheme.titleColor = 0xFF000000;
        lightTheme.itemLayout = R.layout.item2_black;
        lightTheme.textColor = 0xFF5F6060;
        lightTheme.selectorDrawable = R.drawable.s_black;
        lightTheme.dividerDrawable = R.drawable.black;
        lightTheme.highlightColor = 0xFF383839;
        lightTheme.secondaryHighlightColor = 0xFF383839;
        lightTheme.shadowColor = 0xFF000000;
        lightTheme.subtextColor = 0xFF5F6060;
        lightTheme.padding = 0;
    }
}
