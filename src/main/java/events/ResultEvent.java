package events;

/** The outcome of an ad request: details() describes a failure. */
public interface ResultEvent {
    String details();
}
