/*
 * Subclasses supply one accessor per part. host is a plain mutable field, so code can call
 * checkHost to fail fast before using it.
 */
package welmeza;

/**
 * A component that provides a host and the parts that belong to it.
 */
public abstract class HostComponent {
   public Host host;

   /**
    * Throws when the host has not been set.
    */
   public static void checkHost(Host host) {
      // Only null is rejected; any other host is accepted as it is.
      if (host == null) {
         throw new IllegalStateException("host has not been set");
      }
   }

   public abstract RootView getRootView();

   public abstract HostController getController();

   public abstract ThemeActivity getThemeActivity();

   public abstract HostView getHostView();

   public abstract DonorsWriter getDonorsWriter();

   public abstract ThemeInfo getTheme();

   public abstract LauncherIntent getLauncherIntent();
}
