/*
 * Round-trips engine.io packets through PacketCodec: single packets as strings or bytes, and
 * payloads of several packets as length-prefixed strings or binary frames. Encoding hands its
 * result to a callback, and payload decoding calls back once per packet, so the helpers collect
 * both into locals. Malformed input has to decode to an error packet rather than throw.
 */
package app.socket.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.socket.engineio.parser.Packet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PacketCodecTest {

    private static Object encode(Packet<?> packet) throws Exception {
        // A one-element array lets the lambda store the result, since a lambda cannot assign to a
        // local; if the callback never runs, the helper returns null.
        Object[] out = new Object[1];
        PacketCodec.encode(packet, data -> out[0] = data);
        return out[0];
    }

    private static Object encodePayloads(Packet<?>... packets) throws Exception {
        Object[] out = new Object[1];
        PacketCodec.encodePayloads(packets, data -> out[0] = data);
        return out[0];
    }

    /**
     * The index and total arguments are ignored, and packets are kept in the order they are
     * delivered.
     */
    private static List<Packet<?>> decodePayloads(String data) {
        List<Packet<?>> packets = new ArrayList<>();
        PacketCodec.decodePayloads(data, (packet, index, total) -> packets.add(packet));
        return packets;
    }

    @Test
    public void encodesAndDecodesStringAndBinaryPackets() throws Exception {
        // A message encodes as the type digit 4 and a ping as 2, each followed directly by its
        // data.
        assertEquals("4hello", encode(new Packet<>("message", "hello")));
        assertEquals("2", encode(new Packet<>("ping")));
        Packet<String> text = PacketCodec.decode("4hello");
        assertEquals("message", text.type);
        assertEquals("hello", text.data);
        // "3" is a bare type digit with no data after it, so the decoded data is null.
        assertNull(PacketCodec.decode("3").data);

        byte[] binary = (byte[]) encode(new Packet<>("message", new byte[]{7, 8}));
        // A binary message starts with the type as the byte value 4, not the ASCII digit, followed
        // by the data bytes.
        assertArrayEquals(new byte[]{4, 7, 8}, binary);
        Packet<byte[]> decoded = PacketCodec.decodeBinary(binary);
        assertEquals("message", decoded.type);
        assertArrayEquals(new byte[]{7, 8}, decoded.data);
    }

    @Test
    public void encodesAndDecodesStringPayload() throws Exception {
        String payload = (String) encodePayloads(new Packet<>("message", "a"), new Packet<>("ping"));
        // Each frame is its length, a colon, then the packet text: "4a" is 2 characters and "2" is
        // 1.
        assertEquals("2:4a1:2", payload);
        List<Packet<?>> packets = decodePayloads(payload);
        assertEquals(2, packets.size());
        assertEquals("message", packets.get(0).type);
        assertEquals("a", packets.get(0).data);
        assertEquals("ping", packets.get(1).type);
    }

    @Test
    public void encodesAndDecodesBinaryPayloadWithUtf8Text() throws Exception {
        byte[] payload = (byte[]) encodePayloads(new Packet<>("message", "h\u00e9"), new Packet<>("message", new byte[]{1, 2, 3}));
        // "4hé" is UTF-8 encoded to 4 bytes: flag 0, length digit 4, 0xFF, then 34 68 C3 A9.
        assertArrayEquals(new byte[]{0, 4, -1, 0x34, 0x68, (byte) 0xC3, (byte) 0xA9, 1, 4, -1, 4, 1, 2, 3}, payload);
        List<Packet<?>> packets = new ArrayList<>();
        PacketCodec.decodeBinaryPayloads(payload, (packet, index, total) -> packets.add(packet));
        assertEquals(2, packets.size());
        assertEquals("h\u00e9", packets.get(0).data);
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) packets.get(1).data);
    }

    @Test
    public void badPacketsDecodeAsParserError() {
        assertEquals("error", PacketCodec.decode("x").type);
        assertEquals("error", PacketCodec.decode("").type);
        // A frame longer than the data, a non-numeric length, and digits with no frame after them.
        for (String bad : new String[]{"5:4a", "x:4a", "2:4a12"}) {
            List<Packet<?>> packets = decodePayloads(bad);
            // Only the last packet is checked, so the assertion holds whether or not packets from
            // before the fault are delivered first.
            Packet<?> last = packets.get(packets.size() - 1);
            assertEquals(bad, "error", last.type);
            assertEquals(bad, "parser error", last.data);
        }
        // An 11-digit binary length header cannot be an int.
        List<Packet<?>> packets = new ArrayList<>();
        PacketCodec.decodeBinaryPayloads(new byte[]{0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, -1, 0x34},
                (packet, index, total) -> packets.add(packet));
        assertEquals("error", packets.get(0).type);
    }
}
