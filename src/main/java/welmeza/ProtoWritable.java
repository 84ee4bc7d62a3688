/*
 * Implementers write their own fields through the given ProtoWriter and may pass its IOException
 * on.
 */
package welmeza;

import java.io.IOException;

/**
 * A record that writes itself as protobuf fields.
 */
public interface ProtoWritable {
    void writeTo(ProtoWriter writer) throws IOException;
}
