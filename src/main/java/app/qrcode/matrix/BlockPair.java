/*
 * Pairs one block's data bytes with its error-correction bytes; because the arrays are shared,
 * changing them also changes what the pair holds.
 */
package app.qrcode.matrix;

/**
 * Holds the two arrays exactly as passed; neither is copied here.
 */
public final class BlockPair {

  public final byte[] dataBytes;
  public final byte[] errorCorrectionBytes;

  public BlockPair(byte[] dataBytes, byte[] errorCorrectionBytes) {
    this.dataBytes = dataBytes;
    this.errorCorrectionBytes = errorCorrectionBytes;
  }
}
