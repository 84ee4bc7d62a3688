/*
 * Keeps an application context; LOCK and instance are static, so every ThemeStore shares them.
 */
package welmeza;

import android.content.Context;

import java.util.Objects;

public final class ThemeStore {
   public static final Object LOCK = new Object();
   public static ThemeStore instance;
   public final Context appContext;

    public ThemeStore(Context context) {
        // Keeps the application context, not the caller's, so no activity is retained.
        Context applicationContext = context.getApplicationContext();
        // Throws a NullPointerException with the message null reference when the context gives no
        // application context.
        Objects.requireNonNull(applicationContext, "null reference");
        this.appContext = applicationContext;
    }

}
