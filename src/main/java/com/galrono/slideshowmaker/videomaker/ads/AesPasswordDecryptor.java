/*
 * Decrypts a Base64 string laid out as a 16-byte salt, then a 12-byte IV, then AES-GCM ciphertext
 * with its tag, using a key derived from the password with PBKDF2. The one static method decodes
 * the input, splits off the salt, derives the key, splits off the IV and decrypts, returning the
 * plaintext as UTF-8. Each failure surfaces as one of the declared checked exceptions.
 */
package com.galrono.slideshowmaker.videomaker.ads;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesPasswordDecryptor {

    public static String decryptAesGcm(String base64Encrypted, String password)
            throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
            NoSuchPaddingException {

        // Decode from Base64
        byte[] combined = Base64.decode(base64Encrypted, Base64.DEFAULT);

        // Extract salt (first 16 bytes)
        byte[] salt = new byte[16];
        // Input shorter than 16 bytes gives a negative size here and throws
        // NegativeArraySizeException. For example, a 60-byte input leaves 44 bytes for the IV and
        // ciphertext.
        byte[] cipherBytes = new byte[combined.length - 16];
        System.arraycopy(combined, 0, salt, 0, 16);
        System.arraycopy(combined, 16, cipherBytes, 0, cipherBytes.length);

        // Derive key
        char[] passwordChars = password.toCharArray();
        // 32767 PBKDF2 iterations and a 128-bit output give a 16-byte key, so the cipher runs as
        // AES-128. The encrypting side must use the same salt, count and length, or the key
        // differs.
        PBEKeySpec pbeKeySpec = new PBEKeySpec(passwordChars, salt, 32767, 128);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        byte[] keyBytes = keyFactory.generateSecret(pbeKeySpec).getEncoded();

        // Extract IV (first 12 bytes) and data
        byte[] iv = new byte[12];
        // Continuing the 60-byte example, 44 - 12 leaves 32 bytes: 16 bytes of ciphertext followed
        // by the 16-byte tag.
        byte[] data = new byte[cipherBytes.length - 12];
        System.arraycopy(cipherBytes, 0, iv, 0, 12);
        System.arraycopy(cipherBytes, 12, data, 0, data.length);

        // Initialize cipher
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
        // The 128-bit tag length must match the encrypter. doFinal checks the tag and throws
        // AEADBadTagException, a BadPaddingException, when the password is wrong or the data was
        // altered.
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);

        // Decrypt
        byte[] decrypted = cipher.doFinal(data);
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
