package app.qrcode.level;

/**
 * The value given to each constant is separate from ordinal(), so code must read bits rather than
 * the declaration order.
 */
public enum ErrorCorrectionLevel {

  // The value stored for each level differs from its declaration order
  L(0x01),
  M(0x00),
  Q(0x03),
  H(0x02);

  public final int bits;

  ErrorCorrectionLevel(int bits) {
    this.bits = bits;
  }
}
