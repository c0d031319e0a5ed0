package org.lucasr.twowayview.widget;

/**
 * Interface that all custom layout manager should implement for providing
 * at least orientation support.
 */
public interface LayoutManagerWithOrientation {

    /**
     * @return The orientation of the layout.
     */
    int getOrientation();
}
