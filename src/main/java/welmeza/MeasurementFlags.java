/*
 * Defines one boolean flag, false by default, made by a FlagFactory bound to the measurement
 * package.
 */
package welmeza;

public final class MeasurementFlags implements FlagHolder {
   public static final Flag<Boolean> disableFirebaseInstanceIdFlag = new FlagFactory(FlagSource.fromPackage("com.google.android.gms.measurement")).defineBoolean("measurement.integration.disable_firebase_instance_id", false);
}
