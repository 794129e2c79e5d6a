package us.zoom.androidlib.util;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * Whether both strings hold the same, non-empty text.
     * @return True only when both are non-empty and equal, so two missing values never match.
     */
    public static boolean isSameString(String str1, String str2) {
        return str1 != null && str1.length() > 0 && str1.equals(str2);
    }

    /**
     * Convert chars to UTF-8 bytes, then zero-fill the chars and the buffer used on the way.
     * @param chars The chars to convert; cleared afterwards.
     * @return The UTF-8 bytes.
     */
    public static byte[] charArray2UTF8ByteArrayWithClearance(char[] chars) {
        // One buffer large enough for any input, so no copy is left behind uncleared.
        CharsetEncoder encoder = StandardCharsets.UTF_8.newEncoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        ByteBuffer buffer = ByteBuffer.allocate((int) (chars.length * encoder.maxBytesPerChar()));
        encoder.encode(CharBuffer.wrap(chars), buffer, true);
        encoder.flush(buffer);
        byte[] bytes = Arrays.copyOf(buffer.array(), buffer.position());
        Arrays.fill(buffer.array(), (byte) 0);
        Arrays.fill(chars, '\0');
        return bytes;
    }
}
