/*
 * Maps a Boolean value to a Message by submitting a BooleanMapperCall, built from this mapper and
 * the value, to the source's worker.
 */
package welmeza;

public class BooleanMapper implements ValueMapper {
   public final Message mapper;
   public final TaskOwner source;
   public final float scale;

    public BooleanMapper(TaskOwner source, Message message, float f) {
        this.source = source;
        this.mapper = message;
        this.scale = f;
    }

   @Override
   public Message map(Object obj) {
      // The cast throws ClassCastException for a non-Boolean argument.
      return this.source.worker.submit(new BooleanMapperCall(this, (Boolean) obj));
   }
}
