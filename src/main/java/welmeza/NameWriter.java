/*
 * Writes a string as a JSON value through a JsonWriterImpl target, using the shared INSTANCE.
 */
package welmeza;

import java.io.IOException;

public final class NameWriter implements ValueWriter {
	public static final NameWriter INSTANCE = new NameWriter();

	@Override
	public void write(Object value, Object target) throws IOException {
		// A value that is not a String, or a target that is not a JsonWriterImpl, throws
		// ClassCastException.
		String name = (String) value;
		WriterTarget writerTarget = (WriterTarget) target;
		WriterTarget context = ContextHolder.context;
		JsonWriterImpl jsonWriter = (JsonWriterImpl) writerTarget;
		jsonWriter.beforeValue();
		jsonWriter.writer.value(name);
	}
}
