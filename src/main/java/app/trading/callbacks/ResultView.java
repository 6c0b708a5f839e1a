package app.trading.callbacks;

/**
 * The screen a WatchlistPresenter reports to. It has no members: the presenter reaches the screen
 * through its own type.
 */
public interface ResultView {
}
