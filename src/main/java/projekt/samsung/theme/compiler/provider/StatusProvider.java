/*
 * Answers a "request" call with three facts about the overlay state. It counts the files in the
 * donors directory that OverlayFileFilter.FILTER accepts, checks whether that directory holds
 * "fwk.apk", and reads the limit from the saved theme's target entries. The other provider
 * operations do nothing and return 0, null or true.
 */
package projekt.samsung.theme.compiler.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.Objects;

import projekt.samsung.theme.compiler.Synergy;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import welmeza.OverlayFileFilter;
import welmeza.SynergyThemeUtilsKt;
import welmeza.ThemeConfig;

public final class StatusProvider extends ContentProvider {
  @Override
  public Bundle call(String method, String arg, Bundle extras) {
    // Any other method name goes to the ContentProvider default.
    if (Intrinsics.areEqual(method, "request")) {
      Context context = getContext();
      if (context == null) {
        throw new IllegalArgumentException("Required value was null.".toString());
      }
      Bundle data = new Bundle();
      File appsDir = SynergyThemeUtilsKt.getDonorsFile(context);
      // File.listFiles returns null when the path is not a readable directory, so requireNonNull
      // turns that case into a NullPointerException. Only files the filter accepts are counted,
      // while the list on the next line takes every name.
      int count = Objects.requireNonNull(appsDir.listFiles(OverlayFileFilter.FILTER)).length;
      String[] apps = appsDir.list();
      Intrinsics.checkNotNull(apps);
      // This is an exact name match, so "fwk.apk" in a subdirectory or with a different case is
      // not found.
      data.putBoolean("framework_overlay_occupied", ArraysKt.contains(apps, "fwk.apk"));
      data.putInt("apps_overlay_occupied", count);

      ThemeConfig theme = Synergy.savedTheme;
      // With no saved theme the whole call throws, and the partly filled bundle is never returned.
      if (theme == null) {
        throw new IllegalArgumentException("Required value was null.".toString());
      }
      // The limit is the number of target entries, to be compared with the occupied count above.
      data.putInt("apps_overlay_limit", theme.getTargetEntries().size());
      return data;
    }
    return super.call(method, arg, extras);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
