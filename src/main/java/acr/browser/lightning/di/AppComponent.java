package acr.browser.lightning.di;

import acr.browser.lightning.buildinfo.BuildInfo;

import android.app.Application;

public interface AppComponent {

    /**
     * Each setter returns the builder, so calls chain before build() creates the component.
     */
    interface Builder {
        Builder application(Application application);
        Builder buildInfo(BuildInfo buildInfo);
        AppComponent build();
    }

}
