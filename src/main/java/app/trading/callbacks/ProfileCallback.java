/*
 * A single setStatus method receives every stage of the profile read or write, from started to
 * finished or error.
 */
package app.trading.callbacks;

/**
 * Hears the state of the signed-in user's profile load or write. started comes first: it is
 * reported before the profile is read.
 */
public interface ProfileCallback {

    enum Status {
        started, finished, error
    }

    void setStatus(Status status);
}
