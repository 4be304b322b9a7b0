// Stand-in for EasyFloat 1.x's ShowPattern: where a float is shown.
package com.lzf.easyfloat.enums;

/**
 * EasyFloat defines more patterns.
 */
public enum ShowPattern {
    /** Only in the activity that made it. */
    CURRENT_ACTIVITY,
    /** In every activity of the app while the app is in front. */
    FOREGROUND
}
