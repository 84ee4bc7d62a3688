package welmeza;

public final class bq2lQhOp4nCTx implements EBiR7b35fp9n0l {
    public final LrnukdfT80CWPTUd fDDfZaiHUex;
    public boolean o9Tpf9LQ1ze6mkkqrhutcBb;
    public final C14fgU8x8IwwTnXo37BbxqH r8NOtONZmUEqvmlcMdGiAzP;

    public bq2lQhOp4nCTx(LrnukdfT80CWPTUd codec) {
        this.fDDfZaiHUex = codec;
        this.r8NOtONZmUEqvmlcMdGiAzP = new C14fgU8x8IwwTnXo37BbxqH(codec.r8NOtONZmUEqvmlcMdGiAzP.e7OvgzUw1tB2());
    }

    @Override
    public Timeout e7OvgzUw1tB2() {
        return this.r8NOtONZmUEqvmlcMdGiAzP;
    }

    // Writes one chunk: the length in hex, CRLF, the data, CRLF.
    @Override
    public void fDDfZaiHUex(zu7SXxS1db9yj4i8H7KUKztt source, long byteCount) {
        if (this.o9Tpf9LQ1ze6mkkqrhutcBb) {
            throw new IllegalStateException("closed");
        }
        if (byteCount == 0) {
            return;
        }
        this.fDDfZaiHUex.r8NOtONZmUEqvmlcMdGiAzP.JSH3p4DOeKFyp2(byteCount);
        this.fDDfZaiHUex.r8NOtONZmUEqvmlcMdGiAzP.GSAZPljJiWXJZDc8KjVl4mfABkf8("\r\n");
        this.fDDfZaiHUex.r8NOtONZmUEqvmlcMdGiAzP.fDDfZaiHUex(source, byteCount);
        this.fDDfZaiHUex.r8NOtONZmUEqvmlcMdGiAzP.GSAZPljJiWXJZDc8KjVl4mfABkf8("\r\n");
    }

    @Override
    public synchronized void flush() {
        if (this.o9Tpf9LQ1ze6mkkqrhutcBb) {
            return;
        }
        this.fDDfZaiHUex.r8NOtONZmUEqvmlcMdGiAzP.flush();
    }

    // Ends the body with the zero-length last chunk and moves the codec to state 3.
    @Override
    public synchronized void close() {
        if (this.o9Tpf9LQ1ze6mkkqrhutcBb) {
            return;
        }
        this.o9Tpf9LQ1ze6mkkqrhutcBb = true;
        this.fDDfZaiHUex.r8NOtONZmUEqvmlcMdGiAzP.GSAZPljJiWXJZDc8KjVl4mfABkf8("0\r\n\r\n");
        this.fDDfZaiHUex.KWP6wOXOba76zdeJCAbLA65fRkr(this.r8NOtONZmUEqvmlcMdGiAzP);
        this.fDDfZaiHUex.o9Tpf9LQ1ze6mkkqrhutcBb = 3;
    }
}
