/*
 * Hashes strings or byte arrays with SHA-256 or MD5 and returns lowercase hex. A MessageDigest is
 * created once per algorithm, cached in a shared map, and locked during each use so that calls
 * from several threads do not mix their input.
 */
package com.brarerix.api_base.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MDUtil {

    /**
     * Holds one digest per algorithm name, shared by every caller and filled only through the
     * synchronized getter.
     */
    private static final Map<String, MessageDigest> cache = new HashMap<>();


    /**
     * Creates the instance on the first request and reuses it afterwards. An unknown algorithm
     * name throws before anything is cached.
     */
    private static synchronized MessageDigest getMessageDigest(String algorithm) throws NoSuchAlgorithmException {
        if (!cache.containsKey(algorithm)) {
            cache.put(algorithm, MessageDigest.getInstance(algorithm));
        }
        return cache.get(algorithm);
    }

    public static String SHA256(String str) {
        // getBytes() encodes with the platform default charset.
        return SHA256(str.getBytes());
    }

    public static String SHA256(byte[] data) {
        try {
            MessageDigest messageDigest = getMessageDigest("SHA-256");
            // Locking the shared digest keeps update and digest from interleaving across threads.
            // digest() also resets it for the next call.
            synchronized (messageDigest) {
                messageDigest.update(data);
                return bytesToHexString(messageDigest.digest());
            }
        } catch (NoSuchAlgorithmException ignore) {
            // The fallback returns the decimal Arrays.hashCode rather than a hex digest, so its
            // format and length differ from the normal path.
            return String.valueOf(Arrays.hashCode(data));
        }
    }

    public static String Md5(String str) {
        return Md5(str.getBytes());
    }

    public static String Md5(byte[] data) {
        try {
            MessageDigest messageDigest = getMessageDigest("MD5");
            synchronized (messageDigest) {
                messageDigest.update(data);
                return bytesToHexString(messageDigest.digest());
            }
        } catch (NoSuchAlgorithmException ignore) {
            return String.valueOf(Arrays.hashCode(data));
        }
    }

    private static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking turns the signed byte into 0..255, so -1 becomes 255 and prints as ff. A
            // single digit such as 0x0a gives a, which is padded to 0a below, so each byte yields
            // exactly two characters.
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
