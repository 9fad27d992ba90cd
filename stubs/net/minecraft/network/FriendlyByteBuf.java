// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readIndex;

    public void m_130130_(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) written.write(value & 0x7F | 0x80);
        written.write(value);
    }

    /**
     * No five-byte cap; the game's buffer throws on longer VarInts.
     */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) value |= ((b = readByte()) & 0x7F) << shift;
        return value;
    }

    public void writeBoolean(boolean value) { written.write(value ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }
    private int readByte() { return written.toByteArray()[readIndex++] & 0xFF; }
}
