/*
 * The action tells which request answered, so one implementer can handle all four; userInfo is the
 * only way a read document can come back.
 */
package app.trading.account;

import app.auth.UserInfo;

/**
 * Receives the answers of the account requests of the user screen: reading the user's document,
 * changing the pseudo, deleting the document and deleting the account.
 */
public interface AccountManager {

    enum AccountAction {
        GET_USER_INFO, UPDATE_PSEUDO, DELETE_USER_INFO, DELETE_ACCOUNT
    }

    void onAccountResult(AccountAction action, boolean success, UserInfo userInfo);
}
