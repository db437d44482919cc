/*
 * Message holding an optional Settings value and unknown-field bytes, with one shared default
 * instance registered with BaseMessage when the class loads. parseFrom hands that default instance
 * to BaseMessage.parseFrom, and dispatch answers numbered requests with the default, a new
 * instance, a new builder or message info.
 */
package app.core;

public final class SettingsMessage extends BaseMessage<SettingsMessage, SettingsBuilder> implements MessageMarker {
   private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
   private int bitField0;
   private Settings settings;
   private ByteString unknownFields;
   private ByteString unknownFieldsView;

   static {
      BaseMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
   }

   public SettingsMessage() {
      this.unknownFields = ByteString.EMPTY;
      this.unknownFieldsView = this.unknownFields;
   }

   public static SettingsMessage parseFrom(ByteString data, ExtensionRegistry registry) {
      return BaseMessage.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   @Override
   public final Object dispatch(int methodId, Object firstArg, Object secondArg) {
      Object result;
      // The switch tests methodId minus one: methodId 4 reaches case 3 and returns a new
      // SettingsMessage, methodId 1 returns byte 1, and methodId 2 or any unlisted id, 0 included,
      // returns null.
      switch (methodId - 1) {
         case 0:
            result = (byte)1;
            break;
         case 1:
         default:
            result = null;
            break;
         case 2:
            Object[] objects = new Object[]{"", "", "", ""};
            result = new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            break;
         case 3:
            result = new SettingsMessage();
            break;
         case 4:
            result = new SettingsBuilder();
            break;
         case 5:
            result = DEFAULT_INSTANCE;
      }

      return result;
   }

   public final Settings getSettings() {
      Settings current;
      // An unset field reads as Settings.getDefaultInstance() rather than the null field.
      if (this.settings == null) {
         current = Settings.getDefaultInstance();
      } else {
         current = this.settings;
      }

      return current;
   }

   public static SettingsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final ByteString getUnknownFields() {
      return this.unknownFields;
   }

   public final ByteString getUnknownFieldsView() {
      return this.unknownFieldsView;
   }
}
