/*
 * Stand-in for the game's patch server, on StubServer under /cabal/: the version file
 * (/cabal/version.json, the JSON the launcher reads) and 7z patch files (/cabal/files/NAME).
 * Each patch is built at run time from small content as a real 7z archive (commons-compress) and
 * signed SHA256withRSA with the private half of the key whose public half ships as
 * src/main/res/raw/public_key. A file request answers 206 with the rest of the file when its
 * Range comes with an If-Range that matches the file's ETag (or with no If-Range), else 200 with
 * the whole file.
 */
package stubserver;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class PatchServer extends Dispatcher {

    /** The private half of res/raw/public_key: PKCS#8 DER, Base64. */
    private static final String PRIVATE_KEY =
            "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQC28HOcido/G3Mb74mVMxR8AJoqST9p7iKcsCXnJ1YRDQi3"
            + "HdGwTwcwjlCvHraKuV5FfPHb2BWEXPmnKmVbfyZmVqTK+vjXv8ASLPePNT+FR7ckkdJoHALJ6BcVouuJImNYxlSV2X356RGW"
            + "yJQTeQ7oV4a5imykLNmM6iZxXxQfm32nCaIWMuNpL1hCvfMhWNeqIOoh3eth+PkYi3RO+g83E0ye2lJlGJAhlVMAP5gA+FPK"
            + "Cscru6wmsRumJMY9Dc45DyIMc2wLmS4jFxdWVZbY9TrPTUPRYXeR3sDvd4gs0l+AnQ/4d7hlyQd3cBDFVfeI/RG4zkqFOU30"
            + "Egm6bpidAgMBAAECggEAF2SrHAbiwjQj5Zwdd1dHVM4M6MBiHA0oHupFhogYsOh+R1BIWqfYbwSb27DtPdMTc4ZVNTwuEDWF"
            + "dTNuL6OUSPzmaNBsFsa97HUUmRsBiu0PRd1hzw9Z6fDEVu90+B3OH3GJKnpb6iO8LJBsowrVda+PmlVRrDLSBPuCO/ghDiNw"
            + "MUUxkMtyCK8jQ9YgAekEmW1VZwPmqoWwqNlMvCYDO+IA/lsEfXK+tehscDnKlvojWvYZVEnNh1y20baOts6f8e04+2UePJKO"
            + "SqFjjmuhS/9P03p2zWwRM8nMQp7uIHaRk+jUskOag8tCGy5XCQR8vCgWftGPFdiIrCcBO0C3nwKBgQDedJR9gIBUxFUC/M8x"
            + "5j4Y8L2AQeCxQFM+n5YoXO6Dqp+8K+oNhIRMod3ghp1KdwRZCmV0XIjloflJowyPIbDCdYeirbWCJq+qHzFobVMcIz06zWBs"
            + "aAIyx9GBOFLiffh0MZ0mJEzck1sPYH9cjYUb0WklQ/iSjb8rrOr1eGkfKwKBgQDShm9f4IW0OmvoKOK9Qjieqqqrfqgl2bqG"
            + "grwIlziTPAN9nvjL4Zhl3/8455DljF/kamfO2W12SAtI51S/HzuLGQpww9WdOvwnUHkosSn0b6fYk97PzxFDS//GsLUJKbSq"
            + "bV3EIXkUz4y/lE6lHelF4RDyxGiL1DzDoye1ekaDVwKBgApbLQqGr/LCTR7dfBvblyp8EqZk6rv1vapdrZTldqkkiVkuRjAo"
            + "6ivTIUwxmCL+VXJ7vGtlX24pUzytXYlQTTVQWWcmZRvRBz6JQziUVlkp/tC8/O8vDGMm0EcOwzUOHkHyiVlcOUPPjF6z5Fn/"
            + "sKGx5w44Ettnw+2ZmDqjR2mPAoGBAL1MVn8ekvrxATA6+050ahb5nQchly6ZraffjBYpa5ywfO8K7+nbyz3ngUV4qwhNBbiM"
            + "mRUc2tldhJAkOka0XcUAWiv1W3HKpQrwyFD3pKL/dyw+Ij43ke0yPCY7pD09/A620nZWJtq4mXV2dJTx5VyJOMUiKGN7DrxX"
            + "S5BaB2d3AoGAKkst3iGOO36V27zm6zmb7lvy7xb3gn4kogYA4dHr1KLVV/lQaXAekYA10QsuwC1rrSNuaIo1bvTFGIXz9DMm"
            + "vfklXT59IeFPF7cCd+6pM5EVllFW2jFIkOIiJzpjrm3bWswzjhH82qiXt45yLrThFUi6JHh40MsLT12CKlG/glc=";

    /** One served patch file. */
    public static final class Patch {
        public final int version;
        public final String fileName;
        public final byte[] data;
        public final String etag;
        /** Base64 SHA256withRSA signature of data. */
        public final String signature;

        Patch(int version, String fileName, byte[] data, String etag, String signature) {
            this.version = version;
            this.fileName = fileName;
            this.data = data;
            this.etag = etag;
            this.signature = signature;
        }

        public String url() {
            return StubServer.url("/cabal/files/" + fileName);
        }
    }

    private final List<Patch> patches = new CopyOnWriteArrayList<>();
    /** The file requests this server has answered, in order. */
    public final List<RecordedRequest> fileRequests = new CopyOnWriteArrayList<>();

    /** Routes /cabal/ on StubServer to a new, empty patch server and returns it. */
    public static PatchServer register() {
        PatchServer server = new PatchServer();
        StubServer.route("/cabal/", server);
        return server;
    }

    /** Packs files (entry name to text) into a 7z archive, signs it and serves it as fileName. */
    public Patch add(int version, String fileName, Map<String, String> files) throws IOException {
        byte[] data = sevenZip(files);
        Patch patch = new Patch(version, fileName, data, "\"" + hex(digest(data)).substring(0, 16) + "\"", sign(data));
        patches.add(patch);
        return patch;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (path.equals("/cabal/version.json")) {
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(versionJson());
        }
        for (Patch patch : patches) {
            if (path.equals("/cabal/files/" + patch.fileName)) {
                fileRequests.add(request);
                return serve(patch, request.getHeader("Range"), request.getHeader("If-Range"));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** Every patch as a full patch, under the relative directory "files". */
    private String versionJson() {
        StringBuilder full = new StringBuilder();
        for (Patch patch : patches) {
            full.append(full.length() == 0 ? "" : ",").append(String.format(
                    "{\"fileName\":\"%s\",\"version\":%d,\"fileSize\":%d,\"signature\":\"%s\"}",
                    patch.fileName, patch.version, patch.data.length, patch.signature));
        }
        return "{\"patchFileRootDirUrl\":\"files\",\"patches\":{\"full\":[" + full + "],\"incrementals\":[]}}";
    }

    private static MockResponse serve(Patch patch, String range, String ifRange) {
        MockResponse response = new MockResponse()
                .setHeader("ETag", patch.etag)
                .setHeader("Accept-Ranges", "bytes")
                .setHeader("Content-Type", "application/x-7z-compressed");
        if (range != null && range.matches("bytes=\\d+-") && (ifRange == null || ifRange.equals(patch.etag))) {
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from >= patch.data.length) {
                return response.setResponseCode(416).setHeader("Content-Range", "bytes */" + patch.data.length);
            }
            return response.setResponseCode(206)
                    .setHeader("Content-Range", "bytes " + from + "-" + (patch.data.length - 1) + "/" + patch.data.length)
                    .setBody(new Buffer().write(patch.data, from, patch.data.length - from));
        }
        return response.setBody(new Buffer().write(patch.data));
    }

    private static byte[] sevenZip(Map<String, String> files) throws IOException {
        SeekableInMemoryByteChannel channel = new SeekableInMemoryByteChannel();
        SevenZOutputFile out = new SevenZOutputFile(channel);
        for (Map.Entry<String, String> file : files.entrySet()) {
            SevenZArchiveEntry entry = new SevenZArchiveEntry();
            entry.setName(file.getKey());
            out.putArchiveEntry(entry);
            out.write(file.getValue().getBytes("UTF-8"));
            out.closeArchiveEntry();
        }
        out.finish();
        byte[] data = Arrays.copyOf(channel.array(), (int) channel.size());
        out.close();
        return data;
    }

    private static String sign(byte[] data) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(key);
            signer.update(data);
            return Base64.getEncoder().encodeToString(signer.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
