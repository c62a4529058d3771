// Stand-in under the shrunk name S3.a_2: the constants of com.google.zxing.EncodeHintType that are used.
package S3;

import com.google.zxing.EncodeHintType;

public final class a_2 {
    public static final EncodeHintType MARGIN = EncodeHintType.MARGIN;
    public static final EncodeHintType CHARACTER_SET = EncodeHintType.CHARACTER_SET;
}
