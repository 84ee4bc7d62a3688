package welmeza;

import com.google.errorprone.annotations.Immutable;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The subkey fields are public and reassigned only in the constructor. Each mac call builds its
 * own cipher from key, so calls do not share cipher state.
 */
@Immutable
public final class AesCmac implements MacFunction {

    public byte[] subkey1;
    public byte[] subkey2;
    public final SecretKey key;

    public AesCmac(byte[] key) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // Key length is checked before the SecretKeySpec is built, so an unsupported size fails
        // before any cipher work.
        KeySizeChecker.checkKeySize(key.length);
        this.key = new SecretKeySpec(key, "AES");
        // subkey generation: encrypt an all-zero block to get the "L" value,
        // then shift it left once for subkey1 and once more for subkey2
        Cipher primaryCipher = CipherHolder.instance.getCipher("AES/ECB/NoPadding");
        primaryCipher.init(Cipher.ENCRYPT_MODE, this.key);
        subkey1 = BlockBytes.shiftLeftOne(primaryCipher.doFinal(new byte[16]));
        subkey2 = BlockBytes.shiftLeftOne(subkey1);
    }

    @Override
    public byte[] mac(final byte[] src, final int macLength)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A macLength of 0 returns an empty array. A negative value makes Arrays.copyOf throw
        // NegativeArraySizeException.
        if (macLength > 16) throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
        // a new cipher is created for each invocation
        Cipher primaryCipher = CipherHolder.instance.getCipher("AES/ECB/NoPadding");
        primaryCipher.init(Cipher.ENCRYPT_MODE, key);
        // An empty message still counts as one block. Examples: 0 bytes gives 1 block, 16 gives 1,
        // 17 gives 2.
        int messageBlockCount = Math.max(1, (int) Math.ceil((src.length / 16.0d)));
        // This is true only for a non-empty message whose length is a multiple of 16, so an empty
        // message takes the padded, subkey2 path.
        boolean lastBlockComplete = messageBlockCount * 16 == src.length;
        // A complete final block is XORed with subkey1 in place. A partial one (e.g. bytes 16..19
        // of a 20-byte message) is padded to 16 bytes and XORed with subkey2.
        byte[] lastBlock = lastBlockComplete
                ? BlockBytes.xorBlocks(src, (messageBlockCount - 1) * 16, subkey1, 0, 16)
                : BlockBytes.xor(BlockBytes.padBlock(Arrays.copyOfRange(src, (messageBlockCount - 1) * 16, src.length)),
                subkey2);
        // The chaining value starts as a zero block.
        byte[] nextBlock = new byte[16];
        // CBC like chaining on all message blocks except the last
        for (int i = 0; i < messageBlockCount - 1; i++) {
            nextBlock = primaryCipher.doFinal(BlockBytes.xorBlocks(nextBlock, 0, src, i * 16, 16));
        }
        // The final block is folded into the chain last, so it must be prepared before the loop's
        // result is used.
        nextBlock = primaryCipher.doFinal(BlockBytes.xor(lastBlock, nextBlock));
        // return truncated block if macLength is shorter than the block length
        return Arrays.copyOf(nextBlock, macLength);
    }
}
