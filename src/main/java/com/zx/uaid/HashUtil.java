package com.zx.uaid;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests, and the AES-GCM scheme of the ID server's requests: the key is the SHA-256 of the IV
 * and the lid, each message is a random 12-byte nonce followed by the ciphertext and its tag, and
 * the label is the associated data.
 */
public final class HashUtil {
    /**
     * The 12-byte nonce that GCM uses; it is the first part of every message.
     */
    private static final int NONCE_LENGTH = 12;
    /**
     * A 128-bit tag, so every message ends in 16 bytes of tag.
     */
    private static final int TAG_BITS = 128;

    private HashUtil() {
    }

    /**
     * Lower-case hex of the text's digest in UTF-8, e.g. hash("abc", "SHA256").
     */
    public static String hash(String text, String algorithm) {
        try {
            return toHex(digest(algorithm, text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // An unsupported algorithm is reported as IllegalArgumentException with the
            // algorithm's name.
            throw new IllegalArgumentException(algorithm, e);
        }
    }

    public static byte[] digest(String algorithm, byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm).digest(data);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Two hex digits per byte, high nibble first; the masks drop the sign, e.g. byte -1
            // gives "ff".
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    /**
     * The same IV and lid always give the same 32-byte key, i.e. AES-256.
     */
    public static SecretKey generateKey(byte[] iv, String lid) throws NoSuchAlgorithmException {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        sha256.update(iv);
        sha256.update(lid.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(sha256.digest(), "AES");
    }

    public static byte[] encrypt(String text, SecretKey key, String label) throws GeneralSecurityException {
        byte[] nonce = new byte[NONCE_LENGTH];
        // A fresh random nonce for every message, since GCM must never reuse a nonce under one
        // key.
        new SecureRandom().nextBytes(nonce);
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, nonce, label);
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // The message is nonce, then ciphertext and tag; e.g. a 5-byte text gives 12 + 5 + 16 = 33
        // bytes.
        byte[] message = Arrays.copyOf(nonce, NONCE_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, message, NONCE_LENGTH, sealed.length);
        return message;
    }

    /**
     * Throws when the message was not sealed with this key and label.
     */
    public static String decrypt(byte[] message, SecretKey key, String label) throws GeneralSecurityException {
        // The first 12 bytes are the nonce; the rest is ciphertext and tag.
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(message, NONCE_LENGTH), label);
        byte[] plain = cipher.doFinal(message, NONCE_LENGTH, message.length - NONCE_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, SecretKey key, byte[] nonce, String label) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, key, new GCMParameterSpec(TAG_BITS, nonce));
        // The label is added before any data and must match on both sides, or decryption fails on
        // the tag.
        cipher.updateAAD(label.getBytes(StandardCharsets.UTF_8));
        return cipher;
    }
}
