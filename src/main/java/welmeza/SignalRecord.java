/*
 * Value object holding a name, a code and an address, with equality and hashing over all three
 * fields and a readable text form.
 */
package welmeza;

public final class SignalRecord extends SignalInfo {
    public final String name;
    public final String code;
    public final long address;

    public SignalRecord(String name, String str2, long address, ConstructorMarker marker) {
        this.name = name;
        this.code = str2;
        this.address = address;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof SignalInfo) {
            SignalRecord signalRecord = (SignalRecord) object;
            return this.name.equals(signalRecord.name) && this.code.equals(signalRecord.code) && this.address == signalRecord.address;
        }
        return false;
    }

    /**
     * Mixes the fields with XOR and multiplication by 1000003, folding the long by XORing its high
     * and low halves: address 0x100000002 folds to 3.
     */
    @Override
    public int hashCode() {
        long j = this.address;
        return ((((this.name.hashCode() ^ 1000003) * 1000003) ^ this.code.hashCode()) * 1000003) ^ ((int) (j ^ (j >>> 32)));
    }

    /**
     * The address is appended in decimal, giving for example Signal{name=a, code=b, address=5}.
     */
    @Override
    public String toString() {
        StringBuilder sb = PathUtils.newBuilder("Signal{name=");
        sb.append(this.name);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", address=");
        sb.append(this.address);
        sb.append("}");
        return sb.toString();
    }
}
