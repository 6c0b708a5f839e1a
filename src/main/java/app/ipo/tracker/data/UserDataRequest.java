/*
 * Single constant that tags the user-document read so its answer can be told apart.
 */
package app.ipo.tracker.data;

/**
 * Request code of the account screen's read of the user's document.
 */
public class UserDataRequest {

    public static final int CODE = 1;
}
