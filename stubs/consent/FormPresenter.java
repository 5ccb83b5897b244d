// Stands in for the consent SDK's internal form presenter (not served): it keeps what
// ConsentInfoProvider builds it from.
package consent;

import android.app.Application;

public class FormPresenter {
    public final Application application;
    public final FormSettings formSettings;
    public final ConsentStorage storage;
    public final FormLoader loader;
    public final LazyProvider loggerProvider;

    public FormPresenter(Application application, FormSettings formSettings, ConsentStorage storage, FormLoader loader, LazyProvider loggerProvider) {
        this.application = application;
        this.formSettings = formSettings;
        this.storage = storage;
        this.loader = loader;
        this.loggerProvider = loggerProvider;
    }
}
