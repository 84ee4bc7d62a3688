/*
 * Describes one exception as a value: its type, an optional reason, its stack frames, an optional
 * causing exception and an overflow count. Equality compares all five fields, and the hash mixes
 * them with the same multiply-and-XOR pattern. Type and frames are dereferenced directly, so they
 * are expected to be non-null, while reason and causedBy may be null.
 */
package welmeza;

public final class ExceptionRecord extends ExceptionBase {
    public final ExceptionBase causedBy;
    public final java.util.List<Frame> frames;
    public final int overflowCount;
    public final String reason;
    public final String type;

    public ExceptionRecord(String str, String str2, java.util.List<Frame> frameList, ExceptionBase exceptionBase, int i, ConstructorMarker marker) {
        this.type = str;
        this.reason = str2;
        this.frames = frameList;
        this.causedBy = exceptionBase;
        this.overflowCount = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExceptionBase)) {
            return false;
        }
        ExceptionBase exceptionBase = (ExceptionBase) obj;
        ExceptionRecord exceptionRecord = (ExceptionRecord) exceptionBase;
        String str;
        ExceptionBase exceptionBase2;
        // Reason and causedBy are compared null-safely: two nulls are equal, and a null on one
        // side only makes the records unequal.
        if (this.type.equals(exceptionRecord.type) && ((str = this.reason) != null ? str.equals(exceptionRecord.reason) : exceptionRecord.reason == null) && this.frames.equals(exceptionRecord.frames) && ((exceptionBase2 = this.causedBy) != null ? exceptionBase2.equals(exceptionRecord.causedBy) : exceptionRecord.causedBy == null) && this.overflowCount == exceptionRecord.overflowCount) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from 1000003 XOR the type hash, then for each later field multiplies by 1000003
        // and XORs in that field's hash, using 0 for a null reason or cause.
        int hashCode = (1000003 ^ this.type.hashCode()) * 1000003;
        String str = this.reason;
        int i = 0;
        int hashCode2 = (((hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003) ^ this.frames.hashCode()) * 1000003;
        ExceptionBase exceptionBase = this.causedBy;
        if (exceptionBase != null) {
            i = exceptionBase.hashCode();
        }
        // The overflow count is XORed in last without a final multiplication.
        return ((hashCode2 ^ i) * 1000003) ^ this.overflowCount;
    }

    @Override
    public String toString() {
        StringBuilder newBuilder = PathUtils.newBuilder("Exception{type=");
        newBuilder.append(this.type);
        newBuilder.append(", reason=");
        newBuilder.append(this.reason);
        newBuilder.append(", frames=");
        newBuilder.append(this.frames);
        newBuilder.append(", causedBy=");
        newBuilder.append(this.causedBy);
        newBuilder.append(", overflowCount=");
        // The overflow count is appended as the final value before the closing brace.
        return PathUtils.closeWith(newBuilder, this.overflowCount, "}");
    }
}
