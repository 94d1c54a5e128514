// A plain stand-in for the share and sign-in SDK (its services cannot be had): a platform's signed-in user.
package cn.sharesdk.framework;

/**
 * The user a platform holds after authorize; empty after removeAccount.
 */
public class PlatformDb {
    String userId;
    String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
