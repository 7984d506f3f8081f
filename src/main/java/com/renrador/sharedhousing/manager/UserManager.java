package com.renrador.sharedhousing.manager;

import com.renrador.sharedhousing.app.MyApp;
import com.renrador.sharedhousing.utils.PrefsUtils;

/**
 * Login state, kept by MyApp (the user in memory) and the saved "user_info" entry.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * True while a user is saved, as MyApp.isLoggedIn tells.
     */
    public boolean isLogin() {
        MyApp app = app();
        return app != null && app.isLoggedIn();
    }

    /**
     * Forgets the user: MyApp's copy and the saved one, so no token is sent afterwards.
     */
    public static void logout() {
        MyApp app = app();
        if (app == null) {
            return;
        }
        app.setUserInfo(null);
        PrefsUtils.getInstance(app).putObject("user_info", null);
    }

    private static MyApp app() {
        return MyApp.appContext instanceof MyApp ? (MyApp) MyApp.appContext : null;
    }
}
