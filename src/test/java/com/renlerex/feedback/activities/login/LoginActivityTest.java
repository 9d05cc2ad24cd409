package com.renlerex.feedback.activities.login;

import static org.junit.Assert.assertEquals;

import com.renlerex.feedback.AppDriver;
import com.renlerex.feedback.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        StubServer.reset();
        AppDriver.online();
    }

    @Test
    public void wrongPasswordShowsTheAlert() {
        AppDriver app = AppDriver.start(LoginActivity.class, false);
        app.type("edit_text_user_name_login_activity", "nobody@example.com")
                .type("edit_text_password_login_activity", "secret12")
                .tap("button_submit_login_activty");
        System.out.println(app.screen());
        assertEquals("x", app.screen());
    }
}
