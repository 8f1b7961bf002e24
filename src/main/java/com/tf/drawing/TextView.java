package com.tf.drawing;

import java.awt.font.FontRenderContext;

/**
 * A view that lays out text; it needs the font render context to measure it.
 */
public interface TextView extends ShapeView {

    /**
     * Set this before layout; the text cannot be measured without it.
     */
    void setFontRenderContext(FontRenderContext context);
}
