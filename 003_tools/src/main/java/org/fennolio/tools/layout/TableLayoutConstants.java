package org.fennolio.tools.layout;

public interface TableLayoutConstants {
    
    /**
     * LEFT and TOP share one value, as do RIGHT and BOTTOM, so one alignment code works on either
     * axis.
     */
    int LEFT = 0;
    int TOP = 0;
    int CENTER = 1;
    int FULL = 2;
    int BOTTOM = 3;
    int RIGHT = 3;
    
    /**
     * The size markers are negative so they can never clash with a real cell size.
     */
    double FILL = -1.0; // fill up the total available space
    double PREFERRED = -2.0; // use preferred cell size
    double MINIMUM = -3.0; // use minimum cell size
    
    int MIN_ALIGN = LEFT;
    int MAX_ALIGN = RIGHT;
}
