/*
 * Performs RSA with the standard Cipher and KeyFactory APIs: it generates key pairs, parses Base64
 * key strings, encrypts bytes into Base64 text and decrypts Base64 text back into bytes or
 * strings. Every encryption and decryption goes through processData, which reads the transform
 * from the shared mutable fields that init replaces; the Base64 flags are read directly by the
 * encode and decode calls. Both settings therefore apply to every later call, and both sides of an
 * exchange must use matching values. Most errors are printed rather than thrown and come back as
 * null or an empty string. test writes sample encryptions to a JSON file.
 */
package com.kotlin.base.utils

import android.os.Environment
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import java.io.File
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Random
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

object RSAUtils {
    /**
     * With PKCS#1 padding, input can be at most the key size in bytes minus 11 (117 bytes for a
     * 1024-bit key); longer input fails in doFinal. Public-key encryption with this padding is
     * randomized, so the same input gives different ciphertext each time.
     */
    private var sTransform = "RSA/NONE/PKCS1Padding"
    /**
     * DEFAULT Base64 pads and inserts line breaks; a 128-byte ciphertext becomes 172 characters
     * split over lines.
     */
    private var sBase64Mode = Base64.DEFAULT

    /**
     * Replaces the settings for all later calls from any thread; an unknown transform only shows
     * up later, as a null result from processData.
     */
    fun init(transform: String, base64Mode: Int) {
        sTransform = transform
        sBase64Mode = base64Mode
    }

    /**
     * 生成RSA公钥私钥对
     *
     * @return 包含公钥和私钥的键值对
     */
    fun generateRSAKeyPair(keyLength: Int): KeyPair? {
        var keyPair: KeyPair? = null
        try {
            val keyPairGenerator = KeyPairGenerator.getInstance("RSA")
            // keyLength is in bits, for example 1024 or 2048, and it also fixes the block size and
            // the padding input limit above.
            keyPairGenerator.initialize(keyLength)
            keyPair = keyPairGenerator.generateKeyPair()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return keyPair
    }

    /**
     * One doFinal over the whole input with no chunking; mode and key type pick which of the four
     * directions runs, and each caught exception yields null.
     */
    private fun processData(srcData: ByteArray, key: Key, mode: Int): ByteArray? {
        var resultBytes: ByteArray? = null
        try {
            val cipher = Cipher.getInstance(sTransform)
            cipher.init(mode, key)
            resultBytes = cipher.doFinal(srcData)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        }
        return resultBytes
    }

    fun encryptDataByPublicKey(srcData: ByteArray, publicKeyStr: String): String {
        // A key string that fails to parse returns an empty string instead of throwing.
        val key = keyStrToPublicKey(publicKeyStr) ?: return ""
        return encryptDataByPublicKey(srcData, key)
    }

    fun encryptDataByPublicKey(srcData: ByteArray, publicKey: PublicKey): String {
        val resultBytes = processData(srcData, publicKey, Cipher.ENCRYPT_MODE) ?: return ""
        return Base64.encodeToString(resultBytes, sBase64Mode)
    }

    fun decryptDataByPrivate(encryptedData: String, privateKey: PrivateKey): ByteArray? {
        // Decoding uses the same flags as encoding, so ciphertext made with a different Base64
        // mode may not round-trip.
        val bytes = Base64.decode(encryptedData, sBase64Mode)
        return processData(bytes, privateKey, Cipher.DECRYPT_MODE)
    }

    fun decryptedToStrByPrivate(encryptedData: String, privateKey: PrivateKey): String {
        return decryptDataByPrivate(encryptedData, privateKey)?.toString(Charsets.UTF_8) ?: ""
    }

    /**
     * Unlike the UTF-8 variant, this one returns null when decryption fails.
     */
    fun decryptedToStrByPrivate(encryptedData: String, privateKey: PrivateKey, charset: Charset): String? {
        try {
            return decryptDataByPrivate(encryptedData, privateKey)?.toString(charset)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Output from private-key encryption can be recovered by anyone holding the public key through
     * decryptDataByPublicKey.
     */
    fun encryptDataByPrivateKey(srcData: ByteArray, privateKey: PrivateKey): String {
        val resultBytes = processData(srcData, privateKey, Cipher.ENCRYPT_MODE) ?: return ""
        return Base64.encodeToString(resultBytes, sBase64Mode)
    }

    fun decryptDataByPublicKey(encryptedData: String, publicKey: PublicKey): ByteArray? {
        val bytes = android.util.Base64.decode(encryptedData, sBase64Mode)
        return processData(bytes, publicKey, Cipher.DECRYPT_MODE)
    }

    fun decryptedToStrByPublicKey(encryptedData: String, publicKey: PublicKey): String {
        return decryptDataByPublicKey(encryptedData, publicKey)?.toString(Charsets.UTF_8) ?: ""
    }

    fun decryptedToStrByPublicKey(encryptedData: String, publicKey: PublicKey, charset: Charset): String? {
        try {
            return decryptDataByPublicKey(encryptedData, publicKey)?.toString(charset)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }

    fun keyStrToPublicKey(publicKeyStr: String): PublicKey? {
        var publicKey: PublicKey? = null
        val keyBytes = android.util.Base64.decode(publicKeyStr, sBase64Mode)
        // Expects the Base64 of an X.509 SubjectPublicKeyInfo encoding, which is what
        // PublicKey.encoded produces for an RSA key.
        val keySpec = X509EncodedKeySpec(keyBytes)
        try {
            val keyFactory = KeyFactory.getInstance("RSA")
            publicKey = keyFactory.generatePublic(keySpec)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
        }
        return publicKey
    }

    fun keyStrToPrivate(privateKeyStr: String): PrivateKey? {
        var privateKey: PrivateKey? = null
        val keyBytes = android.util.Base64.decode(privateKeyStr, sBase64Mode)
        // Expects the Base64 of a PKCS#8 encoding, which is what PrivateKey.encoded produces for
        // an RSA key.
        val keySpec = PKCS8EncodedKeySpec(keyBytes)
        try {
            val keyFactory = KeyFactory.getInstance("RSA")
            privateKey = keyFactory.generatePrivate(keySpec)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
        }
        return privateKey
    }

    fun test() {

        val gson = Gson()

        val data = ArrayList<TestRSAData>()

        val random = Random()

        // Builds 1000 records, each pairing a random six-digit string with its ciphertext.
        for (i in 0..999) {
            var key = ""
            for (i in 0..5) {
                // Digits are appended as text, so leading zeros are kept, for example "042917".
                key += random.nextInt(10)
            }
            val byteArray = key.toByteArray()

            val encrypt = encryptDataByPublicKey(byteArray, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB")

            data.add(TestRSAData(key, encrypt))
        }


        val en = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        val file = File(en, "TestRSAData.txt")

        Logger.e("测试密码文件地址 ${file.absolutePath}")

        // The directory and file are created first so that readText on the first run reads empty
        // text instead of throwing.
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
        }

        // Gson returns null for empty input, which the check below replaces with an empty list.
        var list1: ArrayList<TestRSAData>? = gson.fromJson(file.readText(), object : TypeToken<ArrayList<TestRSAData>>() {}.type)

        if (list1 == null) {
            list1 = ArrayList()
        }
        list1.addAll(data)

        val s = gson.toJson(list1)

        // The whole list replaces the file's contents, so each run grows the file by 1000 entries.
        file.writeText(s)
    }
}

/**
 * One test record: the plaintext digits and their Base64 ciphertext; Gson uses the property names
 * as JSON keys.
 */
data class TestRSAData(val key: String, val encrypt: String)
