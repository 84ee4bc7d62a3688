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
    public void writeTo(ProtoOutput writer) throws IOException {
		String key = this.key;
		String value = this.value;
		String type = this.type;
		String description = this.description;
		int flags = this.flags;
		String frameworkVersion = metadata.frameworkVersion;
		EncodedString defaultBytes = WireConstants.DEFAULT;
		EncodedString keyBytes = EncodedString.of(key); // key 
		EncodedString valueBytes = EncodedString.of(value); // value
		EncodedString typeBytes = EncodedString.of(type); // type
		EncodedString descriptionBytes = EncodedString.of(description); // description
		
		// A null frameworkVersion leaves out fields 8 and 9 entirely rather than writing an empty
		// value.
		EncodedString frameworkVersionBytes = frameworkVersion != null ? EncodedString.of(frameworkVersion) : null;
		// Field 7 with wire type 2: the record goes out as one length-delimited nested message.
		writer.writeTag(7, 2);
		
		// Length-delimited field: the size of the nested fields is written before them
		int size = 0;
		// The size sum must cover exactly the fields written below, under the same conditions.
		// Otherwise the declared length will not match the bytes that follow.
		size += ProtoOutput.computeBytesSize(1, keyBytes);
		size += ProtoOutput.computeBytesSize(2, valueBytes);
		size += ProtoOutput.computeBytesSize(3, typeBytes);
		size += ProtoOutput.computeBytesSize(6, descriptionBytes);
		// Fields 8 and 9 are either both present or both absent, decided only by frameworkVersion.
		if (frameworkVersionBytes != null) {
			size += ProtoOutput.computeBytesSize(8, WireConstants.FRAMEWORK_KEY);
			size += ProtoOutput.computeBytesSize(9, frameworkVersionBytes);
		}
		size += ProtoOutput.computeIntSize(10, flags);
		writer.writeLength(size);

		writer.writeBytes(1, keyBytes);
		writer.writeBytes(2, valueBytes);
		writer.writeBytes(3, typeBytes);
		writer.writeBytes(6, descriptionBytes);
		if (frameworkVersionBytes != null) {
			writer.writeBytes(8, WireConstants.FRAMEWORK_KEY);
			writer.writeBytes(9, frameworkVersionBytes);
		}
		writer.writeInt(10, flags);
	}
}
