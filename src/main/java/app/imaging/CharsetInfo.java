package app.imaging;

import java.nio.charset.Charset;

/**
 * Both values are read once when the class loads. Later changes to the default charset are not
 * seen.
 */
public final class CharsetInfo {
  /**
   * Name of the platform default charset.
   */
  public static final String DEFAULT_CHARSET_NAME = Charset.defaultCharset() .name();
  /**
   * Whether the platform default charset is SJIS or EUC_JP.
   */
  public static final boolean IS_SHIFT_JIS_OR_EUC_JP = "SJIS".equalsIgnoreCase(DEFAULT_CHARSET_NAME) ||
      "EUC_JP".equalsIgnoreCase(DEFAULT_CHARSET_NAME) ||
      "Shift_JIS".equalsIgnoreCase(DEFAULT_CHARSET_NAME) ||
      "EUC-JP".equalsIgnoreCase(DEFAULT_CHARSET_NAME);

}
