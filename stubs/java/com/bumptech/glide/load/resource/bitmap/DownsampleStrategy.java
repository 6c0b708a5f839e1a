// Stand-in for Glide's DownsampleStrategy (b = centre-outside).
package com.bumptech.glide.load.resource.bitmap;

public final class DownsampleStrategy {

    /** Fit centre: the whole image fits inside the target. */
    public static final DownsampleStrategy a = new DownsampleStrategy("FIT_CENTER", false);
    /** Centre outside: the image covers the target (used with centre crop). */
    public static final DownsampleStrategy b = new DownsampleStrategy("CENTER_OUTSIDE", true);
    /** Centre inside: like fit centre, never upscaled. */
    public static final DownsampleStrategy c = new DownsampleStrategy("CENTER_INSIDE", false);
    /** No downsampling. */
    public static final DownsampleStrategy d = new DownsampleStrategy("NONE", false);

    private final String name;
    private final boolean cover;

    private DownsampleStrategy(String name, boolean cover) {
        this.name = name;
        this.cover = cover;
    }

    /** The sample size that keeps the decoded image at least (cover) or at most the target size. */
    public int sampleSize(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        // Only powers of two are chosen, so the decoded image can stay up to twice the target.
        // Glide's Downsampler also scales by density toward the exact size.
        if (this == d || targetWidth <= 0 || targetHeight <= 0 || sourceWidth <= 0 || sourceHeight <= 0) {
            return 1;
        }
        float widthRatio = sourceWidth / (float) targetWidth;
        float heightRatio = sourceHeight / (float) targetHeight;
        float ratio = cover ? Math.min(widthRatio, heightRatio) : Math.max(widthRatio, heightRatio);
        int sample = 1;
        while (sample * 2 <= ratio) {
            sample *= 2;
        }
        return sample;
    }

    @Override
    public String toString() {
        return name;
    }
}
