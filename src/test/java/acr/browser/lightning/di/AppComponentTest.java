package acr.browser.lightning.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import acr.browser.lightning.BrowserApp;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    @Test
    public void appStartBuildsTheGraphAndInjectsTheApp() {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        AppComponent component = app.appComponent();
        assertNotNull(component);
        assertSame(component, InjectorsKt.injectorFromContext(app));
        assertNotNull(app.logger);
        assertNotNull(app.debugPreferences);
        assertNotNull(app.bookmarkDatabase);
        assertNotNull(app.databaseScheduler);
        assertNotNull(app.buildInfo);
    }
}
