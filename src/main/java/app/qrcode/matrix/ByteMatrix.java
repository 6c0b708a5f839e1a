/*
 * Fixed-size byte grid with int and boolean setters and a text dump.
 */
package app.qrcode.matrix;

/**
 * Wraps a 2D array of bytes, indexed by row (y) first and column (x) second.
 */
public final class ByteMatrix {

  public final byte[][] bytes;
  public final int width;
  public final int height;

  /**
   * The array is allocated height by width, so x must stay below width and y below height or the
   * access throws.
   */
  public ByteMatrix(int width, int height) {
    bytes = new byte[height][width];
    this.width = width;
    this.height = height;
  }


  public byte get(int x, int y) {
    return bytes[y][x];
  }

  /**
   * Only the low eight bits are kept: 257 is stored as 1.
   */
  public void set(int x, int y, int value) {
    bytes[y][x] = (byte) value;
  }

  public void set(int x, int y, boolean value) {
    bytes[y][x] = (byte) (value ? 1 : 0);
  }

  @Override
  public String toString() {
    // Any value other than 0 or 1 prints as two spaces, so a 2 by 1 grid holding 1 and 5 gives "
    // 1", two spaces and a newline.
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; ++y) {
      byte[] bytesY = bytes[y];
      for (int x = 0; x < width; ++x) {
        switch (bytesY[x]) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
}
