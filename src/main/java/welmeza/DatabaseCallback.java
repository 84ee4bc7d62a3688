/*
 * Callback interface whose single method is handed a SQLiteDatabase.
 */
package welmeza;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseCallback {
   void onDatabase(SQLiteDatabase db);
}
