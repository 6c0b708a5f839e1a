package app.trading.callbacks;

/**
 * A list row that can receive a news thumbnail once it has been looked up (NewsImageFetcher). It
 * has no members: the loader reaches the row through its own type.
 */
public interface ChartHost {
}
