package com.evvezo.e.activities.settingAndHelp;

import android.app.Activity;

import com.evvezo.e.AppTestCase;
import com.evvezo.e.R;
import com.evvezo.e.activities.MainActivity;
import com.evvezo.e.activities.init.ActivityLogin;

/** Reaches the main screen as a user does, and the screens the Me tab opens. */
public abstract class MeTabTestCase extends AppTestCase {

    /** Logs in with the seeded password, through the health scores, to the main screen. */
    protected static MainActivity mainScreenAs(String mobile) throws Exception {
        Activity scores = logIn(mobile, "123456");
        idle(6000);
        return (MainActivity) follow(scores);
    }

    protected static MainActivity mainScreenAsGuest() throws Exception {
        Activity login = launch(ActivityLogin.class);
        click(login, R.id.login_free);
        return (MainActivity) follow(login);
    }

    /** Taps an item of the Me tab and returns the screen it opens. */
    protected static Activity openFromMe(MainActivity main, int item) throws Exception {
        click(main, R.id.btn_me);
        idle(100);
        click(main, item);
        return follow(main);
    }
}
