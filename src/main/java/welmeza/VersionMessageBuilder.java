/*
 * Builds VersionMessage from the shared default instance; its getters read the builder's current
 * instance, so before any change they return 0 and the empty string.
 */
package welmeza;

public final class VersionMessageBuilder extends MessageBuilder<VersionMessage, VersionMessageBuilder> {
   /**
    * The argument is ignored; building always starts from the default VersionMessage.
    */
   public VersionMessageBuilder(MethodToInvokeSwitchMap marker) {
      super(VersionMessage.getDefaultInstance());
   }

   public final int getVersionCode() {
      return this.instance.getVersionCode();
   }

   public final String getVersionName() {
      return this.instance.getVersionName();
   }
}
