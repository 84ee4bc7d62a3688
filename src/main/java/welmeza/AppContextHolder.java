package welmeza;

import android.content.Context;

import java.util.Objects;

public final class AppContextHolder {
   public final Context appContext;

    public AppContextHolder(Context context) {
        // Keeps the application context, not the caller's, so no activity is retained.
        Context applicationContext = context.getApplicationContext();
        Objects.requireNonNull(applicationContext, "null reference");
        this.appContext = applicationContext;
    }

}
