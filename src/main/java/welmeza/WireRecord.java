/*
 * Serializes a record of four strings, an int flag and an optional framework version taken from
 * AppInfo as one length-delimited protobuf field numbered 7. writeTo first sums the encoded size
 * of every nested field. It writes that total as the length prefix, then writes the same nested
 * fields in the same order. Any field added to one pass must be added to the other, or the prefix
 * will not match the bytes that follow.
 */
package welmeza;

import java.io.IOException;

public class WireRecord implements ProtoWritable {
    public final String key;
    public final String value;
    public final String type;
    public final String description;
    public final int flags;

    public final AppInfo metadata;

    public WireRecord(AppInfo metadata, String key, String value, String type, String description, int flags) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.description = description;
        this.flags = flags;
        this.metadata = metadata;
    }

    @Override
    public void writeTo(ProtoWriter writer) throws IOException {
		String key = this.key;
		String value = this.value;
		String type = this.type;
		String description = this.description;
		int flags = this.flags;
		String frameworkVersion = metadata.frameworkVersion;
		ByteSlice defaultBytes = WireConstants.DEFAULT;
		ByteSlice keyBytes = ByteSlice.of(key); // key 
		ByteSlice valueBytes = ByteSlice.of(value); // value
		ByteSlice typeBytes = ByteSlice.of(type); // type
		ByteSlice descriptionBytes = ByteSlice.of(description); // description
		
		ByteSlice frameworkVersionBytes = frameworkVersion != null ? ByteSlice.of(frameworkVersion) : null;
		// Field number 7 with wire type 2, the protobuf length-delimited type, so the reader
		// expects a varint length next.
		writer.writeTag(7, 2);
		
		// Length-delimited field: the size of the nested fields is written before them
		int size = 0;
		// Each nested bytes field counts its tag, length prefix and data: a 2-byte key in field 1
		// takes 1 + 1 + 2 = 4 bytes.
		size += ProtoWriter.computeBytesFieldSize(1, keyBytes);
		size += ProtoWriter.computeBytesFieldSize(2, valueBytes);
		size += ProtoWriter.computeBytesFieldSize(3, typeBytes);
		size += ProtoWriter.computeBytesFieldSize(6, descriptionBytes);
		// The framework key constant (field 8) and the version (field 9) are included together or
		// omitted together, depending only on whether AppInfo has a framework version.
		if (frameworkVersionBytes != null) {
			size += ProtoWriter.computeBytesFieldSize(8, WireConstants.FRAMEWORK_KEY);
			size += ProtoWriter.computeBytesFieldSize(9, frameworkVersionBytes);
		}
		// The int32 is sized as a varint, so under protobuf encoding a negative flags value costs
		// ten bytes instead of one to five.
		size += ProtoWriter.computeInt32FieldSize(10, flags);
		// Written without its own tag, directly after the field-7 tag, as the length prefix of the
		// nested message.
		writer.writeRawVarint32(size);

		// Must repeat exactly the fields and order summed above, with the same optional pair and
		// the same flags value.
		writer.writeBytesField(1, keyBytes);
		writer.writeBytesField(2, valueBytes);
		writer.writeBytesField(3, typeBytes);
		writer.writeBytesField(6, descriptionBytes);
		if (frameworkVersionBytes != null) {
			writer.writeBytesField(8, WireConstants.FRAMEWORK_KEY);
			writer.writeBytesField(9, frameworkVersionBytes);
		}
		writer.writeInt32Field(10, flags);
	}
}
