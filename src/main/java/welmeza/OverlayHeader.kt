package welmeza

import android.graphics.drawable.Drawable

/**
 * The header row above the overlays of one target: the target's label and icon.
 */
data class OverlayHeader(val label: CharSequence, val icon: Drawable)
