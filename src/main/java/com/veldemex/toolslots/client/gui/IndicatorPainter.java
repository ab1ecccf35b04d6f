package com.veldemex.toolslots.client.gui;

import com.veldemex.toolslots.common.config.IndicatorStyle;

import net.minecraft.client.gui.Gui;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws the marker for a chosen {@link IndicatorStyle} around a 16-pixel item. A Gui subclass
 * only to reach {@code drawRect}.
 */
@SideOnly(Side.CLIENT)
final class IndicatorPainter extends Gui {

    static final int ITEM_SIZE = 16;

    private static final int MARGIN = 1;
    private static final int CORNER_ARM = 5;
    /**
     * Opaque, because the alpha byte is FF.
     */
    private static final int COLOR_MARKER = 0xFFFFA000;

    /**
     * Every paint call draws through this one shared instance.
     */
    private static final IndicatorPainter INSTANCE = new IndicatorPainter();

    private IndicatorPainter() {
    }

    /**
     * {@code left/top} is where the item icon is drawn; the marker sits {@code MARGIN} pixels
     * outside it. {@link IndicatorStyle#NONE} draws nothing.
     */
    static void paint(IndicatorStyle style, int left, int top) {
        int x = left - MARGIN;
        int y = top - MARGIN;
        // Right and bottom are exclusive. For left 100, x is 99 and right is 117, giving 18
        // pixels: one outside each side of the 16-pixel icon.
        int right = left + ITEM_SIZE + MARGIN;
        int bottom = top + ITEM_SIZE + MARGIN;

        switch (style) {
            case FULL:
                INSTANCE.frame(x, y, right, bottom);
                break;
            case CORNERS:
                INSTANCE.corners(x, y, right, bottom);
                break;
            case UNDERLINE:
                INSTANCE.underline(x, right, bottom);
                break;
            // NONE and any unlisted style draw nothing.
            case NONE:
            default:
                break;
        }
    }

    // One-pixel frame painted as four strips; the bottom strip matches the underline.
    private void frame(int left, int top, int right, int bottom) {
        func_73734_a(left, top, right, top + 1, COLOR_MARKER);
        func_73734_a(left, bottom - 1, right, bottom, COLOR_MARKER);
        // The side strips run from top+1 to bottom-1, so no corner pixel is painted twice.
        func_73734_a(left, top + 1, left + 1, bottom - 1, COLOR_MARKER);
        func_73734_a(right - 1, top + 1, right, bottom - 1, COLOR_MARKER);
    }

    // Four L-shaped brackets, one per corner.
    private void corners(int left, int top, int right, int bottom) {
        // Top-left.
        func_73734_a(left, top, left + CORNER_ARM, top + 1, COLOR_MARKER);
        // Arms of 5 on an 18-pixel box leave an 8-pixel gap between brackets along each side.
        func_73734_a(left, top, left + 1, top + CORNER_ARM, COLOR_MARKER);
        // Top-right.
        func_73734_a(right - CORNER_ARM, top, right, top + 1, COLOR_MARKER);
        func_73734_a(right - 1, top, right, top + CORNER_ARM, COLOR_MARKER);
        // Bottom-left.
        func_73734_a(left, bottom - 1, left + CORNER_ARM, bottom, COLOR_MARKER);
        func_73734_a(left, bottom - CORNER_ARM, left + 1, bottom, COLOR_MARKER);
        // Bottom-right.
        func_73734_a(right - CORNER_ARM, bottom - 1, right, bottom, COLOR_MARKER);
        func_73734_a(right - 1, bottom - CORNER_ARM, right, bottom, COLOR_MARKER);
    }

    private void underline(int left, int right, int bottom) {
        func_73734_a(left, bottom - 1, right, bottom, COLOR_MARKER);
    }
}
