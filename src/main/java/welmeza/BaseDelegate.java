/*
 * Implements HostDelegate by forwarding each call to the HostComponent given at construction, held
 * in ComponentHolder's component field. Start and stop go to the component's controller, and the
 * getters return the component's own values.
 */
package welmeza;

public abstract class BaseDelegate extends ComponentHolder implements HostDelegate {
   public Host getHost() {
      HostComponent component = this.component;
      // checkHost runs on the host field before it is returned, so its check applies on every
      // call.
      HostComponent.checkHost(component.host);
      return component.host;
   }

    public BaseDelegate(HostComponent component) {
        super(component);
    }

   public RootView getRootView() {
      return this.component.getRootView();
   }

   @Override
   public void start() {
      this.component.getController().start();
   }

   public ThemeActivity getThemeActivity() {
      return this.component.getThemeActivity();
   }

   public HostView getHostView() {
      return this.component.getHostView();
   }

   public DonorsWriter getDonorsWriter() {
      return this.component.getDonorsWriter();
   }

   public ThemeInfo getTheme() {
      return this.component.getTheme();
   }

   public LauncherIntent getLauncherIntent() {
      return this.component.getLauncherIntent();
   }

   @Override
   public void stop() {
      this.component.getController().stop();
   }
}
