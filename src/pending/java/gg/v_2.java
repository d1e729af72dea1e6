/*
 * Protocol-buffer message whose only declared field, number 1, is a repeated list of u_2 messages,
 * with the raw bytes of unrecognised fields kept alongside. Bytes are decoded by the parsing
 * constructor, reached through the parser f or the builder's h. The builder b_2 gathers elements,
 * copying a list only before it changes a shared one, and its f freezes them into a new message.
 * Writing through a first fills the size cache d.
 */
package gg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class v_2 extends mg.h_2 implements mg.q_2 {

    public List<u_2> b;
    /**
     * Memo for isInitialized: -1 not yet checked, 1 true, 0 false.
     */
    public byte c;
    /**
     * Serialized size in bytes, or -1 until first computed.
     */
    public int d;
    /**
     * Raw bytes of unrecognised fields, written back after the elements.
     */
    public final mg.c_2 a;
    /**
     * Default instance; the static block gives it an empty list because the no-argument
     * constructor leaves b null.
     */
    public static final v_2 e = new v_2();
    public static final mg.b_2 f = new mg.b_2() {
        @Override
        public final Object a(mg.d_2 input, mg.f_2 extensionRegistry) {
            return new v_2(input, extensionRegistry);
        }
    };

    static {
        e.b = Collections.emptyList();
    }

    /**
     * Bit 1 of b marks c as a private ArrayList the builder may append to; with the bit clear, c
     * may be shared with a message and is copied before any change.
     */
    public static final class b_2 extends mg.h_2.a_2 implements mg.q_2 {

        public int b;
        public List<u_2> c;

        public b_2() {
            this.c = Collections.emptyList();
        }

        @Override
        public final mg.p build() {
            v_2 result = f();
            if (result.isInitialized()) {
                return result;
            }
            throw new o6.e_2();
        }

        @Override
        public final mg.a_2.a_3 b_5(mg.d_2 input, mg.f_2 extensionRegistry) throws mg.j_2 {
            h(input, extensionRegistry);
            return this;
        }

        @Override
        public final mg.p.a_2 G(mg.d_2 input, mg.f_2 extensionRegistry) throws mg.j_2 {
            h(input, extensionRegistry);
            return this;
        }

        /**
         * Freezes the current state into a message and merges it into a fresh builder, so both
         * start out sharing one unmodifiable list.
         */
        @Override
        public final Object clone() {
            b_2 builder = new b_2();
            builder.g(f());
            return builder;
        }

        @Override
        public final mg.h_2.a_2 d_5() {
            b_2 builder = new b_2();
            builder.g(f());
            return builder;
        }

        @Override
        public final mg.h_2.a_2 e(mg.h_2 message) {
            g((v_2) message);
            return this;
        }

        /**
         * On a parse failure, the part read before the error is merged in first and the error is
         * then rethrown, so the builder keeps the partial data.
         */
        public final void h(mg.d_2 input, mg.f_2 extensionRegistry) throws mg.j_2 {
            v_2 partial = null;
            v_2 parsed;
            try {
                try {
                    // the parsing constructor throws mg.j_2 without declaring it
                    if (false) {
                        throw (mg.j_2) null;
                    }
                    v_2.f.getClass();
                    parsed = new v_2(input, extensionRegistry);
                } catch (mg.j_2 invalid) {
                    // The parsing constructor stored the half-built message in the exception's a.
                    partial = (v_2) invalid.a;
                    throw invalid;
                }
            } catch (Throwable th) {
                // keep what was read before the failure
                if (partial != null) {
                    g(partial);
                }
                throw th;
            }
            g(parsed);
        }

        /**
         * Freezing c and clearing bit 1 lets the message and the builder share one list; a later
         * merge then copies before appending, so the message's list stays unchanged.
         */
        public final v_2 f() {
            v_2 result = new v_2(this);
            int bits = this.b;
            if ((bits & 1) == 1) {
                this.c = Collections.unmodifiableList(this.c);
                this.b &= -2;
            }
            result.b = this.c;
            return result;
        }

        public final void g(v_2 other) {
            if (other == v_2.e) {
                return;
            }
            if (!other.b.isEmpty()) {
                // An empty builder adopts the other list without copying. Otherwise it copies
                // once: own [x] plus other [y, z] gives a new ArrayList [x, y, z] with bit 1 set.
                if (this.c.isEmpty()) {
                    this.c = other.b;
                    this.b &= -2;
                } else {
                    if ((this.b & 1) != 1) {
                        this.c = new ArrayList(this.c);
                        this.b |= 1;
                    }
                    this.c.addAll(other.b);
                }
            }
            this.a = this.a.b(other.a);
        }
    }

    public v_2() {
        this.c = (byte) -1;
        this.d = -1;
        this.a = mg.c_2.a;
    }

    @Override
    public final mg.p.a_2 toBuilder() {
        b_2 builder = new b_2();
        builder.g(this);
        return builder;
    }

    @Override
    public final void a(mg.e_2 output) {
        getSerializedSize();
        for (int i = 0; i < this.b.size(); i++) {
            output.o(1, this.b.get(i));
        }
        output.r(this.a);
    }

    @Override
    public final int getSerializedSize() {
        int cached = this.d;
        if (cached != -1) {
            return cached;
        }
        // Sums each element's field-1 encoding and adds the unknown bytes; the total is computed
        // once and cached in d.
        int size = 0;
        for (int i = 0; i < this.b.size(); i++) {
            size += mg.e_2.d(1, this.b.get(i));
        }
        int totalSize = this.a.size() + size;
        this.d = totalSize;
        return totalSize;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.c;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.c = (byte) 1;
        return true;
    }

    /**
     * Keeps the builder's unknown fields; b is set by the builder's f right after.
     */
    public v_2(mg.h_2.a_2 builder) {
        super(0);
        this.c = (byte) -1;
        this.d = -1;
        this.a = builder.a;
    }

    public v_2(mg.d_2 input, mg.f_2 extensionRegistry) {
        try {
            this.c = (byte) -1;
            this.d = -1;
            this.b = Collections.emptyList();
            mg.c_2.b_2 unknownFieldsOutput = new mg.c_2.b_2();
            mg.e_2 unknownFieldsCodedOutput = mg.e_2.j(unknownFieldsOutput, 1);
            boolean done = false;
            int mutableBits = 0;
            while (!done) {
                try {
                    try {
                        int tag = input.n();
                        if (tag != 0) {
                            // field 1, length-delimited
                            if (tag == 10) {
                                // The list is created on the first element, with bit 1 of
                                // mutableBits marking it private and growable.
                                if ((mutableBits & 1) != 1) {
                                    this.b = new ArrayList();
                                    mutableBits |= 1;
                                }
                                ((List) this.b).add(input.g(u_2.x, extensionRegistry));
                                continue;
                            }
                            // Other tags are handed to q along with the unknown-field output; a
                            // false result ends the loop as tag 0 does.
                            if (input.q(tag, unknownFieldsCodedOutput)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (mg.j_2 invalid) {
                        invalid.a = this;
                        throw invalid;
                    } catch (IOException ioException) {
                        mg.j_2 invalid = new mg.j_2(ioException.getMessage());
                        invalid.a = this;
                        throw invalid;
                    }
                } catch (Throwable th) {
                    // Even on failure the list is frozen and the unknown bytes captured, so the
                    // message attached to the exception holds everything read so far.
                    if ((mutableBits & 1) == 1) {
                        this.b = Collections.unmodifiableList(this.b);
                    }
                    try {
                        unknownFieldsCodedOutput.i();
                    } catch (IOException ignored) {
                    } finally {
                        this.a = unknownFieldsOutput.e();
                    }
                    throw th;
                }
            }
            if ((mutableBits & 1) == 1) {
                this.b = Collections.unmodifiableList(this.b);
            }
            try {
                unknownFieldsCodedOutput.i();
            } catch (IOException ignored) {
            } finally {
                this.a = unknownFieldsOutput.e();
            }
        } catch (Throwable th) {
            // Rethrows unchanged through sneakyThrow, though the constructor declares no checked
            // exceptions.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final mg.p.a_2 newBuilderForType() {
        return new b_2();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
