/*
 * Converts engine.io-style packets to and from strings and byte arrays, one at a time or as
 * length-framed batches called payloads. A packet's type name maps to a single digit through
 * PACKET_TYPES, and PACKET_TYPE_NAMES reverses that mapping on decode. Encoders hand their result
 * to an EncodeCallback before returning, which lets the batch encoders collect the parts into
 * local builders and lists. Malformed input is reported by returning or reporting the single
 * shared errorPacket rather than by throwing, except where a decoder indexes past the end of its
 * data.
 */
package app.socket.packet;

import io.socket.engineio.parser.Packet;
import io.socket.utf8.UTF8;
import io.socket.utf8.UTF8Exception;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PacketCodec {
    /**
     * Holds 10, the number of digits in "2147483647"; it caps the length header read by
     * decodeBinaryPayloads.
     */
    private static final int maxIntLength = String.valueOf(Integer.MAX_VALUE).length();
    /**
     * Maps each type name to the digit written as the first character or byte of an encoded
     * packet, for example "message" to 4.
     */
    private static final Map<String, Integer> PACKET_TYPES = new HashMap<String, Integer>() {
        {
            put("open", 0);
            put("close", 1);
            put("ping", 2);
            put("pong", 3);
            put("message", 4);
            put("upgrade", 5);
            put("noop", 6);
        }
    };
    /**
     * Filled in the static block as the reverse of PACKET_TYPES; its size of 7 is the upper bound
     * on valid type digits in decodeString.
     */
    private static final Map<Integer, String> PACKET_TYPE_NAMES = new HashMap();
    /**
     * The single error instance shared by every decoder; decodePayloads recognises it by comparing
     * type and data.
     */
    private static Packet<String> errorPacket = new Packet<>("error", "parser error");
    private static UTF8.Options utf8Options;

    /**
     * In decodePayloads, a false return stops the decoding of further packets;
     * decodeBinaryPayloads ignores the return value.
     */
    public interface DecodeCallback<T> {
        boolean onDecoded(Packet<T> packet, int index, int total);
    }

    public interface EncodeCallback<T> {
        void onEncoded(T data);
    }

    static {
        // Inverts the type map, giving for example 4 to "message"; utf8Options is then set
        // non-strict and shared by every UTF8.encode and UTF8.decode call here.
        for (Map.Entry<String, Integer> entry : PACKET_TYPES.entrySet()) {
            PACKET_TYPE_NAMES.put(entry.getValue(), entry.getKey());
        }
        utf8Options = new UTF8.Options();
        utf8Options.strict = false;
    }

    /**
     * Turns each byte into the char of its unsigned value, so a byte of -1 becomes code point 255;
     * stringToBytes does the reverse.
     */
    private static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.appendCodePoint(b & 255);
        }
        return sb.toString();
    }

    public static Packet<String> decode(String data) {
        return decodeString(data, false);
    }

    /**
     * The type is read from the first char before any UTF-8 decoding. An empty string makes charAt
     * throw, so type stays -1 and the result is errorPacket. For example, "4hello" gives a message
     * packet with data "hello", and "2" gives a ping packet with no data.
     */
    public static Packet<String> decodeString(String data, boolean utf8decode) {
        if (data == null) {
            return errorPacket;
        }
        int type = -1;
        try {
            type = Character.getNumericValue(data.charAt(0));
        } catch (IndexOutOfBoundsException e) {
        }
        if (utf8decode) {
            try {
                data = UTF8.decode(data, utf8Options);
            } catch (UTF8Exception e) {
                return errorPacket;
            }
        }
        // Character.getNumericValue returns 10 for 'a' and -1 for non-digits, and both fall
        // outside 0..6, so either one yields errorPacket.
        if (type >= 0 && type < PACKET_TYPE_NAMES.size()) {
            if (data.length() > 1) {
                return new Packet<>(PACKET_TYPE_NAMES.get(Integer.valueOf(type)), data.substring(1));
            }
            return new Packet<>(PACKET_TYPE_NAMES.get(Integer.valueOf(type)));
        }
        return errorPacket;
    }

    /**
     * The first byte is the type code and the rest is the data, so {4, 9, 8} decodes as type 4
     * with data {9, 8}. An empty array makes data[0] throw ArrayIndexOutOfBoundsException.
     */
    public static Packet<byte[]> decodeBinary(byte[] data) {
        int type = data[0];
        byte[] intBytes = new byte[data.length - 1];
        System.arraycopy(data, 1, intBytes, 0, intBytes.length);
        return new Packet<>(PACKET_TYPE_NAMES.get(Integer.valueOf(type)), intBytes);
    }

    /**
     * Reads frames of the form length, colon, packet. For "6:4hello1:2", the first colon gives l=6
     * and packet "4hello", reported with index 7 and total 11; the loop's i += 6 plus i++ then
     * lands on '1', which gives the ping "2". The index is a character position, not a packet
     * count.
     */
    public static void decodePayloads(String data, DecodeCallback<String> callback) {
        // Null or empty input produces exactly one errorPacket callback, with index 0 and total 1.
        if (data == null || data.length() == 0) {
            callback.onDecoded(errorPacket, 0, 1);
            return;
        }
        StringBuilder length = new StringBuilder();
        int n = data.length();
        for (int i = 0; i < n; i++) {
            char chr = data.charAt(i);
            if (':' != chr) {
                length.append(chr);
            } else {
                int l;
                String packet;
                try {
                    l = Integer.parseInt(length.toString());
                    packet = data.substring(i + 1, i + 1 + l);
                } catch (NumberFormatException e) {
                    callback.onDecoded(errorPacket, 0, 1);
                    return;
                } catch (IndexOutOfBoundsException e) {
                    callback.onDecoded(errorPacket, 0, 1);
                    return;
                }
                // A zero-length frame is skipped without a callback, so "0:", the encoding of an
                // empty batch, decodes to nothing.
                if (packet.length() != 0) {
                    Packet<String> packetDecoded = decodeString(packet, false);
                    // decodeString returns the shared errorPacket for bad input, so matching its
                    // type and data ends the whole batch.
                    if (errorPacket.type.equals(packetDecoded.type) && errorPacket.data.equals(packetDecoded.data)) {
                        callback.onDecoded(errorPacket, 0, 1);
                        return;
                    }
                    boolean isContinue = callback.onDecoded(packetDecoded, i + l, n);
                    if (!isContinue) {
                        return;
                    }
                }
                // Adding l here and then the loop's own i++ moves i past the packet's last char.
                i += l;
                length = new StringBuilder();
            }
        }
        // Digits left over with no following colon mean a truncated frame.
        if (length.length() > 0) {
            callback.onDecoded(errorPacket, 0, 1);
        }
    }

    /**
     * Each frame is a flag byte (0 for a string, 1 for binary), the length written one decimal
     * digit per byte, a 255 terminator, and then the data. All frames are parsed before any
     * callback runs, so every callback gets the final total.
     */
    public static void decodeBinaryPayloads(byte[] data, DecodeCallback callback) {
        ByteBuffer bufferTail;
        byte[] intBytes;
        ByteBuffer buffer = ByteBuffer.wrap(data);
        List<Object> objects = new ArrayList<>();
        while (buffer.capacity() > 0) {
            StringBuilder length = new StringBuilder();
            boolean isString = (buffer.get(0) & 255) == 0;
            int i = 1;
            while (true) {
                int b2i = buffer.get(i) & 255;
                if (b2i != 255) {
                    // Rejects headers longer than maxIntLength digits before they reach parseInt.
                    if (length.length() >= maxIntLength) {
                        callback.onDecoded(errorPacket, 0, 1);
                        return;
                    }
                    // Appends each digit byte as text, so the bytes 1 and 2 build the length "12".
                    length.append(b2i);
                    i++;
                } else {
                    ((Buffer) buffer).position(length.length() + 1);
                    // The slice starts at the 255 terminator, which is why the data is read from
                    // slice position 1 to l+1.
                    ByteBuffer dataBuffer = buffer.slice();
                    int l = Integer.parseInt(length.toString());
                    ((Buffer) dataBuffer).position(1);
                    int end = l + 1;
                    ((Buffer) dataBuffer).limit(end);
                    intBytes = new byte[dataBuffer.remaining()];
                    dataBuffer.get(intBytes);
                    if (isString) {
                        objects.add(bytesToString(intBytes));
                    } else {
                        objects.add(intBytes);
                    }
                    ((Buffer) dataBuffer).clear();
                    ((Buffer) dataBuffer).position(end);
                    // The rest after this frame becomes the new buffer; its capacity equals what
                    // remains, so the outer loop ends once every frame is consumed.
                    bufferTail = dataBuffer.slice();
                    break;
                }
            }
            buffer = bufferTail;
        }
        int total = objects.size();
        for (int index = 0; index < total; index++) {
            Object o = objects.get(index);
            if (o instanceof String) {
                // String frames carry UTF-8-encoded text, so they are decoded with utf8decode set
                // to true.
                callback.onDecoded(decodeString((String) o, true), index, total);
            } else if (o instanceof byte[]) {
                callback.onDecoded(decodeBinary((byte[]) o), index, total);
            }
        }
    }

    /**
     * Writes the type code ahead of the data, so a message packet with data {9, 8} becomes {4, 9,
     * 8}.
     */
    private static void encodeBinary(Packet<byte[]> packet, EncodeCallback<byte[]> callback) {
        byte[] data = packet.data;
        byte[] result = new byte[data.length + 1];
        result[0] = PACKET_TYPES.get(packet.type).byteValue();
        System.arraycopy(data, 0, result, 1, data.length);
        callback.onEncoded(result);
    }

    /**
     * Encodes with wantsBinary set to true, so string data is UTF-8 encoded, then prefixes the
     * frame header that decodeBinaryPayloads expects.
     */
    private static void encodeBinaryWithLength(final Packet packet, final EncodeCallback<byte[]> callback) throws UTF8Exception {
        encodeWithMode(packet, true, new EncodeCallback() {
            @Override
            public void onEncoded(Object data) {
                if (data instanceof String) {
                    byte[] bytes = PacketCodec.stringToBytes((String) data);
                    String length = String.valueOf(bytes.length);
                    // The header is one flag byte, one byte per decimal digit of the length, and
                    // one terminator byte; "4hi" has length 3 and gets the header {0, 3, -1}.
                    byte[] header = new byte[length.length() + 2];
                    header[0] = 0;
                    for (int i = 0; i < length.length(); i++) {
                        int offset = i + 1;
                        header[offset] = (byte) Character.getNumericValue(length.charAt(i));
                    }
                    // -1 is stored as the byte 0xFF, which the decoder reads as 255 after masking.
                    header[header.length - 1] = -1;
                    callback.onEncoded(ByteArrays.concat(new byte[][]{header, bytes}));
                    return;
                }
                byte[] bytes2 = (byte[]) data;
                String length2 = String.valueOf(bytes2.length);
                byte[] header2 = new byte[length2.length() + 2];
                // The data here is encodeBinary's output, type byte included, so {4, 9, 8} gets
                // the header {1, 3, -1}.
                header2[0] = 1;
                for (int i = 0; i < length2.length(); i++) {
                    int offset = i + 1;
                    header2[offset] = (byte) Character.getNumericValue(length2.charAt(i));
                }
                header2[header2.length - 1] = -1;
                callback.onEncoded(ByteArrays.concat(new byte[][]{header2, bytes2}));
            }
        });
    }

    public static void encode(Packet packet, EncodeCallback callback) throws UTF8Exception {
        encodeWithMode(packet, false, callback);
    }

    /**
     * Byte-array data skips string encoding and reaches the callback as byte[]. Otherwise the type
     * digit is followed by the data, so message "hi" gives "4hi"; null data gives just the digit.
     */
    public static void encodeWithMode(Packet packet, boolean wantsBinary, EncodeCallback callback) throws UTF8Exception {
        if (packet.data instanceof byte[]) {
            encodeBinary(packet, callback);
            return;
        }
        String encoded = String.valueOf(PACKET_TYPES.get(packet.type));
        if (packet.data != null) {
            encoded = encoded + (wantsBinary ? UTF8.encode(String.valueOf(packet.data), utf8Options) : String.valueOf(packet.data));
        }
        callback.onEncoded(encoded);
    }

    /**
     * If even one packet carries byte[] data, the whole batch uses binary framing. Otherwise each
     * packet becomes a length-prefixed string, so a ping and message "hi" give "1:23:4hi".
     */
    public static void encodePayloads(Packet[] packets, EncodeCallback callback) throws UTF8Exception {
        boolean hasBinary = false;
        int length = packets.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            Packet p = packets[i];
            if (!(p.data instanceof byte[])) {
                i++;
            } else {
                hasBinary = true;
                break;
            }
        }
        if (hasBinary) {
            encodeBinaryPayloads(packets, callback);
        } else if (packets.length == 0) {
            // An empty batch becomes "0:", which decodePayloads reads back as zero packets.
            callback.onEncoded("0:");
        } else {
            final StringBuilder result = new StringBuilder();
            for (Packet packet : packets) {
                encodeWithMode(packet, false, new EncodeCallback() {
                    @Override
                    public void onEncoded(Object data) {
                        // The prefix counts UTF-16 chars, matching the substring lengths
                        // decodePayloads uses when reading frames back.
                        result.append(PacketCodec.lengthPrefix((String) data));
                    }
                });
            }
            callback.onEncoded(result.toString());
        }
    }

    private static void encodeBinaryPayloads(Packet[] packets, final EncodeCallback<byte[]> callback) throws UTF8Exception {
        if (packets.length == 0) {
            callback.onEncoded(new byte[0]);
            return;
        }
        // encodeWithMode calls back before returning, so results is already complete when the loop
        // ends.
        final List<byte[]> results = new ArrayList<>(packets.length);
        for (Packet packet : packets) {
            encodeBinaryWithLength(packet, new EncodeCallback<byte[]>() {
                @Override
                public void onEncoded(byte[] data) {
                    results.add(data);
                }
            });
        }
        byte[][] encodedParts = new byte[results.size()][];
        // The frames are passed to ByteArrays.concat in packet order.
        callback.onEncoded(ByteArrays.concat((byte[][]) results.toArray(encodedParts)));
    }

    /**
     * Prepends the char count and a colon, so "4hi" becomes "3:4hi".
     */
    private static String lengthPrefix(String message) {
        return message.length() + ":" + message;
    }

    /**
     * Keeps only the low 8 bits of each char's value, mirroring bytesToString on the decode side.
     */
    private static byte[] stringToBytes(String s) {
        byte[] result = new byte[s.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) s.codePointAt(i);
        }
        return result;
    }
}
