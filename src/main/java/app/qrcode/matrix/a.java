package app.qrcode.matrix;

/**
 * Holds the two arrays exactly as passed; neither is copied here.
 */
public final class a {

  public final byte[] a;
  public final byte[] b;

  public a(byte[] a, byte[] b) {
    this.a = a;
    this.b = b;
  }
}
