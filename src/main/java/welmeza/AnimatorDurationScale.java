/*
 * scale keeps its last read value; the setting is not watched between calls.
 */
package welmeza;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * The system animator duration scale, as last read from the global settings.
 */
public class AnimatorDurationScale {
    public float scale = 1.0f;

    public float updateScale(ContentResolver contentResolver) {
        // 1.0 is also the result when the setting is absent.
        scale = Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
        return scale;
    }
}
