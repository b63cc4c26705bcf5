package app.socket.packet;

/**
 * Byte-array helper for PacketCodec's binary framing (engine.io keeps its own copy package-private).
 */
final class ByteArrays {
    private ByteArrays() {
    }

    /**
     * Joins the arrays in order into one new array.
     */
    static byte[] concat(byte[][] arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            length += array.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}
