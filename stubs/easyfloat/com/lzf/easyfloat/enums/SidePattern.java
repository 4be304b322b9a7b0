// Stand-in for EasyFloat 1.x's SidePattern: where a float settles after a drag.
package com.lzf.easyfloat.enums;

/**
 * EasyFloat defines more patterns.
 */
public enum SidePattern {
    /** Stays where it was dropped. */
    DEFAULT,
    /** Moves to the right edge when dropped. */
    RESULT_RIGHT
}
