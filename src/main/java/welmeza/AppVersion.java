package welmeza;

public final class AppVersion extends MessageBuilder<VersionMessage, AppVersion> {
   /**
    * The argument is ignored; building always starts from the default VersionMessage.
    */
   public AppVersion(LayoutModeOrdinalMap marker) {
      super(VersionMessage.getDefaultInstance());
   }

   public final int getVersionCode() {
      return this.instance.getVersionCode();
   }

   public final String getVersionName() {
      return this.instance.getVersionName();
   }
}
