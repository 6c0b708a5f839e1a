/*
 * Immutable holder of the user document's display fields, each public, final and set once by the
 * constructor; AccountManager answers carry it back to the account screen.
 */
package app.auth;

/**
 * The signed-in user's document in the "users" collection, as the account screen shows it. Dates
 * are kept as the stored text.
 */
public class UserInfo {

    public final String userName;
    public final String mail;
    public final String inscription;
    public final String lastLogin;
    public final String pseudo;

    public UserInfo(String id, String userName, String mail, String inscription, String lastLogin,
            String pseudo) {
        this.userName = userName;
        this.mail = mail;
        this.inscription = inscription;
        this.lastLogin = lastLogin;
        this.pseudo = pseudo;
    }
}
