package ads.internal;

/** The ad web view's settings an ad callback is created with (app.layout.SubButtonBinding, kind 2). */
public interface SettingsSource {
}
