package ads;

/** The builder of the ad loader an ad callback belongs to (app.layout.SubButtonBinding, kind 2). */
public interface AdLoaderBuilder {
}
