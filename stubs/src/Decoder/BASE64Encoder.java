/* Stand-in for Decoder.BASE64Encoder (from a loose jar, not served on Maven Central): Base64 in
 * lines of 76 characters, done by java.util.Base64. */
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(data);
    }
}
